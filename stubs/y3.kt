// Stand-in for the app's helpers: logger, executors and scanner command sender.
package y3

import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.common.util.concurrent.MoreExecutors
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object Logger {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun w(tag: String, message: String) {
        Log.w(tag, message)
    }
}

object P5 {
    private val background = Executors.newSingleThreadExecutor { Thread(it, "P5-background").apply { isDaemon = true } }

    fun a(): Executor = MoreExecutors.directExecutor()

    fun d(): Executor = background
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
