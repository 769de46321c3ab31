/*
 * Attaches composable content to a container view, reusing the host view and composition from an
 * earlier call where it can. The first call in the process also starts snapshot write observation.
 * It launches a SuspendStep on the main context with a new channel, registers a WriteObserver for
 * that channel and advances the snapshot registry. setContent then finds or creates the
 * ComposeHostView child and hands it the parent context. It fetches or builds the
 * HostedComposition cached as a view tag, sets the content on it and installs a frame-end
 * scheduler.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import android.view.View;
import android.view.ViewGroup;

import com.meldenex.compress.image.R;

public abstract class ComposeViewSetup {
    /**
     * Shared params of -2 by -2, which is WRAP_CONTENT for both width and height.
     */
    public static final ViewGroup.LayoutParams wrapParams = new ViewGroup.LayoutParams(-2, -2);

    public static final HostedComposition setContent(ComposeContainerView $this$setContent,
                                       final ViewCompositionContext parent,
                                       Content content) {
        // compareAndSet lets exactly one caller, across threads, run the one-time setup below;
        // every later call skips it.
        boolean firstCall = SnapshotObserverInit.started.compareAndSet(false, true);
        if (firstCall) {
            BufferedChannel flow = AppSetFeature.createChannel(1, 6, null);

            CoroutineBuilders.launch(ComposeUtils.createScope((CoroutineContext) ComposeDispatchers.mainContext.getValue()), null, new SuspendStep(flow, null), 3);
            WriteObserver observer = new WriteObserver(flow, (byte) 0);
            // The observer is added to the registry's list while holding the registry lock, so
            // concurrent registrations are not lost.
            Object $this$withLock_iv = SnapshotRegistry.lock;
            synchronized ($this$withLock_iv) {
                SnapshotRegistry.writeObservers = CollectionUtils.plus(SnapshotRegistry.writeObservers, observer);
            }

            SnapshotRegistry.advance();
        }

        ComposeHostView androidComposeView;

        // Only the first child is checked; if it is not a ComposeHostView, the existing children
        // stay and a new host view is added beside them.
        if ($this$setContent.getChildCount() > 0) {
            View oldComposeView = $this$setContent.getChildAt(0);
            if (oldComposeView instanceof ComposeHostView) {
                androidComposeView = (ComposeHostView) oldComposeView;
                androidComposeView.setComposeViewContext(parent);
            } else androidComposeView = null;
        } else {
            $this$setContent.removeAllViews();
            androidComposeView = null;
        }

        if (androidComposeView == null) {
            // Compose View not available, create and add it
            androidComposeView = new ComposeHostView($this$setContent.getContext(), parent);
            $this$setContent.addView(androidComposeView.getView(), wrapParams);
        }
        // Runs for reused and new host views alike, so either ends up holding the current parent.
        androidComposeView.setComposeViewContext(parent);

        // When the container already holds a context, parent.retain is called and the host view is
        // flagged that this increment happened during init.
        if ($this$setContent.getComposeViewContext$ui() != null) {
            parent.retain();
            androidComposeView.setComposeViewContextIncrementedDuringInit$ui(true);
        }
        // The composition is cached on the host view under wrapped_composition_tag, so repeated
        // calls reuse it and only replace its content.
        Object oldComposition = androidComposeView.getTag(R.id.wrapped_composition_tag);
        HostedComposition existingComposition = oldComposition instanceof HostedComposition ? (HostedComposition) oldComposition : null;
        if (existingComposition == null) {
            NodeApplier last$iv = new NodeApplier(androidComposeView.getRoot());
            // A new composition wires a NodeApplier rooted at the host view's root into a handle
            // under the parent's composition parent.
            existingComposition = new HostedComposition(androidComposeView, new CompositionHandle(parent.getParentContext(), last$iv));
            androidComposeView.setTag(R.id.wrapped_composition_tag, existingComposition);
        }
        existingComposition.setContent(content);

        CompositionParent $this$runFrameLoop_u24default$iv = parent.getParentContext();

        // A fresh FrameEndScheduler is installed on every call, built from the parent's
        // composition parent.
        androidComposeView.setFrameEndScheduler$ui(new FrameEndScheduler($this$runFrameLoop_u24default$iv));

        return existingComposition;
    }
}
