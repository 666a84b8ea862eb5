package c5

/**
 * Stand-in for kotlinx.coroutines' internal recoverAndThrow: throws the failure of a completed
 * state (the stack-trace recovery of debug mode is left out).
 */
object a1_2 {
    @JvmStatic
    fun a(cause: Throwable): Nothing = throw cause
}
