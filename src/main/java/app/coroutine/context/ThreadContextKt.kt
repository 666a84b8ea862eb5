/*
 * Saves and restores per-thread values for every ThreadContextElement in a coroutine context.
 * threadElementCount folds the context once to learn how many such elements exist.
 * updateThreadContext applies them and returns an opaque state, which must later be passed
 * unchanged to restoreThreadContext on the same context to undo them.
 */
package app.coroutine.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

private val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

// Folds to 0 when no element is present, to the element itself when there is exactly one,
// and to the number of elements otherwise.
fun CoroutineContext.threadElementCount(): Any {
    return fold(0, countAccumulator)!!
}

private val countAccumulator =
    { old: Any?, element: CoroutineContext.Element ->
        if (element is ThreadContextElement<*>) {
            // A non-Int accumulator is the single element kept so far, so it counts as 1 and the
            // second element yields 2; for elements A, B, C the fold goes 0, A, 2, 3.
            val count = old as? Int ?: 1
            if (count == 0) element else count + 1
        } else old
    }

@Suppress("UNCHECKED_CAST")
fun CoroutineContext.updateThreadContext(old: Any?): Any? {
    val count = old ?: threadElementCount()
    // The sentinel tells restoreThreadContext that there is nothing to undo.
    if (count === 0) return NO_THREAD_ELEMENTS
    return if (count is Int) {
        // Each element's updateThreadContext runs in fold order, and its previous value is stored
        // at the same index as the element.
        fold(ThreadState(this, count), threadStateAccumulator)
    } else {
        (count as ThreadContextElement<Any?>).updateThreadContext(this)
    }
}

@Suppress("UNCHECKED_CAST")
fun CoroutineContext.restoreThreadContext(oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return

    if (oldState is ThreadState) {
        // Walks backwards so that the last element applied is undone first.
        for (i in oldState.elements.indices.reversed()) {
            oldState.elements[i]!!.restoreThreadContext(this, oldState.values[i])
        }
    } else
        (fold(null, findFirstUpdater) as ThreadContextElement<Any?>).restoreThreadContext(
            this,
            oldState,
        )
}

@Suppress("UNCHECKED_CAST")
private val threadStateAccumulator =
    { state: ThreadState, element: CoroutineContext.Element ->
        if (element is ThreadContextElement<*>) {
            val oldValue = element.updateThreadContext(state.context)
            state.values[state.index] = oldValue
            state.index++
            state.elements[state.index - 1] = element as ThreadContextElement<Any?>
        }
        state
    }

private val findFirstUpdater =
    { current: ThreadContextElement<*>?, element: CoroutineContext.Element ->
        current ?: element as? ThreadContextElement<*>
    }

// Holds each element's previous value and the element itself, in fold order.
private class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField
    val values = arrayOfNulls<Any>(n)

    @JvmField
    val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)

    @JvmField
    var index = 0
}
