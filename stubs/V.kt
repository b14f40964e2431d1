// Stand-in for CameraX's screen flash wrapper.
package V

class ScreenFlashWrapper {
    val b = Any()
    var d: J.N0_2? = null

    fun c() {
        d?.a()
        d = null
    }
}
