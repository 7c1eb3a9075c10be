package androidx.room

/**
 * Marks a class or interface as a Data Access Object.
 *
 * Data Access Objects are the main classes where you define your database interactions. They can
 * include a variety of query methods.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
public annotation class Dao
