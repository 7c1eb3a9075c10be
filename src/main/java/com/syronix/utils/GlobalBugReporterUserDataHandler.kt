/*
 * Declares one callback for attaching string key-value user data.
 */
package com.syronix.utils

interface GlobalBugReporterUserDataHandler {
    fun putUserData(key: String, value: String)
}
