/*
 * Null-tolerant View extension that writes visibility only when it changes.
 */
package com.homework.translate.widget

import android.view.View

fun View?.setVisible(visibility: Int) = this?.let {
    if (this.visibility != visibility) {
        this.visibility = visibility
    }
}
