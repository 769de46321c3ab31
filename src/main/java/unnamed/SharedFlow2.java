package unnamed;

/**
 * This adds nothing to FlowOps; only the type name differs.
 */
public class SharedFlow2 extends FlowOps {
}
