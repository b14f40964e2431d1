/*
 * Handles two Flutter basic-message calls against a `PigeonInstanceManager`, and `kind` selects
 * which one. Kind 0 calls `session.f()` and then removes one entry from map `d`, keyed by the Long
 * in the message's first element. Any other kind ignores the message and clears maps `b`, `c`, `d`
 * and `f`. Both branches reply `[null]` on success, or a three-element error list on failure.
 */
package camera.pigeon

import D4.FlutterError
import D4.PigeonInstanceManager
import android.util.Log
import io.flutter.plugin.common.BasicMessageChannel

class SessionHandler (
    val session: PigeonInstanceManager,
    val kind: Int,
) : BasicMessageChannel.MessageHandler {

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply) {
        when (kind) {
            0 -> {
                val args = message as List<Any?>
                val cameraIdArg = args.get(0) as Long
                // Removing an id that is not present still replies `[null]`.
                val wrapped: List<Any?> = try {
                    session.f()
                    session.d.remove(cameraIdArg)
                    listOf(null)
                } catch (exception: Throwable) {
                    if (exception is FlutterError) {
                        listOf(exception.code, exception.message, exception.details)
                    } else {
                        listOf(
                            exception.javaClass.simpleName,
                            exception.toString(),
                            "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                        )
                    }
                }
                reply.reply(wrapped)
            }
            else -> {
                // The maps are cleared in the order b, c, d, f, so an exception partway through
                // leaves the later maps untouched and is sent back as an error list.
                val wrapped: List<Any?> = try {
                    session.b.clear()
                    session.c.clear()
                    session.d.clear()
                    session.f.clear()
                    listOf(null)
                } catch (exception: Throwable) {
                    if (exception is FlutterError) {
                        listOf(exception.code, exception.message, exception.details)
                    } else {
                        listOf(
                            exception.javaClass.simpleName,
                            exception.toString(),
                            "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                        )
                    }
                }
                reply.reply(wrapped)
            }
        }
    }
}
