package com.homework.alrato.util

/**
 * SmartDrop's log sink: each message comes as a deferred supplier and its text is built only
 * when debug logging is on.
 */
class DiagnosticRecorder : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        AlraToLog.logDebugLazy { (message as Function0<*>).invoke().toString() }
    }
}
