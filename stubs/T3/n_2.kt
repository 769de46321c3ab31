// Stands in for AndroidX's ViewModelLazy under the other version's obfuscated name: the view model found in, or made
// for, the activity's store on first use.
package T3

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass
import unnamed.LazyViewModel

class n_2(viewModelClass: KClass<*>, storeProducer: Function0<*>, factoryProducer: Function0<*>, extrasProducer: Function0<*>) :
    Lazy<ViewModel> by LazyViewModel(viewModelClass, storeProducer, factoryProducer, extrasProducer)
