package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** kotlinx CoroutineScope(context), isActive and coroutineScope as the code calls them. */
public class Scopes {
    public static CoroutineScope create(CoroutineContext context) {
        // Adds a Job when the context has none, so the scope can be cancelled.
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /** A view model's viewModelScope. */
    public static CoroutineScope of(androidx.lifecycle.ViewModel viewModel) {
        return AppUtils.getViewModelScope(viewModel);
    }

    public static boolean isActive(CoroutineScope scope) {
        // Also true when the context holds no Job.
        return CoroutineScopeKt.isActive(scope);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object coroutineScope(Function2 block, Continuation completion) {
        // Returns once block and all its children finish. A child's failure cancels the rest and
        // is thrown here.
        return CoroutineScopeKt.coroutineScope(block, completion);
    }
}
