package unnamed

import kotlin.reflect.KClass

// KClass references (Reflection.getOrCreateKotlinClass) under the names the code uses.

object ClassRefs {
    /**
     * The four objects share this body; each gives the Kotlin class of the Java class passed in.
     */
    @JvmStatic fun of(type: Class<*>): KClass<*> = type.kotlin
}

object KClasses {
    @JvmStatic fun of(type: Class<*>): KClass<*> = type.kotlin
}

object KotlinClasses {
    @JvmStatic fun of(type: Class<*>): KClass<*> = type.kotlin
}

object TypeRefs {
    @JvmStatic fun of(type: Class<*>): KClass<*> = type.kotlin
}
