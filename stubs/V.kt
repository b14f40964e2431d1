// Stand-in for CameraX's screen flash wrapper.
package V

class h_2 {
    val b = Any()
    var d: J.N0_2? = null

    fun c() {
        d?.a()
        d = null
    }
}
