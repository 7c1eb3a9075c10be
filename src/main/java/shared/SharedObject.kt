package shared

/**
 * The one shared instance that AppListSupplier's type 2 hands out, the same object on every call.
 */
object SharedObject
