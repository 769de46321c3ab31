package unnamed;

/**
 * This is Tasks under another name and adds nothing.
 */
public class Launcher extends Tasks {
}
