// Stands in for what SuspendTask3's other bodies name: Compose's swipe-to-dismiss values, kotlinx's interruptible-call state, a protobuf-lite response map, media metadata values.
package unnamed

import kotlinx.coroutines.DisposableHandle

enum class SwipeValue { Settled, StartToEnd, EndToStart }

class AnimHolder(@JvmField val swipeState: SwipeState)

interface Cancelable

class Dismisser(private val onDismiss: Runnable?) {
    companion object {
        @JvmStatic fun dismiss(dismisser: Dismisser) {
            dismisser.onDismiss?.run()
        }
    }
}

/** runInterruptible's state: cancelling the job interrupts the thread that runs the block, until the block is done. */
class InterruptState : (Throwable?) -> Unit {
    @Volatile @JvmField var state = 0
    @JvmField var cancelHandle: DisposableHandle? = null
    private val target = Thread.currentThread()

    override fun invoke(cause: Throwable?) {
        if (UnsafeAccess.UNSAFE.compareAndSwapInt(this, stateOffset, 0, 1)) {
            target.interrupt()
            state = 2
        }
    }

    fun clearInterrupt() {
        while (state == 1) Thread.onSpinWait()
        state = 3
        cancelHandle?.dispose()
        Thread.interrupted()
    }

    companion object {
        @JvmField val stateOffset = UnsafeAccess.UNSAFE.objectFieldOffset(InterruptState::class.java.getDeclaredField("state"))

        @JvmStatic fun invalidState(state: Int): Nothing = throw IllegalStateException("Illegal state $state")
    }
}

/** A response message whose items are a map; its builder copies the message before a change. */
class ServerResponse(items: Map<String, Any?>) {
    private val items = LinkedHashMap(items)

    /**
     * The live map, open to change; protobuf-lite returns an unmodifiable map.
     */
    fun getItemsMap(): Map<String, Any?> = items
    val count get() = items.size
    @Suppress("UNCHECKED_CAST") fun getEntries() = items as Map<String, AdQualityData>
    fun getMutableItemsMap(): MutableMap<String, Any?> = items
    fun toBuilder(): MessageBuilder = ServerResponseBuilder(this)
}

open class MessageBuilder(@JvmField var instance: Any) {
    private var copied = false

    fun copyOnWrite() {
        if (!copied) {
            instance = ServerResponse((instance as ServerResponse).getItemsMap())
            copied = true
        }
    }

    fun build(): Any = instance
}

class ServerResponseBuilder(response: ServerResponse) : MessageBuilder(response)

class VideoSize(@JvmField val width: Int, @JvmField val height: Int)

data class VideoTags(
    val title: String? = null, val artist: String? = null, val album: String? = null,
    val track: String? = null, val year: String? = null, val genre: String? = null,
)

class VideoMetadata(
    @JvmField val mimeType: String?, @JvmField val size: VideoSize?, @JvmField val durationMillis: Long?, @JvmField val bitrate: Long?,
    @JvmField val hasAudio: Boolean, @JvmField val tags: VideoTags?, @JvmField val isHdr: Boolean?, @JvmField val location: Any?,
    @Suppress("UNUSED_PARAMETER") mask: Int,
)

object ResourceUtils {
    @JvmStatic fun close(resource: AutoCloseable) = resource.close()
}

/** The block launched in place of a holder's previous job: that job is cancelled and awaited first. */
class JobHandoff(private val previous: kotlinx.coroutines.Job?, @Suppress("UNUSED_PARAMETER") holder: JobHolder, @Suppress("UNUSED_PARAMETER") completion: Any?, @Suppress("UNUSED_PARAMETER") kind: Byte) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? {
        previous?.cancel()
        previous?.join()
        return Unit
    }
}
