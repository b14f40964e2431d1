// Stand-in for CameraX's video capture, its stream-removed listener and its stream info holder.
package g0

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.atomic.AtomicBoolean

class VideoCapture

class P_2(val a: AtomicBoolean, val b: CallbackToFutureAdapter.Completer, val c: P.L0)

class I_2 {
    var u: J.l_2? = null
}
