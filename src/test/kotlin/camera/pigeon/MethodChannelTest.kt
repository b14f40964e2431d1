/*
 * Checks the method-call side of ChannelHandler with a Result that records success values and
 * notImplemented markers in call order.
 */
package camera.pigeon

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MethodChannelTest {
    private val answers = ArrayList<Any?>()
    private val result = object : MethodChannel.Result {
        override fun success(value: Any?) {
            answers.add(value)
        }

        override fun notImplemented() {
            answers.add("notImplemented")
        }
    }

    @Test
    fun scannerCommandsGoOutAsBroadcasts() {
        val application = RuntimeEnvironment.getApplication()
        val handler = ChannelHandler(M1.l_2(application, true), 19)
        handler.onMethodCall(MethodCall("startScanning"), result)
        handler.onMethodCall(MethodCall("stopScanning"), result)
        val sent = shadowOf(application).broadcastIntents
        assertEquals(listOf("com.symbol.datawedge.api.ACTION", "com.symbol.datawedge.api.ACTION"), sent.map { it.action })
        assertEquals(
            listOf("START_SCANNING", "STOP_SCANNING"),
            sent.map { it.getStringExtra("com.symbol.datawedge.api.SOFT_SCAN_TRIGGER") },
        )
        handler.onMethodCall(MethodCall("isAvailable"), result)
        handler.onMethodCall(MethodCall("scan"), result)
        assertEquals(listOf(true, "notImplemented"), answers)
    }

    @Test
    fun sharedDataIsHandedOutOnce() {
        val holder = A4.d_2("shared text")
        val handler = ChannelHandler(holder, 0)
        handler.onMethodCall(MethodCall("getSharedData"), result)
        handler.onMethodCall(MethodCall("getSharedData"), result)
        handler.onMethodCall(MethodCall("setSharedData"), result)
        assertEquals(listOf("shared text", null, "notImplemented"), answers)
    }
}
