// Stand-in for the runnable that takes a stream-removed listener off the session builder once.
package J2

import java.util.concurrent.atomic.AtomicBoolean

class d_2(val a: AtomicBoolean, val b: P.L0, val c: Any, val kind: Int) : Runnable {
    override fun run() {
        if (a.compareAndSet(false, true)) {
            b.b.e.remove(c)
        }
    }
}
