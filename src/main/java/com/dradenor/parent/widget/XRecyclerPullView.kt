/*
 * A pull-to-refresh list view built on RecyclerPullView that adds configurable empty, error and
 * no-network pages, plus a second empty view and error view shown below the list headers. Both of
 * those views are children of one vertical layout, which is handed to the base class's
 * header-empty slot; the show and dismiss methods choose which child is visible. setDataStatus
 * lets the base class handle a state first, then may switch to the error view, show a no-more hint
 * or show a custom footer. An add method must run before the matching show method has anything to
 * show. Most methods first ask PatchProxy whether it handles the call, and run their own body only
 * when it does not.
 */
package com.dradenor.parent.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.baidu.homework.common.ui.list.RecyclerPullView
import com.baidu.homework.common.ui.list.core.ListStateSwitcher
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import kotlin.jvm.JvmOverloads

open class XRecyclerPullView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerPullView(context, attrs) {

    /**
     * The error view from the latest addErrorViewHasHeader(view) call; setDataStatus reacts to
     * LIST_LOAD_ERROR only while this is non-null.
     */
    private var mFootErrorView: View? = null
    /**
     * The empty view from the latest addEmptyViewHasHeader(view) call; the show and dismiss
     * methods toggle it.
     */
    private var mFootEmptyView: View? = null

    /**
     * Inserted into the base footer; while non-null, both no-more states show it in place of the
     * footer's text view.
     */
    private var mCustomFooterView: View? = null

    /**
     * When true, LIST_NO_MORE_NO_MESSAGE shows the footer with a no-more text instead of leaving
     * it to the base class.
     */
    private var isAlwaysShowNoMoreHint = false

    /** Holds the empty and error views that show below the list's headers; the base shows it. */
    private val mFooterEmptyLayout: LinearLayout by lazy { LinearLayout(context).apply { orientation = LinearLayout.VERTICAL } }

    /** Background of the empty and error views below the headers; 0 keeps theirs. */
    var stanceBgRes = 0

    /** Click on an empty or error view that has no button of its own. */
    @set:JvmName("setStateClickListener")
    var onClickListener: OnClickListener? = null

    /**
     * Fills a newly inflated state view: the icon changes only for a nonzero drawableRes, the text
     * only for non-empty noDataText, and the button is shown only when btnText is non-empty. Text
     * color and background change only for positive ids, so btnText "Retry" with btnResId 0 keeps
     * the layout's own color. Children are looked up with ?. calls, so a layout without one of
     * them is skipped rather than failing.
     */
    private fun setCustomView(view: View, drawableRes: Int = 0, noDataText: String? = null, desText: String? = null, btnText: String? = null, btnResId: Int = 0, btnBgResId: Int = 0, listener: OnClickListener? = null) {
        // PatchProxy.proxy receives the arguments and their types; when its result isSupported is
        // true, the call was handled there and this body is skipped.
        if (!PatchProxy.proxy(arrayOf(view, drawableRes, noDataText, desText, btnText, btnResId, btnBgResId, listener), this, changeQuickRedirect, false, 51133, arrayOf<Class<*>>(View::class.java, Integer.TYPE, String::class.java, String::class.java, String::class.java, Integer.TYPE, Integer.TYPE, OnClickListener::class.java), Void.TYPE).isSupported) {
            if (drawableRes != 0) {
                view.findViewById<ImageView>(2131297155)?.setImageResource(drawableRes)
            }

            if (!TextUtils.isEmpty(noDataText)) {
                val noDataView = view.findViewById<TextView>(2131302262)
                noDataView?.visibility = View.VISIBLE
                noDataView?.text = noDataText
            }

            if (!TextUtils.isEmpty(btnText)) {
                val editContinue = view.findViewById<TextView>(2131302261)
                editContinue?.visibility = View.VISIBLE
                editContinue?.let {
                    it.text = btnText
                    if (btnResId > 0) {
                        it.setTextColor(ContextCompat.getColor(context, btnResId))
                    }
                    if (btnBgResId > 0) {
                        it.setBackgroundResource(btnBgResId)
                    }
                }

                editContinue?.setOnClickListener(listener)
            }
        }
    }

