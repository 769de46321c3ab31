/*
 * A compose operation that passes its first argument, and the TwoArgFunction taken from its second
 * argument, to the applier's applyChange.
 */
package unnamed;

public final class StoreValueOp extends ComposeOperation {
    public static final StoreValueOp DEFAULT = new StoreValueOp(0, 2, 1);

    @Override // unnamed.ComposeOperation
    public final void execute(OperationArgs args, NodeApplier applier, SlotEditor slots, RememberEvents rememberEvents, OperationContext context) {
        Object value = args.getArg(0);
        // A second argument that is not a TwoArgFunction throws ClassCastException.
        applier.applyChange((TwoArgFunction) args.getArg(1), value);
    }

    public StoreValueOp(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
