/*
 * Checks ChannelHandler kinds that take a CallbackToFutureAdapter completer, where each
 * attachCompleter call returns a tag and either stores the completer or completes it later. The
 * shutdown tests build a CameraX object whose rotation holder is lazy and whose executor runs
 * listeners inline, so completions happen inside set() on the calling thread. Other tests cover a
 * fetch on a background thread, completer fields, a stream-update listener on a session builder
 * and plain forwarding calls.
 */
package camera.pigeon

import android.view.OrientationEventListener
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import com.google.common.util.concurrent.Futures
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FutureJobsTest {
    private val repository = P.CameraRepository()
    private val seen = ArrayList<Any?>()
    /**
     * Lazy so that tests can tell whether shutdown forced it; the holder starts with one listener
     * and rotation 90, so their reset to -1 and an empty list is visible, and disable() records
     * disabled.
     */
    private val rotation = lazy {
        val listener = object : OrientationEventListener(RuntimeEnvironment.getApplication()) {
            override fun onOrientationChanged(orientation: Int) {}

            override fun disable() {
                seen.add("disabled")
            }
        }
        J.C0_2(listener, mutableListOf<Any>("listener"), 90)
    }
    private val system = J.CameraX({ seen.add("shut down") }, lazy { rotation.value }, repository, y3.P5.a())
    private val pending = Completer()

    /**
     * Each call attaches a new completer with kind 9 and checks the returned tag.
     */
    private fun shutdown(): Completer {
        val completer = Completer()
        assertEquals("CameraX shutdownInternal", ChannelHandler(system, 9).attachCompleter(completer))
        return completer
    }

    @Test
    fun shutdownCompletesAfterEveryCameraIsReleased() {
        val late = P.I_2 { pending }
        repository.b["0"] = P.I_2 { Futures.immediateFuture(null) }
        repository.b["1"] = late
        // Forces the rotation holder so that shutdown has one to reset.
        system.o.value
        val completer = shutdown()
        assertEquals(listOf("shut down", "disabled"), seen)
        assertEquals(-1 to emptyList<Any>(), rotation.value.d to rotation.value.c)
        assertTrue(repository.b.isEmpty())
        assertEquals(setOf(late), repository.c)
        assertFalse(completer.isDone)
        pending.set(null)
        assertTrue(completer.isDone && repository.c.isEmpty())
        assertNull(repository.d ?: repository.e)
    }

    @Test
    fun pendingShutdownSharesTheFutureAndEmptyOneEndsAtOnce() {
        repository.b["0"] = P.I_2 { pending }
        val first = shutdown()
        val second = shutdown()
        assertFalse(second.isDone)
        pending.set(null)
        assertTrue(first.isDone && second.isDone)
        assertTrue(shutdown().isDone)
        assertFalse(system.o.isInitialized())
    }

    @Test
    fun deinitKeepsItsCompleter() {
        // Kind 12 stores the completer as the repository's e rather than completing it.
        assertEquals("CameraRepository-deinit", ChannelHandler(repository, 12).attachCompleter(pending))
        assertSame(pending, repository.e)
    }

    @Test
    fun fetchRunsInTheBackgroundAndCompletes() {
        // The fetch returns the name of the thread it runs on. The tag is the fetch's toString
        // followed by a fetch@ number, and the result P5-background shows the work ran on P5's
        // background thread, which is why the test waits on a latch.
        val fetch = A0.m_2 { Thread.currentThread().name }
        val tag = ChannelHandler(fetch, 13).attachCompleter(pending) as String
        assertTrue(tag.matches(Regex("\\Q$fetch\\E \\[fetch@\\d+]")))
        val done = CountDownLatch(1)
        pending.addListener({ done.countDown() }, y3.P5.a())
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals("P5-background", pending.get())
    }

    @Test
    fun settableFutureAndSurfaceOutputKeepTheirCompleters() {
        val future = Z.n_2()
        val output = Z.SurfaceOutputImpl()
        assertEquals("SettableFuture hashCode: ${future.hashCode()}", ChannelHandler(future, 17).attachCompleter(pending))
        assertEquals("SurfaceOutputImpl close future complete", ChannelHandler(output, 18).attachCompleter(pending))
        assertEquals(listOf(pending, pending), listOf(future.o, output.t))
    }

    @Test
    fun streamUpdateTagsTheBuilderUntilCancelled() {
        val builder = P.L0()
        val tag = ChannelHandler(g0.VideoCapture(), builder).attachCompleter(pending)
        val key = "androidx.camera.video.VideoCapture.streamUpdate"
        assertEquals(String.format("%s[0x%x]", key, pending.hashCode()), tag)
        assertEquals(pending.hashCode(), (builder.b.n as P.z0_2).a[key])
        assertSame(pending, (builder.b.e.single() as g0.P_2).b)
        pending.cancel(false)
        assertTrue(builder.b.e.isEmpty())
    }

    @Test
    fun forwardingCallsReachTheirTargets() {
        assertSame(pending, ChannelHandler(B0.o_2 { pending }, 0).apply("input"))
        assertNull(ChannelHandler(c1.f0_2 { seen.add(it); null }, 0).apply_2("apply"))
        ChannelHandler(W3.a_2 { seen.add("W3 $it") }, 15).b(1)
        ChannelHandler(i4.n_2 { seen.add("i4 $it") }, 27).b(2)
        ChannelHandler(D4.L0 { seen.add("L0 $it") }, 0).b(3)
        assertEquals(listOf("apply", "W3 1", "i4 2", "L0 3"), seen)
        val holder = g0.I_2()
        // The holder must keep the very instance passed in, not a copy.
        ChannelHandler(holder, 0).c(J.l_2().also { seen.add(it) })
        assertSame(seen.last(), holder.u)
    }
}
