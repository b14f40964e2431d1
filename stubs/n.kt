// Stand-in for the app's text field.
package n

import android.content.Context
import android.view.View

open class u_2(context: Context) : View(context)
