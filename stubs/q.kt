// Stand-in for a view predicate.
package q

import android.view.View

fun interface a_2 {
    fun f(view: View): Boolean
}
