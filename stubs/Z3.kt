// Stand-in for Flutter's method channel result.
package Z3

interface i_2 : y4.o_2 {
    fun success(value: Any?)

    fun notImplemented()
}
