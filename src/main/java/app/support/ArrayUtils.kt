package app.support

/** The array helper (prependArray) under the name some callers use; DebugLogger holds it. */
typealias ArrayUtils = DebugLogger
