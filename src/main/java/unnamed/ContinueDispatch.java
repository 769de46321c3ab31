/*
 * A change operation that, when executed, writes a DispatchAction for the given dispatcher into
 * the writer's current slot and then finishes the update.
 */
package unnamed;

public final class ContinueDispatch extends ChangeOperation {

    /**
     * Shared instance built with 0 arguments, capacity 0 and segment size 3.
     */
    public static final ContinueDispatch DEFAULT = new ContinueDispatch(0, 0, 3);

    @Override
    public final void execute(OperationSink sink, OperationSource source, SlotTableWriter writerWriterBase, OperationDispatcher dispatcher, SequentialScope sequentialScope) {
        writerWriterBase.updateValue(writerWriterBase.currentSlot, new DispatchAction(dispatcher, (byte) 6));
        writerWriterBase.finishUpdate();
    }

    public ContinueDispatch(int numArgs, int capacity, int segmentSize) {
        super(numArgs, capacity, segmentSize);
    }
}
