// Stand-in for AndroidX core's content builders and the hand-over of content to a view.
package V0

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.View

abstract class c_2 {
    var j: ClipData? = null
    var k = 0
    private var linkUri: Uri? = null
    private var extras: Bundle? = null

    fun i(linkUri: Uri?) {
        this.linkUri = linkUri
    }

    fun setExtras(extras: Bundle?) {
        this.extras = extras
    }

    fun build(): ContentInfo = ContentInfo.Builder(j!!, k).setLinkUri(linkUri).setExtras(extras).build()
}

class d_2 : c_2()

object S_2 {
    fun g(view: View, content: ContentInfo): ContentInfo? = view.performReceiveContent(content)
}
