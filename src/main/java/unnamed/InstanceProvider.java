package unnamed;

import dagger.internal.InstanceFactory;

/** javax.inject's Provider; of() hands the value on through Dagger's InstanceFactory. */
public interface InstanceProvider<T> extends javax.inject.Provider<T> {
    static <T> InstanceProvider<T> of(T value) {
        // Every get() gives the same value, and InstanceFactory.create rejects a null one.
        return InstanceFactory.create(value)::get;
    }
}
