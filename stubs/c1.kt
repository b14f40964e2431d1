// Stand-in for a function that gives nothing back.
package c1

fun interface f0_2 {
    fun f(input: Any?): Any?
}
