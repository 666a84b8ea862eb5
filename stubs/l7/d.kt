package l7

/**
 * Stand-in for the stdlib's Result.exceptionOrNull: a(result) is the Throwable of a failed kotlin
 * Result, else null.
 */
object d {
    @JvmStatic
    fun a(result: Any?): Throwable? = (result as? Result<*>)?.exceptionOrNull()
}
