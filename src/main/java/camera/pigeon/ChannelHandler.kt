/*
 * Adapts one object to many unrelated callback interfaces: image-reader listeners, Flutter method
 * and message handlers, future resolvers and transforms, channel replies and a view filter. Each
 * instance holds an untyped `target` and an integer `kind`. Every override casts `target` to the
 * type it expects, and where one interface serves several uses it branches on `kind`. The caller
 * must pair each `kind` with a matching `target`, because a wrong pairing fails only at the cast,
 * with a ClassCastException. Most `attachCompleter` branches store the completer in the target so
 * that other code can finish the future later.
 */
package camera.pigeon

import D4.B_2
import D4.C_2
import D4.M0_2
import D4.Q0_2
import D4.b0_2
import D4.FlutterError
import D4.x0_2
import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputConnection
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.atomic.AtomicBoolean
import y3.Logger
import y3.P5
import y3.p6

/**
 * Both properties are fixed at construction. The branches below test `kind` values 0, 1, 3, 4, 9,
 * 10, 12, 13, 15, 17, 18, 19 and 27, and any other value falls into each method's else branch.
 */
class ChannelHandler(
    val target: Any?,
    val kind: Int
    ) : MethodChannel.MethodCallHandler, BasicMessageChannel.MessageHandler, I4.c_2, CallbackToFutureAdapter.Resolver,
    P.OnImageAvailableListener, J.f0_2, E3.h_2,
    BasicMessageChannel.Reply, AsyncFunction<Any?, Any?>, q.a_2, J.N0_2, E3.g_2 {

        /**
         * `capture` is ignored. Kind 26 has no branch of its own, so `attachCompleter` treats `builder` as the
         * `P.L0` in its else branch.
         */
        constructor(capture: g0.VideoCapture, builder: P.L0) : this(builder, 26)

        override fun apply(input: Any?): ListenableFuture<Any?> {
            return (target as B0.o_2).f(input)
        }

        /**
         * Kind 10 counts the event and passes the reader on. Every other kind pulls the latest
         * image for the node's current request.
         */
        override fun onImageAvailable(reader: P.ImageReaderProxy) {
            when(kind) {
                10 -> {
                    val owner = target as J.t0_2
                    // `k` is incremented while the lock on `owner.i` is held, and the reader is
                    // handed over only after that lock is released.
                    synchronized(owner.i) {
                        owner.k++
                    }
                    owner.i(reader)
                }
                else -> {
                    val node = target as E.CaptureNode
                    try {
                        // A null image and an IllegalStateException are reported as the same
                        // failure below; only the catch branch keeps the exception as the cause.
                        val image = reader.acquireLatestImage()
                        Logger.d(
                            "CaptureNode",
                            "OnImageAvailableListener: mCurrentRequest ID = ${(node.i as O.p_2?)?.a}, image.isNull = ${image == null}"
                        )
                        if (image != null) {
                            node.i(image)
                        } else {
                            (node.i as O.p_2?)?.let {
                                node.k(O.e_2(it.a, J.h0_2("Failed to acquire latest image", 2, null)))
                            }
                        }
                    } catch (e: IllegalStateException) {
                        (node.i as O.p_2?)?.let { node.k(O.e_2(it.a, J.h0_2("Failed to acquire latest image", 2, e))) }
                    }
                }
            }
        }

        override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
            when(kind) {
                19 -> {
                    with(target as M1.l_2) {
                        // Unknown method names get `notImplemented`. The two scan commands pass
                        // the same action string to `p6.a` and differ only in the extra value.
                        when(call.method) {
                            "stopScanning" -> p6.a(context, "com.symbol.datawedge.api.SOFT_SCAN_TRIGGER", "STOP_SCANNING", false)
                            "startScanning" -> p6.a(context, "com.symbol.datawedge.api.SOFT_SCAN_TRIGGER", "START_SCANNING", false)
                            "isAvailable" -> result.success(available)
                            else -> result.notImplemented()
                        }
                    }
                }
                else -> {
                    val handler = target as A4.d_2
                    // `sharedData` is cleared right after it is sent, so each payload is delivered
                    // once, and a repeated call gets null until it is set again.
                    if ("getSharedData" == call.method) {
                        Log.i("ShareChannel", "getSharedData() called")
                        result.success(handler.sharedData)
                        handler.sharedData = null
                    } else {
                        result.notImplemented()
                    }
                }
            }
        }

        /**
         * Each branch returns a string tag that only labels the future; the completer itself is
         * stored or handed on.
         */
        override fun attachCompleter(completer: CallbackToFutureAdapter.Completer): Any {
            return when(kind) {
                // Order matters: `n.f()` runs first. Next, the lazy `o` is reset under its lock,
                // but only if it was already created, since `isInitialized()` does not create it.
                // Then every camera is released. Finally the completer waits on the shutdown
                // future.
                9 -> {
                    (target as J.CameraX).run {
                        n.f()
                        if (o.isInitialized()) o.value.run {
                            synchronized(a) {
                                b.disable()
                                c.clear()
                                d = -1
                            }
                        }

                        val cameraRepository = a
                        val shutdownFuture: ListenableFuture<*> =
                            synchronized(cameraRepository.a) {
                                if (cameraRepository.b.isEmpty()) {
                                    // With no cameras, this returns the pending deinit future if
                                    // one exists; otherwise it returns an immediate null future.
                                    cameraRepository.d ?: Futures.immediateFuture(null)
                                } else {
                                    // A pending deinit future is reused, so repeated shutdowns
                                    // share it. Otherwise a new one is made with kind 12, whose
                                    // branch stores its completer in `e`.
                                    val future = cameraRepository.d ?: CallbackToFutureAdapter.getFuture(ChannelHandler(cameraRepository, 12)).also {
                                        cameraRepository.d = it
                                    }
                                    // Cameras are copied into `c` before release. Each release
                                    // gets its own listener, which receives the repository and
                                    // that camera.
                                    cameraRepository.c.addAll(cameraRepository.b.values)
                                    cameraRepository.b.values.forEach { camera ->
                                        camera.release().addListener(D4.C0_2(21, cameraRepository, camera), P5.a())
                                    }
                                    // Because `b` is emptied, a later shutdown takes the empty
                                    // branch above and returns the same pending `d`.
                                    cameraRepository.b.clear()
                                    future
                                }
                            }

                        // The completer is passed to a listener that runs on executor `d` once the
                        // shutdown future completes.
                        shutdownFuture.addListener(D4.C0_2(3, this, completer), d)
                        "CameraX shutdownInternal"
                    }
                }
                12 -> {
                    // This uses the same repository lock `a` that the kind 9 branch holds while it
                    // reads and sets `d`.
                    synchronized((target as P.CameraRepository).a) {
                        target.e = completer
                    }
                    "CameraRepository-deinit"
                }
                13 -> {
                    // The tag includes the uptime, so tags from successive fetches of the same
                    // target differ.
                    P5.d().execute(D4.C0_2(25, target as A0.m_2, completer))
                    "${target} [fetch@${SystemClock.uptimeMillis()}]"
                }

                17 -> {
                    (target as Z.n_2).o = completer
                    "SettableFuture hashCode: ${target.hashCode()}"
                }
                18 -> {
                    (target as Z.SurfaceOutputImpl).t = completer
                    "SurfaceOutputImpl close future complete"
                }
                else -> {
                    // This branch serves kind 26 from the secondary constructor. The completer's
                    // hash is stored under the stream-update key, and one AtomicBoolean is shared
                    // by the stream-removed listener and the cancellation listener.
                    val builder = target as P.L0
                    val id = completer.hashCode()
                    (builder.b.n as P.z0_2).a["androidx.camera.video.VideoCapture.streamUpdate"] = id
                    val alreadyDone = AtomicBoolean(false)
                    val streamRemovedListener = g0.P_2(alreadyDone, completer, builder)
                    completer.addCancellationListener(J2.d_2(alreadyDone, builder, streamRemovedListener, 9), P5.a())
                    builder.b.d(streamRemovedListener)
                    // The tag shows the same hash in hex; for example, a hash of 255 gives
                    // "androidx.camera.video.VideoCapture.streamUpdate[0xff]".
                    String.format("%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate", completer.hashCode())
                }
            }
        }

        override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply) {
            val api = target as x0_2
            val args = message as List<Any?>
            // Only the first element is read; any further elements of the message are ignored.
            val noteArg = args.get(0) as Long
            // The reply is always sent. Success is `[null]`; a `FlutterError` sends its three fields; any
            // other throwable sends its class name, its text, and its cause with a stack trace.
            val wrapped: List<Any?> =
                try {
                    api.a.c.a(noteArg, Q0_2(api))
                    listOf(null)
                } catch (exception: Throwable) {
                    if (exception is FlutterError) {
                        listOf(
                            exception.code,
                            exception.message,
                            exception.details
                        )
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

        override fun c(value: J.l_2) {
            (target as g0.I_2).u = value
        }

        /**
         * The target must itself be a ChannelHandler whose own `target` is a `b0_2`, so this
         * reaches through two levels.
         */
        fun attach(value: D4.j) {
            M0_2.b(value, (target as ChannelHandler).target as b0_2)
        }

        /**
         * Kinds 15 and 27 pick their own target type, and every other kind is treated as `D4.L0`.
         */
        override fun b(value: Any?) {
            when(kind) {
            15 ->
                (target as W3.a_2).f(value)
            27 ->
                (target as i4.n_2).f(value)
            else ->
                (target as D4.L0).f(value)
            }
        }

        override fun apply_2(input: Any?): Any? {
            // The cast means `f` must return null; any other non-null value raises
            // ClassCastException.
            return (target as c1.f0_2).f(input) as Void?
        }

        override fun reply(response: Any?) {
            val finish: (Result<Unit>) -> Unit =
                when (kind) {
                // Kinds 0, 1, 3 and 4 finish through a `C_2` callback, and all other kinds through
                // `B_2`.
                0, 1, 3, 4 -> (target as C_2).let { callback -> { result -> callback.f(result) } }
                else -> (target as B_2).let { callback -> { result -> callback.f(result) } }
                }
            val name =
                when (kind) {
                // The name is used only in the channel-error message below.
                0 -> "VideoRecordEvent.pigeon_newInstance"
                1 -> "VideoRecordEventFinalize.pigeon_newInstance"
                3 -> "VideoRecordEventStart.pigeon_newInstance"
                4 -> "VideoRecordEventStatus.pigeon_newInstance"
                else -> "ZoomState.pigeon_newInstance"
                }
            // A list of size 0 or 1, such as `[null]`, counts as success. A longer list is read as
            // code, message and details. A non-list, null included, becomes a channel-error; for
            // kind 3 the message names
            // 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEventStart.pigeon_newInstance'.
            if (response is List<*>) {
                if (response.size > 1) {
                    val code = response.get(0) as String
                    val message = response.get(1) as String
                    val details = response.get(2) as String?
                    val error = FlutterError(code, message, details)
                    finish(Result.failure(error))
                } else {
                    finish(Result.success(Unit))
                }
            } else {
                val error =
                    FlutterError(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.$name'.",
                        "",
                    )
                finish(Result.failure(error))
            }
        }

        /**
         * If `localizedMessage` is null, the exception's `toString()` is passed instead.
         */
        override fun onFailure(exception: Exception) {
            (target as Z4.c_2).f(exception.localizedMessage ?: exception.toString())
        }

        /**
         * Returns true if the view is an instance of any class in the array; an empty array gives
         * false.
         */
        override fun f(view: View): Boolean {
            for (token in target as Array<Class<*>>) {
                if (token.isInstance(view)) {
                    return true
                }
            }
            return false
        }

        override fun a() {
            // The warning for a null `d` is only logged, and `c()` still runs under lock `b`
            // either way.
            with(target as V.ScreenFlashWrapper) {
                synchronized(b) {
                    if (d == null) {
                        Logger.w("ScreenFlashWrapper", "apply: pendingListener is null!")
                    }
                    c()
                }
            }
        }

        fun onCommitContent(inputContent: O.l_2, flags: Int, opts: Bundle?): Boolean {
            val target: n.u_2 = target as n.u_2
            var extras = opts
            // On API 25 and later, when the read-URI grant flag is set, permission is requested
            // first. If that throws, the method returns false before any content is built.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags and InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
                try {
                    (inputContent.j_2 as X0.h_2).k()
                } catch (e: Exception) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                    return false
                }
                val parcelable = (inputContent.j_2 as X0.h_2).i() as Parcelable?
                extras = if (extras == null) Bundle() else Bundle(extras)
                extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
            }
            val inputContentInfo: X0.h_2 = inputContent.j_2 as X0.h_2
            val clip: ClipData = ClipData(
                inputContentInfo.getDescription(), ClipData.Item(inputContentInfo.j()))
            val builder: V0.c_2
            // API 31 and later build through `O.l_2`; older versions fill a `V0.d_2` directly with
            // the clip and the input-method source.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder = O.l_2(clip, ContentInfo.SOURCE_INPUT_METHOD)
            } else {
                val b: V0.d_2 = V0.d_2()
                b.j = clip
                b.k = ContentInfo.SOURCE_INPUT_METHOD
                builder = b
            }
            builder.i(inputContentInfo.l())
            builder.setExtras(extras)
            // Returns true only when `V0.S_2.g` returns null for the built content.
            return V0.S_2.g(target, builder.build()) == null
        }
}
