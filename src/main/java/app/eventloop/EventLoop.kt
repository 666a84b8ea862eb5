package app.eventloop

import app.coroutine.context.ArrayQueue
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Has an event queue associated with it.
 */
abstract class EventLoop : CoroutineDispatcher() {

    @JvmField
    var useCount: Long = 0

    // set once a use that is not unconfined has been counted
    @JvmField
    var shared = false

    @JvmField
    var unconfinedQueue: ArrayQueue<DispatchedTask<*>>? = null

    /**
     * Processes next event in the current thread.
     * Returns `true` if there is an event to process,
     * should return immediately if there are no events to process.
     */
    fun processUnconfinedEvent(): Boolean {
        val queue = unconfinedQueue ?: return false
        val head = queue.head
        var task: DispatchedTask<*>? = null
        if (head != queue.tail) {
            val elements = queue.elements
            val element = elements[head]
            // Clears the slot so the queue does not keep the task alive.
            elements[head] = null
            // The mask wraps the index only while elements.size is a power of two. Head equal to
            // tail means empty.
            queue.head = (head + 1) and (elements.size - 1)
            task = element as DispatchedTask<*>
        }
        if (task == null) return false
        task.run()
        return true
    }

    fun dispatchUnconfined(task: DispatchedTask<*>) {
        var queue = unconfinedQueue
        if (queue == null) {
            queue = ArrayQueue()
            unconfinedQueue = queue
        }
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        queue.tail = (tail + 1) and (elements.size - 1)
        val head = queue.head
        // A tail that catches up with head means every slot is full.
        if (queue.tail == head) {
            // queue is full: move the elements into an array twice as large
            val size = elements.size
            val newElements = arrayOfNulls<Any>(size shl 1)
            elements.copyInto(newElements, startIndex = head)
            queue.elements.copyInto(newElements, queue.elements.size - queue.head, endIndex = queue.head)
            queue.elements = newElements
            queue.head = 0
            // The old elements now fill slots 0 until size, in order.
            queue.tail = size
        }
    }

    /**
     * Adds one use of the given kind to the use count.
     */
    fun incrementUseCount(unconfined: Boolean) {
        useCount += delta(unconfined)
        if (!unconfined) shared = true
    }

    /**
     * Shuts down only when the count drops to zero or below and a use that is not unconfined was
     * counted at some point.
     */
    fun decrementUseCount(unconfined: Boolean) {
        useCount -= delta(unconfined)
        if (useCount > 0) return
        if (shared) shutdown()
    }

    /**
     * An unconfined use weighs 2^32 and any other use weighs 1, so the high half of useCount counts
     * unconfined uses. Two unconfined and three other uses give useCount = 2·2^32 + 3.
     */
    fun delta(unconfined: Boolean) =
        if (unconfined) 1L shl 32 else 1L

    /**
     * True while at least one unconfined use is counted.
     */
    fun isUnconfinedLoopActive(): Boolean = useCount >= delta(true)

    open fun shutdown() {}
}
