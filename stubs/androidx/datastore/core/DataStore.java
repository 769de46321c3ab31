// Stand-in for androidx.datastore.core.DataStore; updateData takes its continuation as the compiled form does (DataStoreUpdates gives Kotlin the suspend call).
package androidx.datastore.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

public interface DataStore<T> {
    Flow<T> getData();

    @SuppressWarnings("rawtypes")
    Object updateData(Function2 transform, Continuation<? super T> completion);
}
