// Stand-in for the listenable future interface.
package M3

import java.util.concurrent.Executor

fun interface b_2 {
    fun a(listener: Runnable, executor: Executor)
}
