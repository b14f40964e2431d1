// Stand-in for CameraX's camera repository, cameras, image reader, session builder and tag bundle.
package P

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture

class CameraRepository {
    val a = Any()
    val b = LinkedHashMap<String, I_2>()
    val c = HashSet<I_2>()
    var d: ListenableFuture<*>? = null
    var e: CallbackToFutureAdapter.Completer? = null
}

fun interface I_2 {
    fun release(): ListenableFuture<*>
}

fun interface OnImageAvailableListener {
    fun onImageAvailable(reader: ImageReaderProxy)
}

/**
 * Declares only acquireLatestImage, unlike CameraX's ImageReaderProxy, which also has
 * acquireNextImage and close.
 */
fun interface ImageReaderProxy {
    fun acquireLatestImage(): Any?
}

class L0 {
    val b = K0_2()
}

class K0_2 {
    val n: Any? = z0_2()
    val e = ArrayList<Any>()

    fun d(listener: Any) {
        e.add(listener)
    }
}

class z0_2 {
    val a = HashMap<String, Any>()
}
