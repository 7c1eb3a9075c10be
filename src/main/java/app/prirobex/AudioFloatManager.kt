/*
 * Shows, resizes and recolors one floating audio window that AudioControlUtils keeps under the tag
 * "audio". On the first call, show builds the window through FloatBuilder. Once a layout view
 * exists, show instead resizes it, re-tints two shared gradient backgrounds and makes it visible.
 * isShowing and resize read the same helper, so they only act after show has created it. Each
 * method first offers its call to PatchProxy through changeQuickRedirect, and returns the proxy's
 * result whenever the proxy reports it supported.
 */
package app.prirobex

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import anchor.ActivityScope
import anchor.AnchorPosition
import ads.builder.AdBuilderHolder
import app.async.AudioControlUtils
import app.display2.DisplayUtils
import app.floatbuilder.FloatBuilder
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectTaskRunnable
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.ui.widget.HybridWebView
import com.homework.alrato.util.ActionHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.widget.CacheHybridWebView
import com.baidu.homework.R
import com.dradenor.parent.utils.SafeScreenUtil
import com.lzf.easyfloat.permission.PermissionUtils

object AudioFloatManager {

    @JvmField
    var cachedWebView: CacheHybridWebView? = null
    /**
     * Left backdrop drawable, loaded on the first recolor and kept, so later show calls only
     * re-tint it.
     */
    @JvmField
    var leftBackground: GradientDrawable? = null
    /**
     * Redirect hook read by every PatchProxy.proxy call in this object, and also by
     * ViewTouchHandler and WebActionHandler.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    @JvmField
    var rightBackground: GradientDrawable? = null
    /**
     * Last color applied to both backgrounds. It starts at 0, so a first request for "#00000000",
     * which parses to 0, skips tinting entirely.
     */
    @JvmField
    var currentColor = 0
    fun isShowing(): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this, changeQuickRedirect, false, 237,
            arrayOf<Class<*>>(), Boolean::class.java
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // True only when the "audio" helper exists and its config already holds a layout view; a
        // missing helper gives false.
        val floatWindowHolder = AudioControlUtils.getHelper("audio")
        return floatWindowHolder?.config?.layoutView != null
    }

    @JvmOverloads
    fun show(
        activity: Activity, width: Int, height: Int, color: String, showIntro: String?,
        jsCallback: HybridWebView.JsCallback
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, width, height, color, showIntro, jsCallback),
                this, changeQuickRedirect, false, 234,
                arrayOf<Class<*>>(
                    Activity::class.java,
                    Int::class.java,
                    Int::class.java,
                    String::class.java,
                    String::class.java,
                    HybridWebView.JsCallback::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        val floatWindowHolder = AudioControlUtils.getHelper("audio")
        val floatConfig = floatWindowHolder?.config
        // Whether the config already has a layout view decides between first creation here and the
        // update path in the else branch.
        if (floatConfig?.layoutView == null) {
            // Vertical start offset is the screen height minus the pixel value for 132dp. For
            // example, on a 2000px screen where that converts to 396px, the offset pair is (0,
            // 1604).
            val heightUtil =
                SafeScreenUtil.getScreenHeight() - DisplayUtils.dpToPx(activity, 132f)
            // The builder receives the application context, not the calling activity.
            val context = activity.applicationContext.applicationContext
            val floatBuilder = FloatBuilder(context)
            val config = floatBuilder.config
            config.openAnchorPos = 5
            config.offsetPair = Pair(0, heightUtil)
            config.floatWidth = width
            config.floatHeight = height
            config.tag = "audio"
            config.showPattern = ActivityScope.FOREGROUND
            config.anchorPosition = AnchorPosition.RESULT_HORIZONTAL
            val audioFloatLayout = AudioFloatLayout(height, showIntro, showIntro, width)
            config.layoutRes = R.layout.layout_audio_float_layout
            config.attachedLayout = audioFloatLayout
            val adBuilderHolder = AdBuilderHolder()
            val adBuilder = AdBuilderHolder.AdBuilder(0)
            // Nested proxy point: unless the proxy claims it, the ad builder gets ViewTouchHandler
            // as its touch listener and ActionHandler(1) before it is attached to the config.
            if (!PatchProxy.proxy(
                    arrayOf<Any>(adBuilder), null, changeQuickRedirect, true, 249,
                    arrayOf<Class<*>>(AdBuilderHolder.AdBuilder::class.java), Unit::class.java
                ).isSupported
            ) {
                adBuilder.viewTouchListener = ViewTouchHandler()
                adBuilder.actionHandler = ActionHandler(1)
            }
            adBuilderHolder.builder = adBuilder
            config.adBuilderHolder = adBuilderHolder
            if (config.layoutRes == null && config.layoutView == null) {
                floatBuilder.onCreateFailed("No layout exception. You need to set up the layout file.")
            } else if (config.showPattern == ActivityScope.CURRENT_ACTIVITY) {
                floatBuilder.createFloat()
            } else if (PermissionUtils.checkPermission(context)) {
                floatBuilder.createFloat()
            } else {
                // 没有悬浮窗权限时，需要通过顶层Activity申请
                val topActivity = BaseApplication.getTopActivity()
                if (topActivity != null) {
                    PermissionUtils.requestPermission(topActivity, floatBuilder)
                } else {
                    floatBuilder.onCreateFailed("Context exception. Request Permission need to pass in a activity context.")
                }
            }
        } else {
            //调节color
            resize(width, height)
            // Resizing happens before recoloring. A bad color string, or a null top activity when
            // the drawables are first loaded, throws into the catch, which only prints it;
            // visibility and the callback still follow.
            try {
                val parseColor = Color.parseColor(color)
                // Re-tinting runs only when the parsed color differs from the last one applied.
                if (currentColor != parseColor) {
                    currentColor = parseColor
                    if (leftBackground == null) {
                        leftBackground = ContextCompat.getDrawable(
                            BaseApplication.getTopActivity()!!,
                            R.drawable.ic_audio_vip_background_left
                        ) as GradientDrawable
                    }
                    if (rightBackground == null) {
                        rightBackground = ContextCompat.getDrawable(
                            BaseApplication.getTopActivity()!!,
                            R.drawable.ic_audio_vip_background_right
                        ) as GradientDrawable
                    }
                    leftBackground?.setColor(currentColor)
                    rightBackground?.setColor(currentColor)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            AudioControlUtils.setVisible("audio", true, true)
        }
        // Both the create path and the update path report result 0 to the web caller. This happens
        // even while creation is still waiting on permission or later fails.
        jsCallback.call("{'result':0}")
    }

    /**
     * Treats -1 as "keep this dimension". resize(300, -1) sets only the width to 300 and pushes
     * the params to the window manager. resize(-1, -1) changes nothing directly and instead posts
     * a CorrectTaskRunnable on the float view after 200 ms. Nothing happens when the helper or its
     * float view is absent.
     */
    fun resize(width: Int, height: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(width, height), this, changeQuickRedirect,
                false, 236, arrayOf<Class<*>>(Int::class.java, Int::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        AudioControlUtils.getHelper("audio")?.let { floatWindowHolder ->
            floatWindowHolder.floatView?.let {
                if (width == -1 && height == -1) {
                    it.postDelayed(CorrectTaskRunnable(2, floatWindowHolder, it), 200L)
                } else {
                    if (width != -1) {
                        floatWindowHolder.getLayoutParams().width = width
                    }
                    if (height != -1) {
                        floatWindowHolder.getLayoutParams().height = height
                    }
                    // The size changes above only edit the params object; updateViewLayout is what
                    // applies them to the live window.
                    floatWindowHolder.getWindowManager().updateViewLayout(it, floatWindowHolder.getLayoutParams())
                }
            }
        }
    }
}
