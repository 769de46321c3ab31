/*
 * Groups an executor, a component store, a context and a clock, all given at construction. It also
 * has two mutable LazyComponent slots, primary and secondary, which start null and are assigned
 * after construction.
 */
package unnamed;

import android.content.Context;

public final class SdkComponents {
    public final TaskExecutor executor;
    public final ComponentStore store;
    public final Context context;
    public final ClockSource clock;
    public LazyComponent primary;
    public LazyComponent secondary;

    public SdkComponents(TaskExecutor taskExecutor, ComponentStore componentStore, Context context, ClockSource clockSource) {
        this.executor = taskExecutor;
        this.store = componentStore;
        this.context = context;
        this.clock = clockSource;
    }
}
