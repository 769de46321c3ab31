/*
 * Moves the slot editor forward to the group named by an anchor. Along the way it counts nodes,
 * starting from the nearest enclosing node group, and stores the count in the IntBox argument.
 * Counting takes two walks: first over the groups before the current one, then over the groups
 * skipped or entered until the destination is reached.
 */
package unnamed;

public final class ContentSizeMeasurer extends ComposeOperation {
    public static final ContentSizeMeasurer DEFAULT = new ContentSizeMeasurer(0, 2, 1);

    @Override // unnamed.ComposeOperation
    public final void execute(OperationArgs args, NodeApplier applier, SlotEditor slots, RememberEvents rememberEvents, OperationContext context) {
        IntBox result = (IntBox) args.getArg(0);
        int destination = slots.indexOfAnchor((GroupAnchor) args.getArg(1));
        // The anchor must lie ahead of the cursor, or the check fails.
        if (slots.currentGroup >= destination) {
            RuntimeChecks.fail("Check failed");
        }
        MaterialUiUtils.advanceCursor(slots, applier, destination);
        int i = slots.currentGroup;
        // Walk up to the nearest enclosing node group.
        int i2 = slots.parentGroup;
        while (i2 >= 0 && !slots.isNodeGroup(i2)) {
            i2 = slots.parentOf(slots.groups, i2);
        }
        int i3 = i2 + 1;
        int i4 = 0;
        // Count the nodes that precede the current group.
        while (i3 < i) {
            // Groups that contain the current group are entered one level at a time, and entering
            // a node group restarts the count at 0.
            if (slots.indexInGroup(i, i3)) {
                if (slots.isNodeGroup(i3)) {
                    i4 = 0;
                }
                i3++;
            } else {
                // A sibling before the current group adds 1 if it is a node group, or otherwise a
                // masked value from its groups entry. The whole sibling is then skipped.
                i4 += slots.isNodeGroup(i3) ? 1 : slots.groups[(slots.groupAddress(i3) * 5) + 1] & 67108863;
                i3 += slots.groupSize(i3);
            }
        }
        while (true) {
            int i5 = slots.currentGroup;
            if (i5 >= destination) {
                break;
            }
            if (slots.indexInGroup(destination, i5)) {
                int i6 = slots.currentGroup;
                // When the tested bit of the entered group is set, the applier moves down into
                // that group's node and the count restarts at 0.
                if (i6 < slots.currentGroupEnd && (slots.groups[(slots.groupAddress(i6) * 5) + 1] & 1073741824) != 0) {
                    applier.moveDown(slots.nodeAt(slots.currentGroup));
                    i4 = 0;
                }
                slots.startGroup();
            } else {
                // A group that does not contain the destination is skipped, and skipGroup's result
                // is added to the count.
                i4 += slots.skipGroup();
            }
        }
        int i7 = slots.currentGroup;
        // The walk must end exactly on the destination.
        if (i7 != destination) {
            RuntimeChecks.fail("Check failed");
        }
        result.value = i4;
    }

    public ContentSizeMeasurer(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
