/*
 * Stages of pattern creation: CONTINUE before the first confirm press, DONE after it.
 */
package unnamed;

public enum PatternStage {
		CONTINUE,
		FORGOT_PATTERN,
		DONE;
	}
