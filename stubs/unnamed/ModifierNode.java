// Stands in for Compose's Modifier.Node: a node of a modifier chain; here nothing attaches it, so its callbacks never run.
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public class ModifierNode {
    public ModifierNode node = this;
    public ModifierNode parent;
    public ModifierNode childNode;
    public ModifierNode previous;
    public ModifierNode next;
    public int kindSet;
    public int kinds;
    public int aggregateChildKindSet;
    public int aggregateKinds;
    public boolean isAttached;
    public LayoutCoordinator coordinator;
    private CoroutineScope scope;

    public final CoroutineScope coroutineScope() {
        // Never cancelled here; Compose cancels a node's scope on detach.
        if (scope == null) scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        return scope;
    }

    public final CoroutineScope getCoroutineScope() { return coroutineScope(); }

    public boolean shouldAutoInvalidate() { return true; }

    public void onAttach() {}

    public void onDetach() {}

    public void onReset() {}
}
