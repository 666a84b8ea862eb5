/*
 * Checks, under Robolectric, coroutine helpers reached through AdsHelper and the app's context and
 * event-loop code. The tests cover an IO block handing its result on, thread-context elements
 * being set and undone, an event loop's unconfined queue and use counts, asynchronous handlers,
 * result wrapping and scope creation. Each test builds its own objects, so none relies on
 * another's state or order.
 */
package coroutines

import android.os.Looper
import android.os.Message
import app.ads.AdsHelper
import app.coroutine.context.restoreThreadContext
import app.coroutine.context.threadElementCount
import app.coroutine.context.updateThreadContext
import app.eventloop.CompletedExceptionally
import app.eventloop.CompletedWithCancellation
import app.main.handler.createHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ThreadLocalRandom
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

@RunWith(RobolectricTestRunner::class)
class CoroutineJobsTest {

    @Test
    fun ioThenMainHandsTheIoResultToTheMainBlock() {
        // launched the way FilesFragment does it
        val done = CountDownLatch(1)
        var got: Any? = null
        val io: suspend () -> Any = { Thread.currentThread().name }
        // The IO block returns the name of the thread it runs on; the callback stores that name
        // and releases the latch.
        AdsHelper.createCoroutineScope(Dispatchers.IO).launch(block = IoThenMainCoroutine({ got = it; done.countDown() }, io, null))
        assertTrue(done.await(5, TimeUnit.SECONDS))
        // Dispatchers.IO threads are named DefaultDispatcher-worker-N, so this prefix shows the
        // block ran on the IO pool and its result reached the callback.
        assertTrue(got.toString().startsWith("DefaultDispatcher"))
        assertSame(ThreadLocalRandom.current(), random.ThreadLocalRandomProvider().getImpl())
    }

    /**
     * Saves the ThreadLocal's old value when applied and puts it back when restored; the key is a
     * parameter so that two elements can sit in one context.
     */
    class Element(val local: ThreadLocal<String?>, val value: String, override val key: CoroutineContext.Key<*>) :
        ThreadContextElement<String?> {
        override fun updateThreadContext(context: CoroutineContext): String? = local.get().also { local.set(value) }
        override fun restoreThreadContext(context: CoroutineContext, oldState: String?) = local.set(oldState)
    }

    object KeyA : CoroutineContext.Key<Element>
    object KeyB : CoroutineContext.Key<Element>

    @Test
    fun threadContextUpdatesThenRestoresInReverse() {
        val local = ThreadLocal<String?>().apply { set("0") }
        val none = Dispatchers.IO.updateThreadContext(null)
        Dispatchers.IO.restoreThreadContext(none)
        assertEquals(0, Dispatchers.IO.threadElementCount())
        assertEquals("0", local.get())

        val a = Element(local, "a", KeyA)
        /**
         * With exactly one element, the count comes back as that element itself rather than as a
         * number.
         */
        assertSame(a, (a + Dispatchers.IO).threadElementCount())
        val one = (a + Dispatchers.IO).updateThreadContext(null)
        assertEquals("a", local.get())
        (a + Dispatchers.IO).restoreThreadContext(one)
        assertEquals("0", local.get())

        val both = a + Element(local, "b", KeyB)
        assertEquals(2, both.threadElementCount())
        /**
         * Here a is applied before b, so b's value is the one left set.
         */
        val state = both.updateThreadContext(2)
        assertEquals("b", local.get())
        both.restoreThreadContext(state)
        /**
         * Undoing in reverse sets b back to "a", then a back to "0"; forward order would end on
         * "a".
         */
        assertEquals("0", local.get())
    }

    class Loop : app.eventloop.EventLoop() {
        var shutDown = false
        override fun dispatch(context: CoroutineContext, block: Runnable) = block.run()
        override fun shutdown() { shutDown = true }
    }

    class Task(val out: MutableList<Int>, val i: Int) : app.eventloop.DispatchedTask<Any>() {
        override fun run() { out.add(i) }
    }

    @Test
    fun eventLoopQueueGrowsWhileWrappedAndKeepsOrder() {
        val loop = Loop()
        val out = ArrayList<Int>()
        assertFalse(loop.processUnconfinedEvent())
        // Ten tasks added and then drained leave head and tail both at slot 10 of the 16 slots.
        for (i in 0 until 10) loop.dispatchUnconfined(Task(out, i))
        while (loop.processUnconfinedEvent()) {}
        // Twenty more tasks wrap past the array's end and exceed its 16 slots, so the queue grows
        // to 32 and must keep the wrapped tasks in order.
        for (i in 10 until 30) loop.dispatchUnconfined(Task(out, i))
        assertEquals(32, loop.unconfinedQueue!!.elements.size)
        while (loop.processUnconfinedEvent()) {}
        assertEquals((0 until 30).toList(), out)
    }

    @Test
    fun eventLoopShutsDownOnlyAfterLastConfinedUse() {
        val loop = Loop()
        loop.incrementUseCount(true)
        loop.decrementUseCount(true)
        // A use counted with true that drops back to zero does not shut the loop down.
        assertFalse(loop.shutDown)
        loop.incrementUseCount(false)
        loop.incrementUseCount(true)
        assertTrue(loop.isUnconfinedLoopActive())
        loop.decrementUseCount(true)
        // The unconfined loop goes inactive once the use counted with true ends, even though the
        // use counted with false is still held.
        assertFalse(loop.isUnconfinedLoopActive())
        assertFalse(loop.shutDown)
        loop.decrementUseCount(false)
        assertTrue(loop.shutDown)
    }

    @Test
    fun createHandlerIsAsyncOnlyWhenAsked() {
        for (async in listOf(true, false)) {
            val message = Message.obtain(createHandler(Looper.getMainLooper(), async))
            // Handler sets the asynchronous flag while enqueuing a message, so the message is sent
            // before the flag is checked.
            message.sendToTarget()
            assertEquals(async, message.isAsynchronous)
        }
    }

    @Test
    fun resultsWrapAndUnwrap() {
        val failure = IllegalStateException("x")
        // A failed Result becomes CompletedExceptionally carrying that very exception, which
        // unwrapping throws again.
        val wrapped = AdsHelper.wrapResult(Result.failure<Int>(failure), null) as CompletedExceptionally
        assertSame(failure, wrapped.cause)
        assertThrows(IllegalStateException::class.java) { runBlocking { AdsHelper.unwrapResult(wrapped) } }
        val ok = Result.success(5)
        // A success without a cancellation handler passes through unchanged; with a handler, it is
        // paired with that handler.
        assertEquals(ok, AdsHelper.wrapResult(ok, null))
        val onCancel: (Throwable) -> Unit = {}
        assertEquals(CompletedWithCancellation(ok, onCancel), AdsHelper.wrapResult(ok, onCancel))
        assertEquals(7, runBlocking { AdsHelper.unwrapResult(7) })
    }

    @Test
    fun scopeGetsItsOwnJobOnlyWhenTheContextHasNone() {
        val job = Job()
        // A Job already in the context stays the scope's Job; without one, the scope gets a new,
        // active Job.
        assertSame(job, AdsHelper.createCoroutineScope(job + Dispatchers.IO).coroutineContext[Job])
        val added = AdsHelper.createCoroutineScope(Dispatchers.IO).coroutineContext[Job]!!
        assertTrue(added.isActive)
        AdsHelper.emptyJob(job)
        assertEquals(0, job.children.count())
    }
}
