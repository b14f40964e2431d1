// Stand-in for CameraX's future helpers: the future transform and the immediate null future.
package U

fun interface a_2 {
    fun apply(input: Any?): M3.b_2
}

object i_2 {
    val k: M3.b_2 = G0.i_2().apply { set(null) }
}
