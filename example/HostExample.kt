/*
 * Runs the plug-in's channel handlers once in Robolectric's Android environment and prints each
 * reply and the manager's state instead of asserting anything. A registrar with a fresh
 * PigeonInstanceManager gets the API attached. The handler stored under the default-constructor
 * channel name then creates ids 1 and 2, SessionHandler kind 0 removes id 1 and kind 1 clears the
 * manager, and each step is followed by a print of the strong-reference keys. Scanner and share
 * method calls follow, with the application's recorded broadcasts printed between them.
 */
package camera.pigeon

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start: does the host's part (Flutter's engine and the plug-in registry) under Robolectric,
 * which is the Android host, and prints every reply.
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {
    @Test
    fun run() {
        val registrar = D4.j(D4.PigeonInstanceManager())
        ChannelHandler(ChannelHandler(D4.x0_2(registrar), 0), 0).attach(registrar)
        val reply = BasicMessageChannel.Reply { println("reply: $it") }
        // getValue throws if nothing is stored under this name yet, so the attach call above has
        // to run first.
        val create = registrar.a.getValue(D4.M0_2.a)
        create.onMessage(listOf(1L), reply)
        create.onMessage(listOf(2L), reply)
        println("instances: ${registrar.c.d.keys}")
        SessionHandler(registrar.c, 0).onMessage(listOf(1L), reply)
        println("strong references: ${registrar.c.d.keys}")
        SessionHandler(registrar.c, 1).onMessage(null, reply)
        println("after clear: ${registrar.c.d.keys}")

        val result = object : MethodChannel.Result {
            override fun success(value: Any?) = println("success: $value")

            override fun notImplemented() = println("notImplemented")
        }
        val application = RuntimeEnvironment.getApplication()
        val scanner = ChannelHandler(M1.l_2(application, true), 19)
        scanner.onMethodCall(MethodCall("isAvailable"), result)
        scanner.onMethodCall(MethodCall("startScanning"), result)
        shadowOf(application).broadcastIntents.forEach { println("broadcast: ${it.action} ${it.extras}") }
        val share = ChannelHandler(A4.d_2("shared text"), 0)
        share.onMethodCall(MethodCall("getSharedData"), result)
        share.onMethodCall(MethodCall("getSharedData"), result)
    }
}
