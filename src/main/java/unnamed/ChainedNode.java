/*
 * Keeps a chain of nodes linked by previous and next. attachFor re-picks previous as the
 * descendant whose range contains the position taken from an AtomicCounterHolder, then pushes the
 * change down the chain. isFirst, detachPrevious and attachNext hand the call on to a neighbour
 * instead of acting on the node itself. onDetach and detachAll clear the links.
 */
package unnamed;

public final class ChainedNode extends ModifierNode implements TraversableNode, LayoutAwareNode {
    public ChainedNode previous;
    public ChainedNode next;
    /**
     * Written only through setTimestamp.
     */
    public long timestamp;

    @Override // unnamed.ModifierNode
    public final void onDetach() {
        this.next = null;
        this.previous = null;
    }

    /**
     * Defers to previous, or to next when previous is null, and returns false once a node has
     * neither link.
     */
    public final boolean isFirst() {
        ChainedNode chainedNode = this.previous;
        if (chainedNode == null) {
            ChainedNode chainedNode2 = this.next;
            if (chainedNode2 != null) {
                return chainedNode2.isFirst();
            }
            return false;
        }
        return chainedNode.isFirst();
    }

    /**
     * Defers to next first and then to previous; a node with neither link does nothing.
     */
    public final void detachPrevious() {
        ChainedNode chainedNode = this.next;
        if (chainedNode == null) {
            ChainedNode chainedNode2 = this.previous;
            if (chainedNode2 != null) {
                chainedNode2.detachPrevious();
                return;
            }
            return;
        }
        chainedNode.detachPrevious();
    }

    /**
     * Recurses into next and then previous, then clears only previous; next stays set.
     */
    public final void detachAll() {
        ChainedNode chainedNode = this.next;
        if (chainedNode != null) {
            chainedNode.detachAll();
        }
        ChainedNode chainedNode2 = this.previous;
        if (chainedNode2 != null) {
            chainedNode2.detachAll();
        }
        this.previous = null;
    }

    public final void attachFor(AtomicCounterHolder atomicCounterHolder) {
        TraversableNode traversableNode;
        ChainedNode chainedNode = this.previous;
        // Keeps the current previous when its range still contains the holder's position, so no
        // descendant search is needed.
        if (chainedNode != null && RangeUtils.contains(chainedNode, MathUtils.positionOf(atomicCounterHolder))) {
            traversableNode = chainedNode;
        } else {
            // A node that is not attached is not searched and gets no new previous.
            if (!this.node.isAttached) {
                traversableNode = null;
            } else {
                Holder holder = new Holder();
                // DescendantMatcher stores any match into holder, and that value is read back as
                // the new candidate.
                NodeTraversal.forEachDescendant(this, new DescendantMatcher(holder, this, atomicCounterHolder));
                traversableNode = (TraversableNode) holder.value;
            }
        }
        ChainedNode chainedNode2 = (ChainedNode) traversableNode;
        // A candidate is found where there was none: the candidate is reset and re-attached, then
        // everything after next is detached.
        if (chainedNode2 != null && chainedNode == null) {
            chainedNode2.detachPrevious();
            chainedNode2.attachFor(atomicCounterHolder);
            ChainedNode chainedNode3 = this.next;
            if (chainedNode3 != null) {
                chainedNode3.detachAll();
            }
        } else if (chainedNode2 == null && chainedNode != null) {
            ChainedNode chainedNode4 = this.next;
            if (chainedNode4 != null) {
                chainedNode4.detachPrevious();
                chainedNode4.attachFor(atomicCounterHolder);
            }
            chainedNode.detachAll();
        } else if (!ComposeSupport.objectsEqual(chainedNode2, chainedNode)) {
            if (chainedNode2 != null) {
                chainedNode2.detachPrevious();
                chainedNode2.attachFor(atomicCounterHolder);
            }
            if (chainedNode != null) {
                chainedNode.detachAll();
            }
        } else if (chainedNode2 != null) {
            chainedNode2.attachFor(atomicCounterHolder);
        } else {
            // There is no candidate before or after, so the attach is passed on to next.
            ChainedNode chainedNode5 = this.next;
            if (chainedNode5 != null) {
                chainedNode5.attachFor(atomicCounterHolder);
            }
        }
        // Assigned last so that the branches above can compare the new candidate with the old
        // previous.
        this.previous = chainedNode2;
    }

    public final void attachNext() {
        ChainedNode chainedNode = this.next;
        if (chainedNode == null) {
            ChainedNode chainedNode2 = this.previous;
            if (chainedNode2 != null) {
                chainedNode2.attachNext();
                return;
            }
            return;
        }
        chainedNode.attachNext();
    }

    @Override
    public final void setTimestamp(long j) {
        this.timestamp = j;
    }

    @Override
    public final Object getValue() {
        // Every instance returns the same shared key.
        return SharedDefaults.TRAVERSAL_KEY;
    }
}
