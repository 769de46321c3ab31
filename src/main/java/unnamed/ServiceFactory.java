/*
 * InstanceProvider that builds one of three service types, picked by kind, and creates a new
 * instance on every get(). Kind 0 pairs the module's executor with a ServiceConfig from the
 * provider, and kind 1 pairs it with a StoreSource. Any other kind combines a Context from the
 * provider, a new empty HashSet and the executor.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;

public final class ServiceFactory implements InstanceProvider {
    public final ExecutorModule builder;
    public final InstanceProvider provider;
    public final byte kind;

    public ServiceFactory(ExecutorModule builder, InstanceProvider provider, byte kind) {
        this.kind = kind;
        this.builder = builder;
        this.provider = provider;
    }

    /**
     * Fixes kind to 2, which selects the context-based branch.
     */
    public ServiceFactory(ScopedProvider provider, ExecutorModule builder) {
        this.kind = 2;
        this.provider = provider;
        this.builder = builder;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                TaskExecutor executor = this.builder.executor();
                // Here the provider itself must be a ConfigFactory, whereas kind 1 casts the value
                // that provider.get() returns.
                ConfigFactory provider = (ConfigFactory) this.provider;
                ServiceConfig config = provider.get();
                return new ConfigService(executor, config);
            case 1:
                TaskExecutor b = this.builder.executor();
                StoreSource provider2 = (StoreSource) this.provider.get();
                return new StoreService(b, provider2);
            default:
                Context c = (Context) this.provider.get();
                TaskExecutor d = this.builder.executor();
                return new ContextService(c, new HashSet(), d);
        }
    }

}
