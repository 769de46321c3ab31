// Stands in for library interfaces under the code's names: androidx.webkit's WebViewProviderFactory (dr4), Firebase components (bk0, i60, td3, w62, b41) and Firebase sessions' process details (ks, vl0, nh5).
package unnamed

import android.webkit.WebView
import java.util.concurrent.Executor
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface

interface dr4 {
    fun createWebView(webView: WebView?): WebViewProviderBoundaryInterface
    fun getProfileStore(): ProfileStoreBoundaryInterface
    fun getStatics(): StaticsBoundaryInterface
}

/** Component container that also gives the component registered under a qualified type. */
interface i60 : ComponentHost {
    fun i(type: td3): Any?
}

/** Component factory over an i60 container. */
interface bk0 : ComponentCreator {
    fun g(i60: i60): Any
    override fun create(host: ComponentHost): Any? = g(host as i60)
}

/** A type qualified by an annotation. */
data class td3(val qualifier: Class<*>, val type: Class<*>)

/** Qualifier of the background executor. */
annotation class w62

/** Executor that runs tasks in order on the given executor. */
class b41(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var running = false

    override fun execute(command: Runnable) {
        synchronized(tasks) { tasks.addLast(command); if (running) return; running = true }
        executor.execute(::drain)
    }

    private fun drain() {
        while (true) {
            val next = synchronized(tasks) { tasks.removeFirstOrNull() ?: run { running = false; null } } ?: return
            next.run()
        }
    }
}

open class ks(@JvmField val b: Int)

class vl0(@JvmField val processName: String, pid: Int, @JvmField val importance: Int, @JvmField val isDefaultProcess: Boolean) : ks(pid)

/** Builder of vl0; d holds which of a, b and c were set. */
class nh5 {
    @JvmField var e: String? = null
    @JvmField var a: Int = 0
    @JvmField var b: Int = 0
    @JvmField var c: Boolean = false
    @JvmField var d: Byte = 0

    fun a(): vl0 {
        val name = e
        check(name != null && d.toInt() == 7) { "Missing required properties" }
        return vl0(name, a, b, c)
    }
}
