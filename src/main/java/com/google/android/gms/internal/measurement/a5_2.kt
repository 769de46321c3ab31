package com.google.android.gms.internal.measurement

// kotlin.collections.listOf(vararg) under the name the code uses.
object a5_2 {
    /**
     * The list is backed by the array, so later writes to the array show through it.
     */
    @JvmStatic fun <T> O(elements: Array<out T>): List<T> = elements.asList()
}
