package androidx.room

/**
 * Marks the entity as an FTS3 entity and sets the options for this entity.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
public annotation class Fts3(
    /**
     * Configures the tokenizer used by the index. Defaults to `simple`.
     */
    val tokenizer: String = "simple",
    /**
     * Specifies arguments passed to the tokenizer. See the following example if you want to
     * provide the tokenizer with a quoted string argument:
     *
     * ```
     * @Fts3(tokenizer = "custom", tokenizerArgs = ["\"arg-with-hyphen\""])
     * @Entity
     * class Example {
     *    ...
     * }
     * ```
     */
    val tokenizerArgs: Array<String> = []
)
