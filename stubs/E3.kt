// Stand-in for a task's success and failure listeners.
package E3

fun interface g_2 {
    fun b(value: Any?)
}

fun interface h_2 {
    fun onFailure(exception: Exception)
}
