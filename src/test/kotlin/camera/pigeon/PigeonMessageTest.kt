/*
 * Checks the message side: create, remove and clear handlers acting on a PigeonInstanceManager,
 * and the replies from Dart callbacks. Messages are lists whose first element is an id. A handler
 * replies listOf(null) on success or a three-part error list on failure. The registrar keeps its
 * message handlers in a map keyed by channel name and shares its manager with them.
 */
package camera.pigeon

import io.flutter.plugin.common.BasicMessageChannel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PigeonMessageTest {
    private val registrar = D4.j(D4.PigeonInstanceManager())
    private val manager = registrar.c
    private val api = D4.x0_2(registrar)

    /**
     * Starts from the text no reply, so a handler that never replies fails the assertion instead
     * of looking like a null reply.
     */
    private fun send(handler: BasicMessageChannel.MessageHandler, id: Long): Any? {
        var reply: Any? = "no reply"
        handler.onMessage(listOf(id), BasicMessageChannel.Reply { reply = it })
        return reply
    }

    /**
     * Wraps the API in two ChannelHandlers and attaches them; the handler then stored under M0_2.a
     * is the one the tests send messages to.
     */
    private fun attached(): BasicMessageChannel.MessageHandler {
        ChannelHandler(ChannelHandler(api, 0), 0).attach(registrar)
        return registrar.a.getValue(D4.M0_2.a)
    }

    @Test
    fun attachThenCreateKeepsAnInstancePerId() {
        val handler = attached()
        assertEquals(listOf(null), send(handler, 1))
        assertEquals(listOf(null), send(handler, 2))
        // Each created instance wraps the API that was attached.
        assertSame(api, (manager.d[1L] as D4.Q0_2).a)
        assertEquals(setOf(1L, 2L), manager.d.keys)
    }

    @Test
    fun sameIdTwiceRepliesTheErrorAndKeepsTheFirst() {
        val handler = attached()
        send(handler, 1)
        val first = manager.d[1L]
        val reply = send(handler, 1) as List<*>
        assertEquals("IllegalArgumentException", reply[0])
        assertEquals("java.lang.IllegalArgumentException: Identifier has already been added: 1", reply[1])
        assertTrue((reply[2] as String).startsWith("Cause: null, Stacktrace: java.lang.IllegalArgumentException"))
        assertSame(first, manager.d[1L])
    }

    @Test
    fun removeDropsOnlyThatStrongReference() {
        manager.a(1, "one")
        manager.a(2, "two")
        assertEquals(listOf(null), send(SessionHandler(manager, 0), 1))
        assertEquals(listOf(null), send(SessionHandler(manager, 0), 9))
        assertEquals(mapOf(2L to "two"), manager.d)
        assertEquals(setOf(1L, 2L), manager.c.keys)
    }

    @Test
    fun clearEmptiesTheManager() {
        manager.a(1, "one")
        assertEquals(listOf(null), send(SessionHandler(manager, 1), 0))
        assertEquals(0, manager.b.size + manager.c.size + manager.d.size + manager.f.size)
    }

    @Test
    fun dartRepliesReportSuccessOrTheirError() {
        val results = ArrayList<Result<Unit>>()
        ChannelHandler(D4.C_2 { results.add(it) }, 3).reply(listOf(null))
        ChannelHandler(D4.C_2 { results.add(it) }, 0).reply(listOf("code", "message", "details"))
        assertTrue(results[0].isSuccess)
        val error = results[1].exceptionOrNull() as D4.FlutterError
        assertEquals(listOf("code", "message", "details"), listOf(error.code, error.message, error.details))
    }

    @Test
    fun anythingButAListIsTheChannelError() {
        val errors = ArrayList<D4.FlutterError>()
        ChannelHandler(D4.C_2 { errors.add(it.exceptionOrNull() as D4.FlutterError) }, 3).reply(null)
        ChannelHandler(D4.B_2 { errors.add(it.exceptionOrNull() as D4.FlutterError) }, 7).reply("reply")
        val channel = "dev.flutter.pigeon.camera_android_camerax."
        assertEquals(
            listOf("VideoRecordEventStart", "ZoomState").map {
                listOf("channel-error", "Unable to establish connection on channel: '$channel$it.pigeon_newInstance'.", "")
            },
            errors.map { listOf(it.code, it.message, it.details) },
        )
    }
}
