package f5

/**
 * Stand-in for kotlinx.coroutines' internal Symbol: a named marker compared by identity.
 */
class a_2(@JvmField val a: String, @JvmField val b: Int) {
    override fun toString() = "<$a>"
}
