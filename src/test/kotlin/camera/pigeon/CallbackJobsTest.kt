/*
 * Checks ChannelHandler kinds that forward one callback to one target each: an image-available
 * listener, capture-node delivery, failure messages, a view class matcher, screen-flash apply and
 * keyboard content committed to a field. Every test records what its target receives in the shared
 * seen list and compares the whole list, so the order of entries is part of each assertion.
 */
package camera.pigeon

import android.content.ClipDescription
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputContentInfo
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CallbackJobsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val seen = ArrayList<Any?>()

    /**
     * Builds a capture node whose current request is the given one, with null meaning no request.
     * Images it is handed go into seen as they are, and each error goes in as its request number,
     * message, code and cause.
     */
    private fun node(request: O.p_2?) = object : E.CaptureNode {
        override val i: Any? = request

        override fun i(image: Any) {
            seen.add(image)
        }

        override fun k(error: O.e_2) {
            seen.add(listOf(error.a, error.b.message, error.b.a, error.b.cause))
        }
    }

    @Test
    fun readerProxyCountsAndHandsTheReaderOn() {
        // The proxy hands the reader straight to this listener, which pulls the image; one event
        // is expected to raise k from 0 to 1.
        val owner = J.t0_2 { seen.add(it.acquireLatestImage()) }
        ChannelHandler(owner, 10).onImageAvailable { "image" }
        assertEquals(1, owner.k)
        assertEquals(listOf("image"), seen)
    }

    @Test
    fun captureNodeGetsTheImageOrTheFailureOfItsCurrentRequest() {
        val failure = IllegalStateException("closed")
        ChannelHandler(node(O.p_2(6)), 0).onImageAvailable { "image" }
        ChannelHandler(node(O.p_2(7)), 0).onImageAvailable { null }
        ChannelHandler(node(O.p_2(8)), 0).onImageAvailable { throw failure }
        ChannelHandler(node(null), 0).onImageAvailable { null }
        val message = "Failed to acquire latest image"
        assertEquals(listOf("image", listOf(7, message, 2, null), listOf(8, message, 2, failure)), seen)
    }

    @Test
    fun failureHandsOnItsMessageOrItsText() {
        ChannelHandler(Z4.c_2 { seen.add(it) }, 0).onFailure(RuntimeException("lost"))
        ChannelHandler(Z4.c_2 { seen.add(it) }, 0).onFailure(RuntimeException())
        assertEquals(listOf("lost", "java.lang.RuntimeException"), seen)
    }

    @Test
    fun viewMatchesAnyListedClass() {
        assertTrue(ChannelHandler(arrayOf(String::class.java, View::class.java), 0).f(n.u_2(context)))
        assertFalse(ChannelHandler(arrayOf(String::class.java), 0).f(n.u_2(context)))
    }

    @Test
    fun screenFlashRunsThePendingListener() {
        val flash = V.ScreenFlashWrapper()
        flash.d = J.N0_2 { seen.add("applied") }
        ChannelHandler(flash, 0).a()
        assertEquals(listOf("applied"), seen)
        assertNull(flash.d)
    }

    /**
     * Gives the content a URI, a labelled description and a link URI, so each one can be checked
     * on the ContentInfo the field receives.
     */
    private val content = O.l_2(X0.h_2(InputContentInfo(
        Uri.parse("content://images/1"), ClipDescription("picture", arrayOf("image/png")), Uri.parse("https://example.org/1"),
    )))

    /**
     * Registers the field as a receiver of image content, commits the content and returns the one
     * payload received; seen must be empty beforehand or single() throws.
     */
    private fun commit(flags: Int, options: Bundle?): ContentInfo {
        val field = n.u_2(context)
        field.setOnReceiveContentListener(arrayOf("image/*")) { _, payload -> seen.add(payload); null }
        assertTrue(ChannelHandler(field, 0).onCommitContent(content, flags, options))
        return seen.single() as ContentInfo
    }

    @Test
    fun committedContentGoesToTheField() {
        // Flag 1 is InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION; the payload must keep
        // the caller's option and also carry the wrapped info under the key checked below.
        val payload = commit(1, Bundle().apply { putString("option", "kept") })
        assertEquals(ContentInfo.SOURCE_INPUT_METHOD, payload.source)
        assertEquals(Uri.parse("content://images/1"), payload.clip.getItemAt(0).uri)
        assertEquals("picture", payload.clip.description.label)
        assertEquals(Uri.parse("https://example.org/1"), payload.linkUri)
        assertEquals("kept", payload.extras!!.getString("option"))
        assertTrue(payload.extras!!.containsKey("androidx.core.view.extra.INPUT_CONTENT_INFO"))
    }

    @Test
    fun harmlessMistakes() {
        ChannelHandler(V.ScreenFlashWrapper(), 0).a()
        assertEquals(listOf("apply: pendingListener is null!"), ShadowLog.getLogsForTag("ScreenFlashWrapper").map { it.msg })
        assertFalse(ChannelHandler(n.u_2(context), 0).onCommitContent(content, 1, null))
        assertNull(commit(0, null).extras)
    }
}
