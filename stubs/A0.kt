// Stand-in for a fetch that a future completes with.
package A0

fun interface m_2 {
    fun a(): Any?
}
