package unnamed;

/**
 * This adds nothing to Jobs, so its static members are reached under this name as well.
 */
public class ContextJobs extends Jobs {
}
