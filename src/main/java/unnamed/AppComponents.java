/*
 * Holds one shared set of app-wide helper objects, reachable through INSTANCE and built when the
 * class is first loaded. Field initializers create each helper in declaration order before the
 * constructor body runs. The constructor then picks a connectivity helper for the running OS level
 * and puts some fields of the density, network and dispatcher objects into their starting state.
 */
package unnamed;

import android.os.Build;

public final class AppComponents {

    public static final AppComponents INSTANCE = new AppComponents();
    public final AppConfig appConfig = new AppConfig((byte) 24);
    public final StorageComponent storage = new StorageComponent((byte) 10);
    public final SessionManager sessionManager = new SessionManager();
    public final ClockComponent clock = new ClockComponent((byte) 27);
    public final CacheStore cacheStore = new CacheStore();
    public final ConnectivityHelper connectivityHelper;
    public final Listener3 eventRecorder = new Listener3((byte) 5);
    public final TaskScheduler taskScheduler = new TaskScheduler();
    public final AppVolume densityInfo = new AppVolume();
    public final PermissionChecker permissionChecker = new PermissionChecker((byte) 3);
    public final NetworkRegistry networkRegistry = new NetworkRegistry();
    public final LogSink logSink = new LogSink((byte) 8);
    public final DeviceInfo deviceInfo = new DeviceInfo();
    public final SessionStore sessionStore = new SessionStore();
    public final AtomicCounterHolder accountProvider = new AtomicCounterHolder((byte) 28);
    public final PushRegistry pushRegistry = new PushRegistry((byte) 23);
    public final IdGenerator idGenerator = new IdGenerator((byte) 4);
    public final SessionCounter sessionCounter = new SessionCounter((byte) 4);
    public final DispatchState dispatcher = new DispatchState();
    public final BridgeFactory bridgeFactory = new BridgeFactory((byte) 26);
    public final PushRegistry retryPolicy = new PushRegistry((byte) 16);
    public final TimeProvider timeProvider = new TimeProvider((byte) 1);
    public final EventQueue eventQueue = new EventQueue((byte) 5);
    public final MetricsSink metricsSink = new MetricsSink();
    public final RateLimiter rateLimiter = new RateLimiter();
    public final ClockSource clockSource = new ClockSource();
    public final LogSink schedulerPool = new LogSink((byte) 24);

    public AppComponents() {
        // The highest threshold met wins: SDK_INT 30 and up gets the Api30 helper, 28 or 29 the
        // Api28 one, 26 or 27 the Api26 one, and anything lower the base class. For example, 29
        // fails the first test and selects ConnectivityHelperApi28.
        this.connectivityHelper =
                Build.VERSION.SDK_INT >= 30 ? new ConnectivityHelperApi30()
                        : Build.VERSION.SDK_INT >= 28 ? new ConnectivityHelperApi28()
                        : Build.VERSION.SDK_INT >= 26 ? new ConnectivityHelperApi26()
                        : new ConnectivityHelper();
        // These assignments run after every field initializer, so they override whatever the
        // AppVolume, NetworkRegistry and DispatchState constructors set. Density starts inactive
        // at scale 1.0, the registry's last update at 0, and the dispatcher inactive with no
        // handler, listener, callback or target.
        this.densityInfo.active = false;
        this.densityInfo.scale = 1.0f;
        this.networkRegistry.lastUpdate = 0L;
        this.dispatcher.handler = null;
        this.dispatcher.active = false;
        this.dispatcher.listener = null;
        this.dispatcher.callback = null;
        this.dispatcher.target = null;
    }
}
