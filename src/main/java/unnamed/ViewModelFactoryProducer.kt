package unnamed

import androidx.lifecycle.ViewModelProvider

/** The factory of a view model that needs nothing from its activity: it builds the model through its own constructor. */
class ViewModelFactoryProducer(private val kind: Byte) : Function0<Any> {
    /**
     * Each call returns a default factory built with no owner.
     */
    override fun invoke(): Any = ViewModelProvider.defaultFactory(null)
}
