// Stand-in for CameraX's settable future and surface output, each holding a completer.
package Z

class n_2 {
    var o: G0.i_2? = null
}

class p_2 {
    var t: G0.i_2? = null
}
