// Stand-in for Flutter's binary message reply.
package t0

fun interface K_2 {
    fun g(reply: Any?)
}
