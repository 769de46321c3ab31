// Stands in for Compose internals that ContentStorageUtils names (pinnable lazy items, the text context menu's process-text items, composition traces, key events, request modifiers) and for emoji2's font metadata table.
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.view.KeyEvent
import java.lang.reflect.Method
import java.nio.ByteBuffer

/** Singleton lambdas whose bodies nothing runs here. */
class IndexedLambda(kind: Byte)

class IndexedCallback(kind: Byte)

/** An empty composable content. */
class ContentLambda(kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? = Unit
}

/** A flatbuffers table in emoji2's font metadata: its buffer, root position and vtable. */
class MetadataTable {
    @JvmField var buffer: ByteBuffer? = null
    @JvmField var position = 0
    @JvmField var vtableStart = 0
    @JvmField var vtableSize = 0
}

object MetadataLog {
    @JvmStatic fun warn(message: String) {
        android.util.Log.w("EmojiCompat", message)
    }
}

/** The composition's stack of groups when an exception is thrown, with or without source information. */
class CompositionTrace(@JvmField val entries: List<TraceEntry>, @JvmField val hasSourceInfo: Boolean) {
    override fun toString() = entries.joinToString("\n")
}

class TraceEntry(@JvmField val name: String?, @JvmField val sourceInfo: String?) {
    override fun toString() = "$name ($sourceInfo)"
}

object SuppressedAccess {
    @JvmField val getSuppressedMethod: Method? = runCatching { Throwable::class.java.getMethod("getSuppressed") }.getOrNull()
}

/** The items a lazy layout keeps composed while something pins them. */
class PinnedItemList : ArrayList<PinnableItem>()

/** A lazy layout item that can be pinned; while pinned it is in the list and holds one pin on its parent. */
class PinnableItem(@JvmField val key: Any?, private val pinnedItems: PinnedItemList) {
    @JvmField var index = -1
    @JvmField val parentState = StateCell(null)
    @JvmField var pinCount = 0
    @JvmField var parentHandle: PinnableItem? = null

    fun pin(): PinnableItem {
        if (pinCount++ == 0) {
            pinnedItems.add(this)
            parentHandle = (parentState.value as PinnableItem?)?.pin()
        }
        return this
    }

    fun release() {
        // A release with no pin left does nothing here; Compose's LazyLayoutPinnableItem fails a
        // check instead.
        if (pinCount > 0 && --pinCount == 0) {
            pinnedItems.remove(this)
            parentHandle?.release()
            parentHandle = null
        }
    }

    /** The item left the composition: its pins go. */
    fun onDisposed() {
        if (pinCount > 0) {
            pinCount = 1
            release()
        }
    }
}

/** The item's DisposableEffect: it releases the item's pins when the item leaves the composition. */
class PinnableDisposeEffect(private val item: PinnableItem, kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? = object : DisposableEffectResult {
        override fun dispose() = item.onDisposed()
    }
}

typealias TextContextMenu = MenuBuilder

typealias MenuSeparator = Separator

class MenuItemKey(@JvmField val index: Int) {
    override fun equals(other: Any?) = other is MenuItemKey && other.index == index
    override fun hashCode() = index
}

/** The activities that process text (ACTION_PROCESS_TEXT). */
object ProcessTextQueries {
    @JvmField val cache = this

    fun get(context: Context): List<ResolveInfo> =
        context.packageManager.queryIntentActivities(Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), 0)
}

/** Opens a process-text activity on the selected part of the text; read-only unless the text is editable. */
class ProcessTextAction(
    private val context: Context, private val info: ResolveInfo, private val isEditable: Boolean,
    private val text: String, private val selection: Long,
) : Function0<Unit> {
    override fun invoke() {
        val selected = text.substring(TextRanges.min(selection), TextRanges.max(selection))
        val intent = Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
            .setClassName(info.activityInfo.packageName, info.activityInfo.name)
            .putExtra(Intent.EXTRA_PROCESS_TEXT, selected)
            .putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, !isEditable)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

/** What a request modifier hands its requests to. */
interface RequestHandler

class RequestHandlerElement(@JvmField val handler: RequestHandler) : Mod()

object KeyEvents {
    /** Compose's Key of an event: the key code in the high 32 bits. */
    @JvmStatic fun key(event: KeyEvent): Long = event.keyCode.toLong() shl 32
}
