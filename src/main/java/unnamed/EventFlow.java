package unnamed;

/**
 * Adds nothing; FlowOps' static operators are reachable under this name.
 */
public class EventFlow extends FlowOps {
}
