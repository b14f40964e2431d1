// Stand-in for AndroidX's callback-to-future adapter; its completer is also its future.
package androidx.concurrent.futures

import com.google.common.util.concurrent.AbstractFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

object CallbackToFutureAdapter {
    /**
     * Drops the returned tag and rethrows; AndroidX keeps the tag and fails the future.
     */
    fun getFuture(resolver: Resolver): ListenableFuture<Any?> = Completer().also { resolver.attachCompleter(it) }

    fun interface Resolver {
        fun attachCompleter(completer: Completer): Any
    }

    class Completer : AbstractFuture<Any?>() {
        public override fun set(value: Any?): Boolean = super.set(value)

        fun addCancellationListener(listener: Runnable, executor: Executor) =
            addListener({ if (isCancelled) listener.run() }, executor)
    }
}
