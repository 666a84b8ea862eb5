package app.eventloop

/**
 * Stand-in for kotlinx.coroutines' internal CompletedWithCancellation: a result with the handler
 * `onCancellation` to call if it is cancelled.
 */
data class CompletedWithCancellation(@JvmField val result: Any?, @JvmField val onCancellation: (Throwable) -> Unit)
