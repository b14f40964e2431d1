// Stand-in for the callback-to-future adapter: the resolver and the completer, which is also its future.
package G0

import com.google.common.util.concurrent.AbstractFuture
import java.util.concurrent.Executor

fun interface j {
    fun n(completer: i_2): Any
}

class i_2 : AbstractFuture<Any?>() {
    public override fun set(value: Any?): Boolean = super.set(value)

    fun a(listener: Runnable, executor: Executor) = addListener(listener, executor)
}
