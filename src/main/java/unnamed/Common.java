package unnamed;

/**
 * This class adds no members; everything it offers comes from Tasks.
 */
public class Common extends Tasks {
}
