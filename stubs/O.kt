// Stand-in for a capture request, a capture error and the keyboard's input content.
package O

import android.content.ClipData

class p_2(val a: Int)

class e_2(val a: Int, val b: J.h0_2)

class l_2 : V0.c_2 {
    var j_2: Any? = null

    constructor(j_2: Any?) {
        this.j_2 = j_2
    }

    constructor(clip: ClipData, source: Int) {
        j = clip
        k = source
    }
}
