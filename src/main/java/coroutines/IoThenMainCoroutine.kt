package coroutines

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

object Coroutines {
    /**
     * Runs ioBlock on Dispatchers.IO, then mainBlock with its result on the caller's dispatcher.
     */
    suspend fun ioThenMain(mainBlock: ((data: Any?) -> Unit), ioBlock: (suspend () -> Any)) {
        val scope = CoroutineScope(Dispatchers.IO)
        val mainData = scope.async {
            ioBlock()
        }.await()
        mainBlock(mainData)
    }
}

/**
 * The block that launch runs: Coroutines.ioThenMain with the given blocks. The completion argument
 * is not used; launch supplies its own.
 */
class IoThenMainCoroutine(
    private val mainBlock: (data: Any?) -> Unit,
    private val ioBlock: suspend () -> Any,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Coroutines.ioThenMain(mainBlock, ioBlock)
}
