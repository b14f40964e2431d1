// Stand-in for a function that gives a future.
package B0

fun interface o_2 {
    fun f(input: Any?): Any?
}
