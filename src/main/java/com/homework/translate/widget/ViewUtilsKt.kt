/*
 * Sets a view's visibility only when it changes, and yields null for a null receiver.
 */
package com.homework.translate.widget

import android.view.View

fun View?.setViewVisibility(visibility: Int): Unit? {
    return this?.run {
        if (this.visibility != visibility) {
            this.visibility = visibility
        }
    }
}
