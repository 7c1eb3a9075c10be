/*
 * Contract a homepage holder uses to report being shown or hidden, with a separate call for
 * complete visibility.
 */
package com.baidu.homework.activity.newhomepage.base.listener

interface HomePageHolderVisibleListener {
    fun informVisibility(visible: Boolean)
    fun informCompletedVisibility(visible: Boolean)
}
