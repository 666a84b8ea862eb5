package app.eventloop

/**
 * Stand-in for kotlinx.coroutines' internal CompletedWithCancellation: a result `a` with the
 * handler `b` to call if it is cancelled.
 */
data class r_2(@JvmField val a: Any?, @JvmField val b: (Throwable) -> Unit)
