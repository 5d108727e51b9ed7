package unnamed;

/**
 * The stages of the lock pattern screen.
 */
public enum PatternStage { CONTINUE, FORGOT_PATTERN, DONE }
