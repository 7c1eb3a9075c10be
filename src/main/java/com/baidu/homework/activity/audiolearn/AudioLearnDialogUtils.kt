/*
 * Runs one floating window, tagged "audio", that hosts a cached hybrid web view above the app's
 * foreground screens. checkPermissionAndShow checks overlay permission first and asks the user
 * through a dialog when it is missing. It reports results to the caller's JS callback: 1 when the
 * user refuses or cancels, and 0 once show has run. show tints two shared corner drawables, then
 * either builds the window and loads the URL or resizes and re-shows the existing window. The web
 * view, the last colour and a weak container reference live on the object between calls.
 */
package com.baidu.homework.activity.audiolearn

import app.display2.DisplayUtils
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.baidu.homework.R
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.base.AppContextHolder
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.ui.widget.HybridWebView
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.permission.PermissionUtils
import com.syronix.action.HybridActionManager
import com.syronix.widget.CacheHybridWebView
import com.dradenor.parent.ext.cropCorner
import com.dradenor.parent.utils.SafeScreenUtil
import java.lang.ref.WeakReference
import kotlin.jvm.JvmOverloads
import org.json.JSONException
import org.json.JSONObject

object AudioLearnDialogUtils {
    private var url: String? = null
    /**
     * Held weakly so this object does not keep the window's view alive; the parentView getter
     * refills it from the live window.
     */
    var parentViewRef: WeakReference<View?>? = null
    private val TAG = "audio"
    /**
     * Last colour applied to the corner drawables. Because it starts at 0, a first colour of
     * "#00000000" parses to 0 and the tint step is skipped.
     */
    var bgColor = 0
    /**
     * Loaded once from the top activity and recoloured in place whenever the colour changes.
     */
    var drawableLeftCorner: GradientDrawable? = null
    var drawableRightCorner: GradientDrawable? = null
    var webView: CacheHybridWebView? = null

    private val parentView: View?
        get() {
            // Refills the reference when it is empty or cleared; the getter yields null when no
            // window with the tag exists.
            if (parentViewRef?.get() == null) {
                parentViewRef = WeakReference(EasyFloat.getFloatView(TAG)?.findViewById<View>(R.id.fragment_container))
            }
            return parentViewRef?.get()
        }

    /**
     * 检查悬浮窗权限，有权限时显示浮层弹窗
     * */
    fun checkPermissionAndShow(
            activity: Activity,
            width: Int = 0,
            height: Int = 0,
            color: String,
            url: String,
            returnCallback: HybridWebView.JsCallback,
    ) {
        if (PermissionUtils.checkPermission(activity)) {
            show(activity, width, height, color, url, returnCallback)
        } else {
            // Refusing permission, pressing cancel, or dismissing the dialog with back all report
            // result 1 to the callback.
            AlertDialog.Builder(activity, R.style.BottomDialog)
                .setMessage("使用浮窗功能，需要您授权悬浮窗权限。")
                .setPositiveButton("去开启") { _, _ ->
                    PermissionUtils.requestPermission(activity, object : OnPermissionResult {
                        override fun permissionResult(isOpen: Boolean) {
                            if (isOpen) {
                                show(activity, width, height, color, url, returnCallback)
                            } else {
                                returnCallback.call("{'result':1}")
                            }
                        }
                    })
                }.setNegativeButton("取消") { _, _ ->
                    returnCallback.call("{'result':1}")
                }.setOnCancelListener {
                    returnCallback.call("{'result':1}")
                }.show()
        }
    }

    /**
     * 隐藏浮层弹窗
     * */
    fun dismiss() {
        EasyFloat.dismiss(TAG)
        // After close, getDialogWebView returns null until show builds a new window.
        webView = null
    }

    fun getDialogWebView(): CacheHybridWebView? {
        return webView
    }

    private fun updateParentViewSize(width: Int, height: Int) {
        EasyFloat.updateFloat(TAG, width = width, height = height)
    }

