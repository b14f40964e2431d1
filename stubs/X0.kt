// Stand-in for AndroidX core's wrapper of InputContentInfo.
package X0

import android.content.ClipDescription
import android.net.Uri
import android.view.inputmethod.InputContentInfo

class h_2(private val info: InputContentInfo) {
    fun k() {
        info.requestPermission()
    }

    fun i(): Any? = info

    fun getDescription(): ClipDescription = info.description

    fun j(): Uri = info.contentUri

    fun l(): Uri? = info.linkUri
}
