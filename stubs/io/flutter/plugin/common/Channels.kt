// Stand-in for Flutter's message and method channel interfaces.
package io.flutter.plugin.common

class MethodCall(val method: String)

class MethodChannel {
    fun interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    /**
     * Unlike Flutter's Result, this lacks error().
     */
    interface Result {
        fun success(value: Any?)

        fun notImplemented()
    }
}

class BasicMessageChannel {
    fun interface MessageHandler {
        fun onMessage(message: Any?, reply: Reply)
    }

    fun interface Reply {
        fun reply(response: Any?)
    }
}
