/*
 * Extends the event delegate with a step that builds its view inside an optional FrameLayout
 * parent.
 */
package com.homework.handwriting.delegate

import android.content.Context
import android.widget.FrameLayout

interface IBottomContainerEventDelegate : IEventDelegate {
    fun initView(context: Context, parentView: FrameLayout?)
}
