/*
 * Holds a screen's settings as Emitter-backed states and turns them into update requests run on a
 * scoped session. The constructor builds the states, most with a StateChangeCallback tagged by a
 * kind byte, and derives valueState from zoomState's starting value. submitRequest maps the
 * current mode state to an UpdateRequest, clears the session and collects the non-null source
 * items from requestState. When any exist, it launches one coroutine that processes them into a
 * fresh channel and another that is handed the same channel.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.Channel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StateController extends ControllerBase {
    public static final Dimensions DEFAULT_SIZE = new Dimensions(400, 400);
    public static final List DEFAULT_DURATIONS = ComposeUtils.listOf(new FileSize[]{new FileSize(100000L), new FileSize(200000L), new FileSize(500000L)});
    /**
     * The first listed size, 100000, seeds the rotation state's IntervalState.
     */
    public static final FileSize DEFAULT_DURATION = (FileSize) DEFAULT_DURATIONS.get(0);

    public final UriActionJob dependencies;
    public final Emitter sizeState;
    public final Emitter transformState;
    public final Emitter requestState;
    public final Emitter sourceState;
    public final ScopedSession scope;
    public final Emitter zoomState;
    public final Emitter rotationState;
    public final Emitter panState;
    public final Emitter enabledState;
    public final Emitter valueState;
    public final EventPoster events = new EventPoster();
    public final EventPoster results = new EventPoster();

    public StateController(UriActionJob dependencies, ScopeFactory registry) {
        this.dependencies = dependencies;
        InitialSize defaultSize = InitialSize.INSTANCE;
        this.sizeState = new Emitter(defaultSize, null, 14);
        TransformCallback transformCallback = new TransformCallback(this);
        this.transformState = new Emitter(null, transformCallback, 6);
        StateChangeCallback requestCallback = new StateChangeCallback(this, (byte) 4);
        List emptyResult = EmptyItems.INSTANCE;
        this.requestState = new Emitter(emptyResult, requestCallback, 6);
        this.sourceState = new Emitter(emptyResult, null, 14);
        // The session is created by the registry from this controller's view-model scope;
        // submitRequest later uses its events, host and taskScope.
        this.scope = (ScopedSession) registry.create(AppUtils.getViewModelScope(this));
        BoundedState zoomDefault = new BoundedState(50, 100);
        StateChangeCallback zoomCallback = new StateChangeCallback(this, (byte) 0);
        this.zoomState = new Emitter(zoomDefault, zoomCallback, 6);
        FileSize rotationDefault = DEFAULT_DURATION;
        IntervalState rotationState = new IntervalState(rotationDefault);
        StateChangeCallback rotationCallback = new StateChangeCallback(this, (byte) 1);
        this.rotationState = new Emitter(rotationState, rotationCallback, 6);
        Dimensions panSize = DEFAULT_SIZE;
        SizedState panState = new SizedState(panSize, 50, true);
        StateChangeCallback panCallback = new StateChangeCallback(this, (byte) 2);
        this.panState = new Emitter(panState, panCallback, 6);
        Boolean enabled = Boolean.TRUE;
        this.enabledState = new Emitter(enabled, null, 14);
        // zoomState must be built first, because valueState starts from its current value,
        // BoundedState(50, 100) here, rather than holding its own default.
        Object zoomValue = this.zoomState.getValue();
        StateChangeCallback valueCallback = new StateChangeCallback(this, (byte) 3);
        this.valueState = new Emitter(zoomValue, valueCallback, 2);
    }

    /**
     * Maps each mode state to a strategy: BoundedState(50, 100) becomes a RangeStrategy from 50 to
     * 100, IntervalState keeps its interval, and SizedState gives SizeStrategy(count, size) when
     * useSize is set, else RatioStrategy(count, 1.0). Any other type reaches Errors.unreachable.
     */
    public static UpdateStrategy toAnimationSpec(CompressionModeState uiState) {
        if (!(uiState instanceof BoundedState)) {
            if (!(uiState instanceof IntervalState)) {
                if (!(uiState instanceof SizedState)) {
                    Errors.unreachable();
                    return null;
                }
                SizedState sizedState = (SizedState) uiState;
                int count = sizedState.count;
                if (!sizedState.useSize) {
                    return new RatioStrategy(count, 1.0);
                }
                return new SizeStrategy(count, sizedState.size);
            }
            IntervalState intervalState = (IntervalState) uiState;
            return new IntervalStrategy(intervalState.interval);
        }
        BoundedState boundedState = (BoundedState) uiState;
        return new RangeStrategy(boundedState.lower, boundedState.upper, DefaultMode.INSTANCE);
    }

    public final UpdateRequest buildRequest(BufferPolicy requestState, CompressionModeState uiState) {
        boolean animated;
        // A null argument means the state currently held by valueState is used.
        if (uiState == null) {
            uiState = (CompressionModeState) this.valueState.getValue();
        }
        // Bounded and interval modes produce an animated request, sized mode a non-animated one.
        if (uiState instanceof BoundedState || uiState instanceof IntervalState) {
            animated = true;
        } else if (uiState instanceof SizedState) {
            animated = false;
        } else {
            Errors.unreachable();
            return null;
        }
        UpdateStrategy animationSpec = toAnimationSpec(uiState);
        List transformers = ComposeUtils.singletonListOf(new DefaultTransformer());
        DefaultMode priority = DefaultMode.INSTANCE;
        return new UpdateRequest(priority, transformers, requestState, animationSpec, animated);
    }

    public final void submitRequest(CompressionModeState uiState) {
        BufferPolicy state = BufferPolicy.Discard;
        UpdateRequest request = buildRequest(state, uiState);
        ScopedSession scope = this.scope;
        EventSink sinkEvent = (EventSink) scope.events;
        WorkFinished emptyMessage = WorkFinished.INSTANCE;
        // WorkFinished is emitted and the host reset before sources are read, so this happens on
        // every call, even when no sources are found.
        sinkEvent.emit(emptyMessage);
        SessionHost dataSource = (SessionHost) scope.host;
        dataSource.reset();
        Object dataSources = this.requestState.getValue();
        ArrayList sources = new ArrayList();
        Iterator iter = ((Iterable) dataSources).iterator();
        while (iter.hasNext()) {
            ResultItem result = (ResultItem) iter.next();
            // Results whose unwrapped source is null are skipped.
            SourceItem source = (SourceItem) ResultUnwrapper.unwrap(result);
            if (source != null) {
                sources.add(source);
            }
        }
        if (!sources.isEmpty()) {
            EventSink sinkAgain = (EventSink) scope.events;
            sinkAgain.emit(emptyMessage);
            dataSource.reset();
            // Each request gets a fresh channel; it is stored on the host and passed to both
            // coroutines launched below.
            Channel channel = Channels2.create(0, 7, null);
            dataSource.channel = channel;
            CoroutineScope coroutineScope = (CoroutineScope) dataSource.scope;
            CoroutineContext coroutineContext = coroutineScope.getCoroutineContext();
            Job job = JobFactory.childJob(coroutineScope.getCoroutineContext());
            // plus replaces the context's Job with the new child job, so the SessionDataSource
            // coroutine runs under its own job while keeping the rest of the context.
            CoroutineContext combinedContext = coroutineContext.plus(job);
            CoroutineScope dispatchScope = ComposeUtils.asScopeWithJob(combinedContext);
            Launcher.launch(dispatchScope, null, new SessionDataSource(sources, dataSource, request, channel, null, (byte) 7), 3);
            // jobScope is recorded only after the launch; the host keeps this scope for this
            // request's work.
            dataSource.jobScope = dispatchScope;
            // The second coroutine runs on the session's task scope, not the child-job scope, and
            // shares the channel with the source coroutine.
            Launcher.launch((CoroutineScope) scope.taskScope, null, new ImageSourceCoroutine(channel, scope, null, (byte) 2), 3);
        } else {
            // With no sources the host is reset before WorkFinished is emitted, the reverse of the
            // order used at the start, and nothing is launched.
            EventSink sinkAgain = (EventSink) scope.events;
            dataSource.reset();
            sinkAgain.emit(emptyMessage);
        }
    }
}
