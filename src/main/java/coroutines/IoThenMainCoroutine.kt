package coroutines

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
