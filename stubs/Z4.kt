// Stand-in for a receiver of failure messages.
package Z4

fun interface c_2 {
    fun f(message: String)
}
