// Stand-in for the callback-to-future adapter: the resolver and the completer, which is also its future.
package G0

import java.util.concurrent.Executor

fun interface j {
    fun n(completer: i_2): Any
}

class i_2 : M3.b_2 {
    private val listeners = ArrayList<Pair<Runnable, Executor>>()
    var isDone = false
        private set
    var value: Any? = null
        private set

    override fun a(listener: Runnable, executor: Executor) {
        synchronized(this) {
            if (!isDone) {
                listeners.add(listener to executor)
                return
            }
        }
        executor.execute(listener)
    }

    fun set(value: Any?) {
        val waiting = synchronized(this) {
            if (isDone) return
            this.value = value
            isDone = true
            listeners.toList().also { listeners.clear() }
        }
        waiting.forEach { (listener, executor) -> executor.execute(listener) }
    }
}
