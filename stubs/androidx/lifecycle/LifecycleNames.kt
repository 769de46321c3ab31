// Stands in for viewModelScope (Q_2) and lifecycleScope (q0_2) under the other version's obfuscated names.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import unnamed.LifecycleOwnerImpl
import unnamed.LifecycleScopes

object Q_2 {
    @JvmStatic fun i(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}

object q0_2 {
    @JvmStatic fun g(owner: LifecycleOwnerImpl): CoroutineScope = LifecycleScopes.of(owner)
}
