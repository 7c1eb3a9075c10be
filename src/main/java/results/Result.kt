package results

/**
 * kotlin.Result for the Java callbacks that hand a result to Kotlin functions or read one: Java
 * can't box or unbox that inline class itself.
 */
object Result {

    /** The value as a successful kotlin.Result, boxed. */
    @JvmStatic
    fun of(value: Any?): Any = kotlin.Result.success(value)

    /** The value a boxed kotlin.Result holds, or null for a failure. */
    @JvmStatic
    fun valueOf(result: Any?): Any? = (result as kotlin.Result<*>).getOrNull()

    /** The error as a failed kotlin.Result, boxed. */
    @JvmStatic
    fun failure(error: Throwable): Any = kotlin.Result.failure<Any?>(error)

    /** Whether a boxed kotlin.Result holds a failure. */
    @JvmStatic
    fun isFailure(result: Any?): Boolean = (result as kotlin.Result<*>).isFailure
}
