package unnamed;

/**
 * This adds nothing to Tasks, so its static members are reached under this name as well.
 */
public class CoroutineBuilders extends Tasks {
}
