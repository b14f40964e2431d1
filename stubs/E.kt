// Stand-in for CameraX's capture node, implemented by its creator.
package E

interface CaptureNode {
    val i: Any?

    fun i(image: Any)

    fun k(error: O.e_2)
}
