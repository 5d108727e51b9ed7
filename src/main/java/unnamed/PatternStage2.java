package unnamed;

/**
 * Stages of pattern creation. Confirming moves CONTINUE to DONE.
 */
public enum PatternStage2 {
		CONTINUE,
		FORGOT_PATTERN,
		DONE;
	}
