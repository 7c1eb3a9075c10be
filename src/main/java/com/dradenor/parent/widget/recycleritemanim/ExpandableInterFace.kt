/*
 * Contract for a list item with an optional expandable view and an expand/collapse animation.
 */
package com.dradenor.parent.widget.recycleritemanim

import android.view.View

interface ExpandableInterFace {
    val expandView: View?

    /**
     * 展开/折叠时需要执行的动画
     * @param isOpen 是否为展开
     */
    fun doCustomAnim(isOpen: Boolean)
}
