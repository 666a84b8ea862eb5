/*
 * Builds Handlers bound to a Looper, optionally asynchronous, and wraps one for the main looper as
 * a coroutine dispatcher. The async path is reached through reflection and falls back to a plain
 * Handler when the hidden constructor is absent.
 */
package app.main.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

@Volatile
private var choreographer: Choreographer? = null

/**
 * Any exception while building the dispatcher leaves it null instead of failing initialization.
 */
private val mainHandlerContext = runCatching {
    createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher(null)
}.getOrNull()

fun createHandler(looper: Looper, async: Boolean): Handler {
    if (!async) return Handler(looper)
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
    } else {
        // Before API 28 an async handler is only reachable through the hidden constructor
        val ctor = try {
            Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
        } catch (e: NoSuchMethodException) {
            return Handler(looper)
        }
        ctor.newInstance(looper, null, true)
    }
}
