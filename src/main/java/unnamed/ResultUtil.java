package unnamed;

/**
 * Adds nothing to ResultChecks; its statics are also reachable under this name.
 */
public class ResultUtil extends ResultChecks {
}
