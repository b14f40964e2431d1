// Stand-in for Flutter's message and method channel interfaces.
package y4

fun interface c_2 {
    fun onMethodCall(call: m_2, result: o_2)
}

fun interface b_2 {
    fun e(message: Any?, reply: t0.K_2)
}

fun interface n_2 {
    fun g(response: Any?)
}

class m_2(val a: String)

interface o_2
