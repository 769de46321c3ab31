package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The onResume refresh: launched in the view model's scope, it runs fetchImages. */
public final class ResultsViewModel$fetchImages$1 implements Function2<Object, Continuation<? super kotlin.Unit>, Object> {
    private final ResultsViewModel model;

    /**
     * completion is not used; each invoke receives its own continuation.
     */
    public ResultsViewModel$fetchImages$1(ResultsViewModel model, Continuation<?> completion) {
        this.model = model;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super kotlin.Unit> completion) {
        // Returns fetchImages's result, which is the suspension marker while it suspends.
        return model.fetchImages(completion);
    }
}
