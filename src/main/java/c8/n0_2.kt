package c8

import app.coroutine.context.a_2
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Has an event queue associated with it.
 */
abstract class n0_2 : CoroutineDispatcher() {

    @JvmField
    var b: Long = 0

    // set once a use that is not unconfined has been counted
    @JvmField
    var c = false

    @JvmField
    var d: a_2<i0_2<*>>? = null

    /**
     * Processes next event in the current thread.
     * Returns `true` if there is an event to process,
     * should return immediately if there are no events to process.
     */
    fun c0(): Boolean {
        val queue1 = d ?: return false
        val head = queue1.b
        var task: i0_2<*>? = null
        if (head != queue1.c) {
            val elements = queue1.a
            val element = elements[head]
            // Clears the slot so the queue does not keep the task alive.
            elements[head] = null
            // The mask wraps the index only while elements.size is a power of two. Head equal to
            // tail means empty.
            queue1.b = (head + 1) and (elements.size - 1)
            task = element as i0_2<*>
        }
        if (task == null) return false
        task.run()
        return true
    }

    fun Z(task: i0_2<*>) {
        var queue1 = d
        if (queue1 == null) {
            queue1 = a_2()
            d = queue1
        }
        val elements = queue1.a
        val tail = queue1.c
        elements[tail] = task
        queue1.c = (tail + 1) and (elements.size - 1)
        val head = queue1.b
        // A tail that catches up with head means every slot is full.
        if (queue1.c == head) {
            // queue is full: move the elements into an array twice as large
            val size = elements.size
            val newElements = arrayOfNulls<Any>(size shl 1)
            elements.copyInto(newElements, startIndex = head)
            queue1.a.copyInto(newElements, queue1.a.size - queue1.b, endIndex = queue1.b)
            queue1.a = newElements
            queue1.b = 0
            // The old elements now fill slots 0 until size, in order.
            queue1.c = size
        }
    }

    /**
     * Adds one use of the given kind to the use count.
     */
    fun a0(unconfined: Boolean) {
        b += Y(unconfined)
        if (!unconfined) c = true
    }

    /**
     * Shuts down only when the count drops to zero or below and a use that is not unconfined was
     * counted at some point.
     */
    fun X(unconfined: Boolean) {
        b -= Y(unconfined)
        if (b > 0) return
        if (c) shutdown()
    }

    /**
     * An unconfined use weighs 2^32 and any other use weighs 1, so the high half of b counts
     * unconfined uses. Two unconfined and three other uses give b = 2·2^32 + 3.
     */
    fun Y(unconfined: Boolean) =
        if (unconfined) 1L shl 32 else 1L

    /**
     * True while at least one unconfined use is counted.
     */
    fun b0(): Boolean = b >= Y(true)

    open fun shutdown() {}
}
