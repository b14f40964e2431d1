// Stand-in for the scanner plug-in's state.
package M1

import android.content.Context

class l_2(val context: Context, val available: Boolean)