    /**
     * 自定义无数据空白页
     * drawableRes 图片res
     * noDataText  空白提示语
     */
    @JvmOverloads
    fun setCustomEmptyView(drawableRes: Int = 0, noDataText: String? = null, desText: String? = null, btnText: String? = null, btnResId: Int = 0, btnBgResId: Int = 0, listener: OnClickListener? = null) {
        if (PatchProxy.proxy(arrayOf(drawableRes, noDataText, desText, btnText, btnResId, btnBgResId, listener), this, changeQuickRedirect, false, 51131, arrayOf<Class<*>>(Integer.TYPE, String::class.java, String::class.java, String::class.java, Integer.TYPE, Integer.TYPE, OnClickListener::class.java), Void.TYPE).isSupported) {
            return
        }
        // Inflated without a parent; the !! on the next line throws if no view came back.
        val view: View? = LayoutInflater.from(context).inflate(2131493224, null)
        setCustomView(view!!, drawableRes, noDataText, desText, btnText, btnResId, btnBgResId, listener)
        setViewForType(ListStateSwitcher.StateViewType.EMPTY_VIEW, view)
    }

    /**
     * 自定义错误页
     * drawableRes 图片res
     * noDataText  空白提示语
     */
    @JvmOverloads
    fun setCustomErrorView(drawableRes: Int = 0, noDataText: String? = null, desText: String? = null, btnText: String? = null, btnResId: Int = 0, btnBgResId: Int = 0, listener: OnClickListener? = null) {
        if (PatchProxy.proxy(arrayOf(drawableRes, noDataText, desText, btnText, btnResId, btnBgResId, listener), this, changeQuickRedirect, false, 51129, arrayOf<Class<*>>(Integer.TYPE, String::class.java, String::class.java, String::class.java, Integer.TYPE, Integer.TYPE, OnClickListener::class.java), Void.TYPE).isSupported) {
            return
        }
        // The same arguments fill two separately inflated views, one for ERROR_VIEW and one for
        // NO_NETWORK_VIEW, so both states look alike. Each state needs its own instance because an
        // Android view can have only one parent.
        val errorView: View? = LayoutInflater.from(context).inflate(2131493225, null)
        setCustomView(errorView!!, drawableRes, noDataText, desText, btnText, btnResId, btnBgResId, listener)
        setViewForType(ListStateSwitcher.StateViewType.ERROR_VIEW, errorView)
        val neterrView: View? = LayoutInflater.from(context).inflate(2131493231, null)
        setCustomView(neterrView!!, drawableRes, noDataText, desText, btnText, btnResId, btnBgResId, listener)
        setViewForType(ListStateSwitcher.StateViewType.NO_NETWORK_VIEW, neterrView)
    }

    /**
     * Any exception from the base layout pass is caught and dropped here, so it does not reach the
     * caller.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (!PatchProxy.proxy(arrayOf<Any>(java.lang.Byte.valueOf(if (changed) 1.toByte() else 0.toByte()), Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(r), Integer.valueOf(b)), this, changeQuickRedirect, false, 51128, arrayOf<Class<*>>(java.lang.Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE), Void.TYPE).isSupported) {
            try {
                super.onLayout(changed, l, t, r, b)
            } catch (ec: Exception) {
            }
        }
    }

    fun addCustomFooterView(view: View?) {
        if (!PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 51139, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            // Index 0 places the view before the footer's existing children.
            mFooterLayout.addView(view, 0)
            mCustomFooterView = view
        }
    }

    /**
     * The view is appended to the shared layout, and the layout rather than the view goes to the
     * base class. Each call adds another child, while mFootEmptyView keeps only the latest one.
     */
    override fun addEmptyViewHasHeader(view: View?) {
        if (!PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 51137, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            mFootEmptyView = view
            mFooterEmptyLayout.addView(view)
            super.addEmptyViewHasHeader(mFooterEmptyLayout)
        }
    }

    fun addErrorViewHasHeader(view: View?) {
        if (!PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 51145, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            // Shares the same layout as the empty view, so showErrorViewHasHeader must hide the
            // empty child for this one to appear alone.
            mFootErrorView = view
            mFooterEmptyLayout.addView(view)
            super.addEmptyViewHasHeader(mFooterEmptyLayout)
        }
    }

