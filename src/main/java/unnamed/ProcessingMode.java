package unnamed;

/** SWEEP: a purchase found by querying what the user owns; UPDATE: a purchase Play has just reported. */
public enum ProcessingMode {
    /**
     * Both modes are purchases to process; they differ only in how each was found.
     */
    SWEEP, UPDATE
}
