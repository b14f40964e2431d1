// Stand-in for CameraX's camera system, rotation provider, image reader proxy and their callbacks.
package J

import android.view.OrientationEventListener
import java.util.concurrent.Executor

fun interface f0_2 {
    fun c(value: l_2)
}

fun interface N0_2 {
    fun a()
}

class l_2

class CameraX(val n: y_2, val o: Lazy<C0_2>, val a: P.CameraRepository, val d: Executor)

fun interface y_2 {
    fun f()
}

class C0_2(val b: OrientationEventListener, val c: MutableList<Any>, var d: Int) {
    val a = Any()
}

class t0_2(private val listener: P.OnImageAvailableListener) {
    val i = Any()
    var k = 0

    fun i(reader: P.ImageReaderProxy) {
        listener.onImageAvailable(reader)
    }
}

class h0_2(message: String, val a: Int, cause: Throwable?) : Exception(message, cause)
