package app.eventloop

/**
 * Stand-in for kotlinx.coroutines' internal CompletedExceptionally: a state completed with the
 * failure `cause`.
 */
class CompletedExceptionally(@JvmField val cause: Throwable)
