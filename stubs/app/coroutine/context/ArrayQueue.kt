package app.coroutine.context

/**
 * Stand-in for kotlinx.coroutines' internal ArrayQueue: a ring buffer of elements (its size a
 * power of two), head index and tail index; head equal to tail means empty. app.eventloop.EventLoop
 * adds, removes and grows it.
 */
class ArrayQueue<T : Any> {
    @JvmField
    var elements = arrayOfNulls<Any>(16)

    @JvmField
    var head = 0

    @JvmField
    var tail = 0
}
