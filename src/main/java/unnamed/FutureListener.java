package unnamed;

import com.google.common.util.concurrent.FutureCallback;

/** Guava's FutureCallback. */
public interface FutureListener<V> extends FutureCallback<V> {
}
