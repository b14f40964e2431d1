// Stand-in for the app's helpers: logger, executors, future maker and scanner command sender.
package y3

import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object B4_2 {
    fun a(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun k(tag: String, message: String) {
        Log.w(tag, message)
    }
}

object P5 {
    private val background = Executors.newSingleThreadExecutor { Thread(it, "P5-background").apply { isDaemon = true } }

    fun a(): Executor = Executor { it.run() }

    fun d(): Executor = background
}

object l0_2 {
    fun a(resolver: G0.j): ListenableFuture<Any?> {
        val completer = G0.i_2()
        resolver.n(completer)
        return completer
    }
}

object p6 {
    fun a(context: Context, command: String, parameter: String, sendResult: Boolean) {
        val intent = Intent("com.symbol.datawedge.api.ACTION").putExtra(command, parameter)
        if (sendResult) {
            intent.putExtra("SEND_RESULT", "true")
        }
        context.sendBroadcast(intent)
    }
}
