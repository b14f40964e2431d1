// Stand-in for a function interface.
package I4

fun interface c_2 {
    fun apply_2(input: Any?): Any?
}
