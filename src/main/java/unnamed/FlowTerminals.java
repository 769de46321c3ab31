package unnamed;

/**
 * Declares nothing of its own; every member comes from FlowOps.
 */
public class FlowTerminals extends FlowOps {
}
