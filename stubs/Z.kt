// Stand-in for CameraX's settable future and surface output, each holding a completer.
package Z

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer

class n_2 {
    var o: Completer? = null
}

class SurfaceOutputImpl {
    var t: Completer? = null
}
