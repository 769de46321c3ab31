// Stand-in for Mobile Ads' executors.
package unnamed;

import java.util.concurrent.Executor;

public class AdsExecutors {
    public static final Executor background = java.util.concurrent.Executors.newSingleThreadExecutor();
    public static final Executor worker = background;
    public static final Executor BACKGROUND = background;
}
