/*
 * Builds and shows a popup tip that drops down below an anchor view. The init block creates a
 * DesignPopupWindow at the given size, which defaults to wrap content, with an empty ColorDrawable
 * background and outside touch and focus turned on. The setters store the offsets, anchor, tag
 * width and outside-touch flag, and each returns the builder for chaining. show() builds a new
 * GradleUxcTipsView on each call, sets it as the window's content and shows the window under
 * mViewParent. dismiss() closes the window and nulls it, so a later show() returns the view
 * without displaying it.
 */
package com.baidu.homework.activity.user.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.design.widget.DesignPopupWindow

/**
 * Description : 年级气泡提示框
 */
class GradeTipsBuilder @JvmOverloads constructor(mContext: Context, width: Int = ViewGroup.LayoutParams.WRAP_CONTENT, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT) {
    /**
     * Tag width given to each new GradleUxcTipsView in show(); it stays 0 until setTipsTagWidth is
     * called.
     */
    private var mWidth = 0
    var mXoff = 0
    var mYoff = 0
    var mContext: Context = mContext
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 12313, arrayOf<Class<*>?>(Context::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var mOutsideTouchable = true
    var mViewParent: View? = null

    /**
     * Created in init and cleared by dismiss(); nothing in this class creates it again.
     */
    var popWindow: PopupWindow? = null
    /**
     * Stores the flag and applies it to the existing window, if there is one.
     */
    fun setOutsideTouchable(outsideTouchable: Boolean): GradeTipsBuilder {
        mOutsideTouchable = outsideTouchable
        popWindow?.isOutsideTouchable = outsideTouchable
        return this
    }

    fun setPopWindowOffset(xoff: Int, yoff: Int): GradeTipsBuilder {
        mXoff = xoff
        mYoff = yoff
        return this
    }

    fun setViewParent(parent: View?): GradeTipsBuilder {
        mViewParent = parent
        return this
    }

    fun setTipsTagWidth(width: Int): GradeTipsBuilder {
        mWidth = width
        return this
    }

    fun show(): View {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 12314, arrayOf<Class<*>?>(), View::class.java)
        if (result.isSupported) {
            return result.result as View
        }
        val gradleUxcTipsView = GradleUxcTipsView(mContext)
        gradleUxcTipsView.setTipsTagWidth(mWidth)
        // With no window, the freshly built view is returned but never shown.
        if (popWindow == null) {
            return gradleUxcTipsView
        }
        popWindow!!.contentView = gradleUxcTipsView
        // An already visible window only gets the new content; it is not moved to the current
        // offsets or anchor.
        if (popWindow!!.isShowing) {
            return gradleUxcTipsView
        }
        if (popWindow != null) {
            popWindow!!.showAsDropDown(mViewParent, mXoff, mYoff)
        }
        return gradleUxcTipsView
    }

    fun dismiss() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 12315, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        if (popWindow != null) {
            popWindow!!.dismiss()
        }
        popWindow = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * init runs after the property initializers, so popWindow is null here and the window is
     * always created.
     */
    init {
        mOutsideTouchable = true
        if (popWindow == null) {
            popWindow = DesignPopupWindow(width, height)
            //设置各个属性
            popWindow!!.setBackgroundDrawable(ColorDrawable())
            popWindow!!.isOutsideTouchable = mOutsideTouchable
            popWindow!!.isFocusable = true
        }
    }
}
