/*
 * Tag-holding logger whose d and w methods ignore their message.
 */
package com.dradenor.activity.result

/**
 * Logger inner package
 */

internal class ActivityResultLogger(
        private val tag: String
){

    fun d(msg: String) {
    }

    fun w(msg: String) {
    }
}
