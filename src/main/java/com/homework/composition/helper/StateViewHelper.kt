package com.homework.composition.helper

import android.content.Context
import android.view.ViewGroup

/**
 * Holds the composition page's state container: the loading view goes into it while a search
 * runs, and is taken out again when the result arrives.
 */
class StateViewHelper {
    var container: ViewGroup? = null
    var context: Context? = null

    fun hideLoading() {
        container?.removeAllViews()
    }
}
