// Stand-in for the scanner plug-in's state.
package M1

class l_2(val d: Any?, val a: Boolean)