    /**
     * 隐藏浮层弹窗
     * */
    fun hideView() {
        // Keeps the window and its loaded page, and only shrinks it to 1 by 1 pixel, so a later
        // show restores the size without reloading.
        updateParentViewSize(1, 1)
    }

    /**
     * 浮层弹窗是否存在
     * */
    fun isExisted(): Boolean {
        return EasyFloat.getFloatView(TAG) != null
    }

    fun setUrl(url: String): AudioLearnDialogUtils {
        this.url = url
        return this
    }

    /**
     * 显示浮层弹窗
     * */
    @JvmOverloads
    fun show(
            activity: Activity,
            width: Int = 0,
            height: Int = 0,
            color: String,
            url: String?,
            returnCallback: HybridWebView.JsCallback,
    ) {
        try {
            // A bad colour string or a missing top activity throws here. The catch below swallows
            // it, so show still goes on with the previous tint.
            val iColor = Color.parseColor(color)
            if (bgColor != iColor) {
                bgColor = iColor
                if (drawableLeftCorner == null) {
                    drawableLeftCorner = ContextCompat.getDrawable(
                            BaseApplication.getTopActivity()!!,
                            R.drawable.group_dialog_list_corner_2
                    ) as GradientDrawable
                }
                if (drawableRightCorner == null) {
                    drawableRightCorner = ContextCompat.getDrawable(
                            BaseApplication.getTopActivity()!!,
                            R.drawable.group_dialog_list_corner_3
                    ) as GradientDrawable
                }
                drawableLeftCorner?.setColor(bgColor)
                drawableRightCorner?.setColor(bgColor)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Creates the window only when none with this tag exists; otherwise the existing one is
        // resized and shown again, and the URL is not reloaded.
        if (EasyFloat.getFloatView(TAG) == null) {
            // With no window and a null url, nothing is created, but the callback below still
            // reports 0.
            if (url != null) {
                // 创建并显示
                val defaultY =
                        SafeScreenUtil.getScreenHeight() - DisplayUtils.dpToPx(activity, 132.0f)
                EasyFloat.with(activity.applicationContext).setGravity(Gravity.RIGHT, 0, defaultY)
                    .setWidthAndHeight(width, height)
                    .setTag(TAG)
                    .setShowPattern(ShowPattern.FOREGROUND)
                    .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                    .setLayout(R.layout.audio_learn_floating_window) {
                        // The corner radius is half the height read as dp. For example, height 40
                        // at density 3 gives 120 / 2 = 60 px.
                        if (height >= 0) {
                            it.findViewById<View>(R.id.audio_web)
                                .cropCorner(DisplayUtils.dpToPx(AppContextHolder.getContext(), height.toFloat()) / 2)
                        }
                        webView = it.findViewById(R.id.audio_web)
                        webView?.setContainerName(url::class.java.name)
                        webView?.setContainerCreateTime(SystemClock.elapsedRealtime())
                        // "exit" closes the window. Any other action goes to its registered
                        // WebAction with the top activity; unknown actions are ignored and JSON
                        // errors are only printed.
                        webView?.addActionListener { action: String?, req: JSONObject?, listener: HybridWebView.JsCallback? ->
                            if (TextUtils.equals(action, "exit")) {
                                dismiss()
                                return@addActionListener
                            }
                            val webAction: WebAction? = HybridActionManager.getInstance().getWebAction(null, action)
                            if (webAction != null) {
                                try {
                                    webAction.onAction(BaseApplication.getTopActivity(), req, listener)
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        webView?.loadUrl(url)
                        // Points the weak reference at the new container before applying the
                        // requested size.
                        parentViewRef = WeakReference(it.findViewById<View>(R.id.fragment_container))
                        updateParentViewSize(width, height)
                    }.registerCallback {
                        drag { _, _ -> }
                        dragEnd {}
                    }.show()
            }
        } else {
            // An existing window is resized and made visible again, which undoes hideView.
            updateParentViewSize(width, height)
            EasyFloat.show(TAG)
        }
        // Reports 0 whether a window was created, re-shown, or skipped for a null url.
        returnCallback.call("{'result':0}")
    }
}
