package app.eventloop

/**
 * Stand-in for kotlinx.coroutines' internal CompletedExceptionally: a state completed with the
 * failure `a`.
 */
class q_2(@JvmField val a: Throwable)
