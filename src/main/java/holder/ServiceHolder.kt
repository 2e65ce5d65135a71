/*
 * Keeps one binding to HttpServerService for the whole process and queues callers until the binder
 * arrives.
 */
package holder

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.core.video.upnp.service.HttpServerService

/** The app-wide binding to the cast service and its binder. */
object ServiceHolder {
    var binder: HttpServerService.HttpBinder? = null
        private set
    /**
     * Blocks waiting for the first connection; while this list is non-empty, a bind is in flight.
     */
    private val pending = ArrayList<(HttpServerService.HttpBinder) -> Unit>()

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder?) {
            val b = service as? HttpServerService.HttpBinder ?: return
            // The binder is set before the queued blocks run, so a block that calls withBinder
            // again runs at once.
            binder = b
            pending.toList().forEach { it(b) }
            pending.clear()
        }

        override fun onServiceDisconnected(name: ComponentName) { binder = null }
    }

    /** Runs [block] with the binder, binding the service first when needed. */
    fun withBinder(context: Context, block: (HttpServerService.HttpBinder) -> Unit) {
        binder?.let { return block(it) }
        // Only the first waiting caller binds, using the application context so the binding is not
        // tied to an activity; later callers just queue.
        if (pending.isEmpty()) {
            val app = context.applicationContext
            app.bindService(Intent(app, HttpServerService::class.java), connection, Context.BIND_AUTO_CREATE)
        }
        pending += block
    }
}
