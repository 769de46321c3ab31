package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** Throws the scope's CancellationException once the scope is cancelled (kotlinx ensureActive). */
public final class CancellationCheck implements Function0<Unit> {
    private final CoroutineScope scope;
    public final byte kind;

    public CancellationCheck(CoroutineScope scope, byte kind) {
        this.scope = scope;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        // Throws CancellationException once the scope's job is cancelled or complete. A scope with
        // no job never throws.
        CoroutineScopeKt.ensureActive(scope);
        return Unit.INSTANCE;
    }
}
