// Stand-in for Mobile Ads' executors under another name, with the direct (calling-thread) executor.
package unnamed;

import java.util.concurrent.Executor;

public final class AdExecutors extends AdsExecutors {
    public static final Executor direct = Runnable::run;
}
