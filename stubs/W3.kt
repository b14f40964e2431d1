// Stand-in for a consumer.
package W3

fun interface a_2 {
    fun f(value: Any?)
}
