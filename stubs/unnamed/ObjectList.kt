// Stand-in for androidx.collection's MutableObjectList (ObjectList) and its List view (ObjectListView); Compose's MutableVector is the same (NodeVector).
package unnamed

open class ObjectList {
    @JvmField var content: Array<Any?> = arrayOfNulls(16)
    @JvmField var size = 0
    @JvmField var listView: ObjectListView? = null

    fun isEmpty() = size == 0

    fun add(element: Any?): Boolean {
        if (size == content.size) content = content.copyOf(maxOf(16, size * 2))
        content[size++] = element
        return true
    }

    fun removeAt(index: Int): Any? {
        val old = content[index]
        System.arraycopy(content, index + 1, content, index, size - index - 1)
        content[--size] = null
        return old
    }

    /**
     * Unchecked against size, unlike ObjectList.get, which throws.
     */
    operator fun get(index: Int): Any? = content[index]
}

open class ObjectListView(private val list: ObjectList, kind: Byte) : AbstractList<Any?>() {
    override val size: Int get() = list.size

    override fun get(index: Int): Any? = list[index]
}
