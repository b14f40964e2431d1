// Stand-in for a function that gives a future.
package B0

import com.google.common.util.concurrent.ListenableFuture

fun interface o_2 {
    fun f(input: Any?): ListenableFuture<Any?>
}
