/*
 * Handles the web page's "show_alert" request. It reads the alert fields from the JSON params,
 * builds a message dialog through ToastUtil and reports the user's choice back through the JS
 * callback. A controller hook restyles the inflated content view after the base customizer has
 * run, choosing the oral styling or the default styling by alert_style. The left, right and cancel
 * handlers each write a code into one shared IntRef and send it, with alert_id, as a JSONObject
 * built by transData. Every method first offers the call to PatchProxy and skips its own body when
 * that reports isSupported.
 */
package com.dradenor.parent.activity.web.actions

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.ui.dialog.core.AlertController
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer
import com.baidu.homework.common.ui.dialog.widget.CustomDialogButton
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.StringUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.annotation.FeAction

import app.display2.DisplayUtils

import kotlin.jvm.internal.Ref

import org.json.JSONObject

import ui.ToastUtil

@FeAction(name = "show_alert")
class ShowAlertAction : WebAction() {
    override fun onAction(
        activity: Activity?,
        params: JSONObject?,
        callBack: HybridWebView.JsCallback?
    ) {
        // When PatchProxy reports isSupported, the call has been taken over through
        // changeQuickRedirect and nothing below runs; every method in this class opens with the
        // same check.
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, params, callBack),
                this,
                changeQuickRedirect,
                false,
                50366,
                arrayOf<Class<*>>(
                    Activity::class.java,
                    JSONObject::class.java,
                    HybridWebView.JsCallback::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Without an activity or params, no dialog is built and the callback is never called, so
        // the page gets no reply.
        if (activity == null || params == null) return
        // optString yields an empty string for a missing key, so every field below is non-null,
        // and empty values decide later which button gets narrowed and how the title is styled.
        var alertTitle: String = params.optString("alert_title")
        val alertMsg: String = params.optString("alert_msg")
        val leftBtnTitle: String = params.optString("left_btn_title")
        val rightBtnTitle: String = params.optString("right_btn_title")
        val alertStyle: String = params.optString("alert_style")
        val alertId: String = params.optString("alert_id")
        // All three listeners capture this one mutable cell, and each handler writes its code into
        // it just before passing it to transData.
        val chickBtn: Ref.IntRef = Ref.IntRef()
        // The same ToastUtil instance builds the dialog and is later used by the button handlers
        // to dismiss it, so the listeners must capture this instance.
        val dialogUtil: ToastUtil = ToastUtil()
        // The builder's properties message2, message and footer receive the message, the left
        // title and the right title as they stand, and build() at the end of the chain creates the
        // dialog.
        dialogUtil.messageDialog(activity)
            .setTitle(alertTitle)
            .apply { message2 = alertMsg; message = leftBtnTitle; footer = rightBtnTitle }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setController(object : BaseDialogCustomizer() {
                // Runs with the inflated content view, and the base customizer goes first so its
                // setup is in place before the style-specific changes.
                override fun customModify(controller: AlertController, contentView: View) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(controller, contentView),
                            this,
                            changeQuickRedirect,
                            false,
                            50375,
                            arrayOf<Class<*>>(
                                AlertController::class.java,
                                View::class.java
                            ),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    super.customModify(controller, contentView)
                    // This is an exact, case-sensitive match: only "app_oral" picks the oral
                    // styling, and anything else, including a missing key, uses the default
                    // styling.
                    if (alertStyle == APP_ORAL) {
                        showOralModify(leftBtnTitle, rightBtnTitle, contentView)
                    } else {
                        // Only the default path receives the title, so the oral path leaves the
                        // title view as built.
                        showCustomModify(alertTitle, leftBtnTitle, rightBtnTitle, contentView)
                    }
                }
            }
            )
            .setListener(object : ToastUtil.DialogButtonListener {
                override fun OnLeftButtonClick() {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(),
                            this,
                            changeQuickRedirect,
                            false,
                            50376,
                            arrayOf<Class<*>>(),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // dismissDialog is called before the callback, so the alert is already closing
                    // when the page hears of the click.
                    dialogUtil.dismissDialog()
                    chickBtn.element = 1
                    if (callBack != null) {
                        // With callBack null, the click still dismisses the dialog but nothing is
                        // reported. For example, alert_id "a1" and a left click send
                        // {"alert_id":"a1","click_btn":1}.
                        callBack.call(transData(alertId, chickBtn.element))
                    }
                }

                override fun OnRightButtonClick() {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(),
                            this,
                            changeQuickRedirect,
                            false,
                            50377,
                            arrayOf<Class<*>>(),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    dialogUtil.dismissDialog()
                    chickBtn.element = 2
                    if (callBack != null) {
                        // This follows the same flow as the left handler, but sends code 2.
                        callBack.call(transData(alertId, chickBtn.element))
                    }
                }
            })
            .setCancelListener(DialogInterface.OnCancelListener { di ->
                if (PatchProxy.proxy(
                        arrayOf<Any?>(chickBtn, callBack, this, alertId, di),
                        null,
                        changeQuickRedirect,
                        true,
                        50371,
                        arrayOf<Class<*>>(
                            Ref.IntRef::class.java,
                            HybridWebView.JsCallback::class.java,
                            ShowAlertAction::class.java,
                            String::class.java,
                            DialogInterface::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) {
                    return@OnCancelListener
                }
                // Unlike the button handlers, this handler does not call dismissDialog, because it
                // runs once the dialog is already being cancelled; the page receives code 3.
                chickBtn.element = 3
                if (callBack != null) {
                    callBack.call(transData(alertId, chickBtn.element))
                }
            })
            .build()
    }

    /**
     * Adjusts the default layout. When a button title is empty, the other button gets a fixed
     * width and the title icon is shown; an empty title restyles the title view. The left title is
     * checked first, so if both titles are empty only the right button is resized.
     */
    private fun showCustomModify(
        alertTitle: String,
        leftBtnText: String,
        rightBtnText: String,
        contentView: View?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(alertTitle, leftBtnText, rightBtnText, contentView),
                this,
                changeQuickRedirect,
                false,
                50368,
                arrayOf<Class<*>>(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    View::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A null content view leaves the dialog with the base customizer's setup only.
        if (contentView == null) return
        if (StringUtils.isEmpty(leftBtnText)) {
            val rightBtn: CustomDialogButton? =
                contentView.findViewById(2131298234)
            // The !! throws if the lookup finds no view, and the cast requires the button's layout
            // params to be LinearLayout params.
            val btnLp: LinearLayout.LayoutParams =
                rightBtn!!.layoutParams as LinearLayout.LayoutParams
            btnLp.width = DisplayUtils.dpToPx(AppContext.application, 130f)
            // A weight of 0 stops the button from sharing the row's leftover width, so it keeps
            // the 130 dp set above.
            btnLp.weight = 0f
            rightBtn.layoutParams = btnLp
            titleRightIcon(contentView)
        } else if (StringUtils.isEmpty(rightBtnText)) {
            val leftBtn: CustomDialogButton? =
                contentView.findViewById(2131298233)
            val btnLp: LinearLayout.LayoutParams =
                leftBtn!!.layoutParams as LinearLayout.LayoutParams
            btnLp.width = DisplayUtils.dpToPx(AppContext.application, 130f)
            btnLp.weight = 0f
            leftBtn.layoutParams = btnLp
            titleRightIcon(contentView)
        }
        // For example, a missing alert_title gives "" here, so the title view gets 5 dp left and
        // right padding, 25 dp top padding, none at the bottom, and 16 sp text.
        if (alertTitle.length == 0) {
            val title: TextView? = contentView.findViewById(2131298237)
            title!!.setPadding(
                DisplayUtils.dpToPx(AppContext.application, 5f),
                DisplayUtils.dpToPx(AppContext.application, 25f),
                DisplayUtils.dpToPx(AppContext.application, 5f),
                0
            )
            title.textSize = 16f
            title.setTextColor(
                ContextCompat.getColor(
                    title.context,
                    2131100872
                )
            )
        }
    }

    /**
     * 口语alert样式修改
     */
    private fun showOralModify(
        leftBtnText: String,
        rightBtnText: String,
        contentView: View?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(leftBtnText, rightBtnText, contentView),
                this,
                changeQuickRedirect,
                false,
                50367,
                arrayOf<Class<*>>(
                    String::class.java,
                    String::class.java,
                    View::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (contentView == null) return
        // The cast requires the content view to carry margin layout params, and copying the left
        // margin to the right insets the view equally on both sides.
        val lp: ViewGroup.MarginLayoutParams =
            contentView.layoutParams as ViewGroup.MarginLayoutParams
        lp.leftMargin = contentView.resources.getDimensionPixelOffset(2131165318)
        lp.rightMargin = lp.leftMargin
        val leftBtn: CustomDialogButton? = contentView.findViewById(2131298233)
        val rightBtn: CustomDialogButton? = contentView.findViewById(2131298234)
        // A missing left button throws here; a missing right button throws at its first use, after
        // the left one has been styled.
        leftBtn!!.setBackgroundResource(2131233428)
        leftBtn.setTextColor(
            ContextCompat.getColor(
                contentView.context,
                2131100905
            )
        )
        leftBtn.setStateEnable(true)
        leftBtn.setShrinkScale(1f)
        rightBtn!!.setBackgroundResource(2131233429)
        rightBtn.setStateEnable(true)
        rightBtn.setShrinkScale(1f)
        // Both buttons are restyled above regardless of their titles. This uses the same rule as
        // showCustomModify: the left title is checked first, so when both are empty only the right
        // button is narrowed.
        if (StringUtils.isEmpty(leftBtnText)) {
            val btnLp: LinearLayout.LayoutParams =
                rightBtn.layoutParams as LinearLayout.LayoutParams
            btnLp.width = DisplayUtils.dpToPx(AppContext.application, 130f)
            btnLp.weight = 0f
            rightBtn.layoutParams = btnLp
            titleRightIcon(contentView)
        } else if (StringUtils.isEmpty(rightBtnText)) {
            val btnLp: LinearLayout.LayoutParams =
                leftBtn.layoutParams as LinearLayout.LayoutParams
            btnLp.width = DisplayUtils.dpToPx(AppContext.application, 130f)
            btnLp.weight = 0f
            leftBtn.layoutParams = btnLp
            titleRightIcon(contentView)
        }
    }

    /**
     * Makes the view bound to rightIcon visible and sets its image. Both styling paths call this
     * only when at least one button title is empty, and the !! throws if the root view has no such
     * child.
     */
    private fun titleRightIcon(rootView: View) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(rootView),
                this,
                changeQuickRedirect,
                false,
                50369,
                arrayOf<Class<*>>(View::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val rightIcon: ImageView? = rootView.findViewById(2131298249)
        rightIcon!!.visibility = View.VISIBLE
        rightIcon.setImageResource(2131233669)
    }

    /**
     * Builds the reply sent to the page: alert_id as given (empty when it was absent from params)
     * and click_btn as the handler's code. For example, "x" with 3 gives
     * {"alert_id":"x","click_btn":3}. When isSupported is set, the PatchProxy result is cast to
     * JSONObject and returned instead.
     */
    private fun transData(alertId: String, clickType: Int): JSONObject {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(alertId, clickType),
            this,
            changeQuickRedirect,
            false,
            50370,
            arrayOf<Class<*>>(String::class.java, Integer.TYPE),
            JSONObject::class.java
        )
        if (result.isSupported) {
            return result.result as JSONObject
        }
        val obj: JSONObject = JSONObject()
        obj.put("alert_id", alertId)
        obj.put("click_btn", clickType)
        return obj
    }

    /**
     * changeQuickRedirect is a mutable static field, exposed through JvmField, that every
     * PatchProxy call in this class reads, including those inside the anonymous listeners.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * customModify compares this against alert_style with plain string equality.
         */
        const val APP_ORAL: String = "app_oral"
    } // click_btn：1左侧按钮；2右侧按钮；3弹窗取消；
}