    override fun addEmptyViewHasHeader(emptyIconId: Int, paddingTop: Int) {
        if (!PatchProxy.proxy(arrayOf(emptyIconId, paddingTop), this, changeQuickRedirect, false, 51138, arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE), Void.TYPE).isSupported) {
            // Goes through the three-argument overload into the full form, so the result is a view
            // with no text change and no button.
            addEmptyViewHasHeader(null as String?, emptyIconId, paddingTop)
        }
    }

    fun addErrorViewHasHeader(emptyName: String?, emptyIconId: Int, paddingTop: Int) {
        if (!PatchProxy.proxy(arrayOf(emptyName, Integer.valueOf(emptyIconId), Integer.valueOf(paddingTop)), this, changeQuickRedirect, false, 51146, arrayOf<Class<*>>(String::class.java, Integer.TYPE, Integer.TYPE), Void.TYPE).isSupported) {
            // Passes no button text, so the full form clicks the whole view through
            // onClickListener.
            addErrorViewHasHeader(emptyName, emptyIconId, paddingTop, null)
        }
    }

    override fun addEmptyViewHasHeader(emptyName: String?, emptyIconId: Int, paddingTop: Int) {
        if (!PatchProxy.proxy(arrayOf(emptyName, Integer.valueOf(emptyIconId), Integer.valueOf(paddingTop)), this, changeQuickRedirect, false, 51140, arrayOf<Class<*>>(String::class.java, Integer.TYPE, Integer.TYPE), Void.TYPE).isSupported) {
            addEmptyViewHasHeader(emptyName, emptyIconId, paddingTop, null)
        }
    }

    /**
     * Builds an error view from its own layout, in the same way as the full addEmptyViewHasHeader,
     * and registers it through addErrorViewHasHeader(view).
     */
    fun addErrorViewHasHeader(emptyName: String?, emptyIconId: Int, paddingTop: Int, btnText: String? = null, btnResId: Int = 0, btnBgResId: Int = 0, listener: OnClickListener? = null) {
        if (!PatchProxy.proxy(arrayOf(emptyName, Integer.valueOf(emptyIconId), Integer.valueOf(paddingTop), btnText, Integer.valueOf(btnResId), Integer.valueOf(btnBgResId), listener), this, changeQuickRedirect, false, 51147, arrayOf<Class<*>>(String::class.java, Integer.TYPE, Integer.TYPE, String::class.java, Integer.TYPE, Integer.TYPE, OnClickListener::class.java), Void.TYPE).isSupported) {
            val emptyView: View? = LayoutInflater.from(context).inflate(2131493227, null)
            if (emptyView != null) {
                // A negative paddingTop keeps the layout's top padding; 0 or more replaces it. The
                // left padding comes from the inflated view, but paddingRight and paddingBottom
                // resolve to this list view's own padding here.
                if (paddingTop >= 0) {
                    emptyView.setPadding(emptyView.paddingLeft, paddingTop, paddingRight, paddingBottom)
                }

                if (emptyIconId != 0) {
                    emptyView.findViewById<ImageView>(2131297155)?.setImageResource(emptyIconId)
                }

                if (!TextUtils.isEmpty(emptyName)) {
                    emptyView.findViewById<TextView>(2131302262)?.text = emptyName
                }


                // With button text, only the button is clickable, using listener. Without it, the
                // whole view gets the current onClickListener value, so setting onClickListener
                // later does not reach a view that was already built.
                if (!TextUtils.isEmpty(btnText)) {
                    val editContinue = emptyView.findViewById<TextView>(2131302261)
                    editContinue?.visibility = View.VISIBLE
                    editContinue?.let {
                        it.text = btnText
                        if (btnResId > 0) {
                            it.setTextColor(ContextCompat.getColor(context, btnResId))
                        }
                        if (btnBgResId > 0) {
                            it.setBackgroundResource(btnBgResId)
                        }
                    }

                    editContinue?.setOnClickListener(listener)
                } else {
                    emptyView.setOnClickListener(onClickListener)
                }


                addErrorViewHasHeader(emptyView)
            }
        }
    }

    /**
     * 数据为空的提示文本与顶部间距
     */
    fun addEmptyViewHasHeader(emptyName: String?, emptyIconId: Int, paddingTop: Int, btnText: String? = null, btnResId: Int = 0, btnBgResId: Int = 0, listener: OnClickListener? = null) {
        // Identical steps to the error form but with a different layout, and the result is stored
        // as the empty view.
        if (!PatchProxy.proxy(arrayOf(emptyName, Integer.valueOf(emptyIconId), Integer.valueOf(paddingTop), btnText, Integer.valueOf(btnResId), Integer.valueOf(btnBgResId), listener), this, changeQuickRedirect, false, 51141, arrayOf<Class<*>>(String::class.java, Integer.TYPE, Integer.TYPE, String::class.java, Integer.TYPE, Integer.TYPE, OnClickListener::class.java), Void.TYPE).isSupported) {
            val emptyView: View? = LayoutInflater.from(context).inflate(2131493226, null)
            if (emptyView != null) {
                if (paddingTop >= 0) {
                    emptyView.setPadding(emptyView.paddingLeft, paddingTop, paddingRight, paddingBottom)
                }

                if (emptyIconId != 0) {
                    emptyView.findViewById<ImageView>(2131297155)?.setImageResource(emptyIconId)
                }

                if (!TextUtils.isEmpty(emptyName)) {
                    emptyView.findViewById<TextView>(2131302262)?.text = emptyName
                }

                if (!TextUtils.isEmpty(btnText)) {
                    val editContinue = emptyView.findViewById<TextView>(2131302261)
                    editContinue?.visibility = View.VISIBLE
                    editContinue?.let {
                        it.text = btnText
                        if (btnResId > 0) {
                            it.setTextColor(ContextCompat.getColor(context, btnResId))
                        }
                        if (btnBgResId > 0) {
                            it.setBackgroundResource(btnBgResId)
                        }
                    }

                    editContinue?.setOnClickListener(listener)
                } else {
                    emptyView.setOnClickListener(onClickListener)
                }

                addEmptyViewHasHeader(emptyView)
            }
        }
    }

    /**
     * A background is applied only for a positive stanceBgRes. The error child is hidden first so
     * that only the empty view appears when the base class shows the shared area.
     */
    override fun showEmptyViewHasHeader() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 51135, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            if (stanceBgRes > 0) {
                mFootEmptyView?.setBackgroundResource(stanceBgRes)
            }
            mFootEmptyView?.visibility = View.VISIBLE
            mFootErrorView?.visibility = View.GONE
            super.showEmptyViewHasHeader()
        }
    }

    /**
     * Uses the base class's empty-view show, because the error view lives in that same shared
     * area.
     */
    fun showErrorViewHasHeader() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 51143, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            if (stanceBgRes > 0) {
                mFootErrorView?.setBackgroundResource(stanceBgRes)
            }
            mFootEmptyView?.visibility = View.GONE
            mFootErrorView?.visibility = View.VISIBLE
            super.showEmptyViewHasHeader()
        }
    }

    /**
     * Hides only the empty child; the error child keeps whatever visibility it had.
     */
    override fun dismissEmptyViewHasHeader() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 51136, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            super.dismissEmptyViewHasHeader()
            mFootEmptyView?.visibility = View.GONE
        }
    }

    /**
     * Calls the same base dismiss as the empty form, then hides only the error child.
     */
    fun dismissErrorViewHasHeader() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 51144, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            super.dismissEmptyViewHasHeader()
            mFootErrorView?.visibility = View.GONE
        }
    }

    /**
     * Three independent checks follow the base call in order, and a later one can undo an earlier
     * one. Example: LIST_NO_MORE_NO_MESSAGE with the always-show flag and a custom footer first
     * sets the hint text, then the third block hides that text view and shows the custom footer.
     */
    override fun setDataStatus(dataState: DataStatus?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(dataState), this, changeQuickRedirect, false, 51149, arrayOf<Class<*>>(DataStatus::class.java), Void.TYPE).isSupported) {
            super.setDataStatus(dataState)
            if (mFootErrorView != null) {
                when (dataState) {
                    DataStatus.LIST_LOAD_ERROR -> {
                        // Switching to MAIN_VIEW keeps the list and its headers on screen, so the
                        // error view appears below the headers and not as a full page.
                        layoutSwitchViewUtil?.showView(ListStateSwitcher.StateViewType.MAIN_VIEW)
                        mFooterLayout?.visibility = View.VISIBLE
                        showErrorViewHasHeader()
                    }
                    else -> {}
                }
            }
            if (isAlwaysShowNoMoreHint && dataState == DataStatus.LIST_NO_MORE_NO_MESSAGE) {
                mFooterLayout?.visibility = View.VISIBLE
                // An empty noMoreHint falls back to a string resource.
                mFooterMoreView.text = if (TextUtils.isEmpty(noMoreHint)) resources.getString(2131820978) else noMoreHint
                dismissEmptyViewHasHeader()
            }
            // Both no-more states get the same treatment: the header-empty area is dismissed and
            // only the custom footer stays visible in the footer.
            if (mCustomFooterView != null) {
                when (dataState) {
                    DataStatus.LIST_NO_MORE_NO_MESSAGE -> {
                        dismissEmptyViewHasHeader()
                        mFooterLayout?.visibility = View.VISIBLE
                        mFooterMoreView.visibility = View.GONE
                        mCustomFooterView?.visibility = View.VISIBLE
                    }
                    DataStatus.LIST_NO_MORE -> {
                        dismissEmptyViewHasHeader()
                        mFooterLayout?.visibility = View.VISIBLE
                        mFooterMoreView.visibility = View.GONE
                        mCustomFooterView?.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }
        }
    }

    fun setOnScrollListener(listener: RecyclerView.OnScrollListener) {
        // Adds a listener instead of replacing one, so every call stacks another listener on the
        // inner RecyclerView.
        recyclerView.addOnScrollListener(listener)
    }

    /**
     * 设置是否一直显示没有更多数据的提示
     */
    fun setIsAlwaysShowNoMoreHint(isAlwaysShowNoMoreHint: Boolean) {
        // Only read by setDataStatus, so the change takes effect on the next status update.
        this.isAlwaysShowNoMoreHint = isAlwaysShowNoMoreHint
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
