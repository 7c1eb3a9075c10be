/*
 * Each branch casts the payload to what that branch needs, so an integer and payload that don't
 * match fail with ClassCastException when the runnable runs. The branches cover several jobs:
 * invoking a lambda, expanding a bottom sheet, and showing a tip popup anchored to a progress bar.
 * Others handle a long press gated on microphone permission and network, trigger a Bluetooth state
 * check, or remove a camera sub-tab view.
 */
package com.baidu.homework.activity.feedback

import android.Manifest
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.baidu.homework.R
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.search.newsearchv3.whole.NewV2PicManySearchActivity
import com.baidu.homework.activity.midario.MidaRioActivity
import com.baidu.homework.activity.midario.MidaRioDismissListener2
import com.baidu.homework.activity.user.widget.PopupWindowHelper
import com.baidu.homework.common.utils.NetworkUtils
import com.homework.ai_tab.widget.RecordPermissionCallback
import com.homework.ai_tab.widget.TouchPressHelper
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager
import com.dradenor.camera.subtab.BaseCameraSubTabHelper
import com.dradenor.permission.PermissionCheck
import ui.ToastUtil
import app.display2.DisplayUtils

/** Runs one of several deferred tasks on [payload], chosen by [taskType]. */
class FeedbackTaskRunnable(@JvmField val payload: Any?, @JvmField val taskType: Int) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                (payload as (() -> Unit)).invoke()
            }
            1 -> {
                val activity = payload as NewV2PicManySearchActivity
                // 3 = expanded
                activity.bottomSheetBehavior?.state = 3
            }
            2 -> {
                val activity = payload as MidaRioActivity
                // Requiring a positive max keeps the progress/max ratio below finite and skips the
                // tip when the bar has no range.
                if (activity.progressBar.max > 0) {
                    val contentView: View = View.inflate(activity, R.layout.study_aids_layout_tips, null)
                    val triangleView = contentView.findViewById<ImageView>(R.id.study_aids_progress_tips_triangle)
                    // Any earlier popup is dismissed before shareDialog is replaced, so the old
                    // one is not left showing without a reference.
                    activity.shareDialog?.dismissPopup()
                    val builder: PopupWindowHelper.PopupBuilder = PopupWindowHelper.PopupBuilder(activity)
                    builder.popupHelper.contentView = contentView
                    activity.shareDialog = builder.build()

                    val pw = contentView.measuredWidth

                    val triLP = triangleView.getLayoutParams()
                    val triLPP =
                        if (triLP is LinearLayout.LayoutParams)
                            triLP
                        else
                            null


                    // x position of the current progress on screen
                    val progressWidth =
                        (activity.progressBar.progress * 1.0f / activity.progressBar.max * (DisplayUtils.getScreenMetrics().widthPixels - DisplayUtils.dpToPx(activity, 32 * 2f)) + DisplayUtils.dpToPx(
                            activity,
                            32f
                        )).toInt()

                    // The offset is passed negated below, lifting the popup above the bar by the
                    // bar height plus 36dp.
                    val offsetY = activity.progressBar.height + DisplayUtils.dpToPx(activity, 32f + 4f)
                    // The thresholds use integer division, so with max 100 they are 33 and 66.
                    // Progress 20 pins the triangle to the start, progress 80 pins it to the end,
                    // and progress 50 centers it. Each branch shifts the popup so the triangle's
                    // tip lands over the progress x position.
                    val pleft = when {
                        activity.progressBar.progress <= activity.progressBar.max / 3 -> {

                            triLPP?.marginStart = DisplayUtils.dpToPx(activity, 16f)
                            triLPP?.gravity = Gravity.START

                            progressWidth - triangleView.measuredWidth / 2 - DisplayUtils.dpToPx(activity, 16f)
                        }

                        activity.progressBar.progress > activity.progressBar.max * 2 / 3 -> {
                            triLPP?.marginEnd = DisplayUtils.dpToPx(activity, 16f)
                            triLPP?.gravity = Gravity.END
                            progressWidth - pw + triangleView.measuredWidth / 2 + DisplayUtils.dpToPx(activity, 16f)
                        }
                        else -> {
                            triLPP?.gravity = Gravity.CENTER
                            progressWidth - pw / 2
                        }
                    }
                    // Writing the params back is what applies the margin and gravity changes; this
                    // step is skipped when the params are not LinearLayout params.
                    triLPP?.let { triangleView.setLayoutParams(it) }
                    activity.shareDialog?.showAsDropDownWithOffset(activity.progressBar, pleft, -offsetY, 0)
                    activity.shareDialog?.popupWindow?.setOnDismissListener(MidaRioDismissListener2(activity))
                    // Queues progressTask on the bar's handler to run 3000 ms after the tip is
                    // shown.
                    activity.progressBar?.postDelayed(activity.progressTask, 3000)
                }
            }
            3 -> {
                val helper = payload as TouchPressHelper
                helper.logger.d("longPressRunnable")
                // The long-press work happens only while no touch is active; editing is flagged
                // before any permission check.
                if (!helper.isTouchActive) {
                    helper.isEditing = true
                    // The permission is checked only while isPressed is false. Once it has been
                    // granted, later long presses skip the check.
                    if (!helper.isPressed) {
                        val activity = helper.context as ZybBaseActivity
                        val isPress = PermissionCheck.hasPermissions(activity, Manifest.permission.RECORD_AUDIO)
                        // Without the microphone permission, a dialog explains that speech
                        // recognition needs it and offers cancel and confirm;
                        // RecordPermissionCallback receives the choice.
                        if (!isPress) {
                            val dialogBuilder = ToastUtil().messageDialog(activity)
                            dialogBuilder.message2 = "如需正常使用语音识别验证，需开启麦克风权限。"
                            dialogBuilder.message = "取消"
                            dialogBuilder.footer = "确认"
                            dialogBuilder.title = "开启麦克风权限"
                            dialogBuilder.setListener(RecordPermissionCallback(helper)).build()
                        }
                        val isPressed = isPress
                        helper.isPressed = isPressed
                    }
                    if (helper.isPressed) {
                        // touchState is set only when the network is connected; otherwise a toast
                        // asks the user to check the network.
                        if (NetworkUtils.isNetworkConnected2()) {
                            helper.touchViewModel.touchState.value = 1
                        } else {
                            ToastUtil.showToast("请先检查网络")
                        }
                    }
                }
            }
            4 -> {
                BluetoothManager.connectState(payload as BluetoothManager)
            }
            else -> BaseCameraSubTabHelper.runRemoveSubTabView(payload as BaseCameraSubTabHelper)
        }

    }
}
