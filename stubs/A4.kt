// Stand-in for the share plug-in's holder of the shared data.
package A4

class d_2(var sharedData: String?)
