/*
 * Builds and drives the small translate panel a search page shows over its image. bindViews
 * inflates the panel into a container, looks up its views, sets the mode toggle label and routes
 * clicks on the translate row, the toggle and the close button to onClick. A translate tap logs an
 * event and asks a lazily built TranslateLauncher to open translation with the image bytes, path
 * and search source given at construction. Toggle and close taps are only forwarded to
 * clickCallback, which the owner sets. bindViews also registers a lifecycle observer that
 * dismisses any popup when the activity is destroyed.
 */
package com.baidu.homework.activity.search.newsearchv3.translate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.baidu.homework.R
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity
import com.baidu.homework.activity.search.newsearchv3.whole.SearchSubmitState
import com.baidu.homework.activity.user.widget.PopupWindowHelper
import com.baidu.homework.base.ResultCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.translate3.TranslateLauncher

open class TranslateSearchUIHelper(
    @JvmField val activity: AbstractSearchV2Activity<*>, @JvmField val imageBytes: ByteArray?, @JvmField val imagePath: String?, @JvmField val searchFrom: String?) : View.OnClickListener {

    @JvmField
    var rootView: View? = null
    @JvmField
    var translateLayout: LinearLayout? = null
    @JvmField
    var toggleLayout: LinearLayout? = null
    @JvmField
    var titleText: TextView? = null
    @JvmField
    var toggleText: TextView? = null
    @JvmField
    var closeImage: ImageView? = null

    /**
     * Cleared here only by the destroy observer from bindViews; this class never assigns it.
     */
    @JvmField
    var dialog: PopupWindowHelper? = null

    @JvmField
    var clickCallback: ResultCallback<View>? = null
    /**
     * Read once by bindViews; this class never changes it, so later mode changes need an explicit
     * updateToggleText call.
     */
    @JvmField
    var mode = 0
    /** The referer of the page that shows the panel. */
    @JvmField
    var roleType = 0

    /**
     * The launcher is created on the first access to logger, then reused for both event logging
     * and opening translation.
     */
    @JvmField
    val loggerLazy: Lazy<TranslateLauncher> = lazy {
        TranslateLauncher(activity)
    }

    val logger: TranslateLauncher
        get() {
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 8477, arrayOf<Class<*>>(), TranslateLauncher::class.java).let {
                if (it.isSupported) {
                    return it.result as TranslateLauncher
                }
            }
            return loggerLazy.value
        }

    @JvmField
    var label = "翻译"

    /**
     * Clears the container first, so a rebind leaves one panel; with a null container the view is
     * still inflated and returned but attached nowhere.
     */
    open fun inflateLayout(container: FrameLayout?): View {
        PatchProxy.proxy(arrayOf<Any?>(container), this, changeQuickRedirect, false, 8485, arrayOf<Class<*>>(FrameLayout::class.java), View::class.java).let {
            if (it.isSupported) {
                return it.result as View
            }
        }
        container?.removeAllViews()
        val layoutView = LayoutInflater.from(activity).inflate(R.layout.v3_translate_function_layout, null, false)
        container?.addView(layoutView)
        return layoutView
    }

    fun getContext(): Context {
        return activity
    }

    /**
     * Mode 0 selects the first label and any other value the second; before bindViews toggleText
     * is null and nothing changes.
     */
    open fun updateToggleText(mode: Int) {
        PatchProxy.proxy(arrayOf<Any?>(mode), this, changeQuickRedirect, false, 8484, arrayOf<Class<*>>(Int::class.java), Void.TYPE)
            .let {
                if (it.isSupported) {
                    return
                }
            }
        if (mode == 0) {
            toggleText?.text = "使用矫正图"
        } else {
            toggleText?.text = "使用原图"
        }
    }

    /**
     * Must run before clicks or label updates have any effect, since every view field stays null
     * until here; each call inflates a fresh panel and adds another observer.
     */
    fun bindViews(container: FrameLayout?) {
        PatchProxy.proxy(arrayOf<Any?>(container), this, changeQuickRedirect, false, 8483, arrayOf<Class<*>>(FrameLayout::class.java), Void.TYPE).let {
            if (it.isSupported) {
                return
            }
        }
        this.rootView = inflateLayout(container)
        this.activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (PatchProxy.proxy(arrayOf<Any?>(owner), this, changeQuickRedirect, false, 8496, arrayOf<Class<*>>(LifecycleOwner::class.java), Void.TYPE).isSupported) {
                    return
                }
                dialog?.dismissPopup()
                dialog = null
                // The observer removes itself so it does not stay registered on the destroyed
                // lifecycle.
                owner.lifecycle.removeObserver(this)
            }
        })

        translateLayout = rootView?.findViewById<LinearLayout>(R.id.translate_menu_layout)
        titleText = rootView?.findViewById<TextView>(R.id.translate_search_text)

        toggleLayout = rootView?.findViewById<LinearLayout>(R.id.translate_change_mode_layout)
        toggleText = rootView?.findViewById<TextView>(R.id.change_mode_text)

        // Uses the field, so the label reflects whatever mode was set before binding.
        updateToggleText(this.mode)

        translateLayout?.setOnClickListener(this)
        toggleLayout?.setOnClickListener(this)

        closeImage = rootView?.findViewById<ImageView>(R.id.close_view)
        closeImage?.setImageResource(R.drawable.selector_translate_close)
        closeImage?.setBackgroundResource(R.drawable.translate_close_background)
        closeImage?.setOnClickListener(this)
    }

    fun setSearchText(label: String?) {
        PatchProxy.proxy(arrayOf<Any?>(label), this, changeQuickRedirect, false, 8488, arrayOf<Class<*>>(String::class.java), Void.TYPE).let {
            if (it.isSupported) {
                return
            }
        }
        // Although the parameter is called label, this writes the launcher's queryType and leaves
        // the label field unchanged.
        logger.queryType = label
    }

    fun submitTranslate() {
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 8491, arrayOf<Class<*>>(), Void.TYPE).let {
            if (it.isSupported) {
                return
            }
        }
        logger.logEvent("FG4_002")

        // Every submit uses the pending state; bytes, path and source are passed exactly as given,
        // nulls included.
        val submitState = SearchSubmitState.pending
        logger.openTranslate(imageBytes, submitState, imagePath, searchFrom)
    }

    /** The header's back button: the page handles it as a back press. */
    fun handleClick() {
        activity.onBackPressed()
    }

    final override fun onClick(v: View?) {
        PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 8490, arrayOf<Class<*>>(View::class.java), Void.TYPE).let {
            if (it.isSupported) {
                return
            }
        }
        // A null view or any other id falls through with no effect.
        when (v?.id) {
            R.id.translate_menu_layout -> {
                submitTranslate()
            }
            R.id.translate_change_mode_layout -> {
                // Hands over toggleText rather than the tapped layout, so the callback can rewrite
                // the label; the close button passes itself, and with no callback set both taps do
                // nothing.
                clickCallback?.callback(toggleText)
            }
            R.id.close_view -> {
                clickCallback?.callback(v)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
