// Stands in for a view model's factory producer under the package the other version gives it.
package viewmodel

import unnamed.ViewModelFactoryProducer

class ViewModelFactoryProvider(kind: Int) : Function0<Any> by ViewModelFactoryProducer(kind.toByte())
