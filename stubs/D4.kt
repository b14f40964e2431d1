// Stand-in for the pigeon runtime of the camera plug-in: errors, instance manager, registrar, API set-up and callbacks.
package D4

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import camera.pigeon.ChannelHandler
import io.flutter.plugin.common.BasicMessageChannel
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class FlutterError(val code: String, override val message: String?, val details: Any?) : Throwable()

class PigeonInstanceManager {
    val b = WeakHashMap<Any, Long>()
    val c = HashMap<Long, WeakReference<Any>>()
    val d = HashMap<Long, Any>()
    val f = HashMap<WeakReference<Any>, Long>()

    /**
     * A negative id passes here, whereas the pigeon-generated manager also requires the id to be
     * at least 0.
     */
    fun a(id: Long, instance: Any) {
        require(!c.containsKey(id)) { "Identifier has already been added: $id" }
        val reference = WeakReference(instance)
        b[instance] = id
        c[id] = reference
        d[id] = instance
        f[reference] = id
    }

    /**
     * Scans every entry for cleared references instead of polling a reference queue, and tells no
     * finalization listener.
     */
    fun f() {
        val iterator = f.entries.iterator()
        while (iterator.hasNext()) {
            val (reference, id) = iterator.next()
            if (reference.get() == null) {
                iterator.remove()
                c.remove(id)
            }
        }
    }
}

class j(val c: PigeonInstanceManager) {
    val a = HashMap<String, BasicMessageChannel.MessageHandler>()
}

interface b0_2

class x0_2(val a: j) : b0_2

class Q0_2(val a: x0_2)

object M0_2 {
    const val a = "dev.flutter.pigeon.camera_android_camerax.x0_2.pigeon_defaultConstructor"

    fun b(registrar: j, api: b0_2) {
        registrar.a[a] = ChannelHandler(api, 0)
    }
}

fun interface B_2 {
    fun f(result: Result<Unit>)
}

fun interface C_2 {
    fun f(result: Result<Unit>)
}

fun interface L0 {
    fun f(value: Any?)
}

class C0_2(val kind: Int, val a: Any?, val b: Any?) : Runnable {
    override fun run() {
        when (kind) {
            3 -> (b as Completer).set(null)
            21 -> {
                val repository = a as P.CameraRepository
                synchronized(repository.a) {
                    repository.c.remove(b)
                    if (repository.c.isEmpty()) {
                        repository.e?.set(null)
                        repository.d = null
                        repository.e = null
                    }
                }
            }
            25 -> (b as Completer).set((a as A0.m_2).a())
        }
    }
}
