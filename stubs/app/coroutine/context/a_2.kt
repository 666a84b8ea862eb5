package app.coroutine.context

/**
 * Stand-in for kotlinx.coroutines' internal ArrayQueue: a ring buffer of elements `a` (its size a
 * power of two), head index `b` and tail index `c`; head equal to tail means empty. c8.n0_2 adds,
 * removes and grows it.
 */
class a_2<T : Any> {
    @JvmField
    var a = arrayOfNulls<Any>(16)

    @JvmField
    var b = 0

    @JvmField
    var c = 0
}
