package app.coroutine.context

/**
 * Stand-in for kotlinx.coroutines' internal Symbol: a named marker compared by identity.
 */
class Symbol(@JvmField val symbol: String) {
    override fun toString() = "<$symbol>"
}
