// Stand-in for a consumer.
package i4

fun interface n_2 {
    fun f(value: Any?)
}
