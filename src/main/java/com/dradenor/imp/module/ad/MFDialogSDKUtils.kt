/*
 * Holds one ad item per Activity in MofangMemorySDKData and shows it as a full-screen dialog.
 * saveAdxAdExchange2 must come before showDialog for the same Activity, or showDialog finds
 * nothing and returns false. showDialog picks a view holder by the item's module id and binds it
 * into a MofangDialogSDKView. It wraps that view in a non-cancelable alert sized to the screen. A
 * successful jump dismisses the dialog. Every dismissal drops the stored item, so showing again
 * needs a fresh save.
 */
package com.dradenor.imp.module.ad

import com.dradenor.imp.R
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.baidu.homework.common.ui.dialog.core.AlertController
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer
import com.bumptech.glide.Glide
import com.dradenor.imp.models.AdxAdExchange2
import com.dradenor.imp.router.IMoFangDialogLogin2
import app.dialog2.DialogFactory
import app.display2.DisplayUtils

class MFDialogSDKUtils {

    private fun checkAdxAdExchange2Valid(
        activity: Activity?,
    ): AdxAdExchange2.ListItem? {
        val adItem = getAdxAdExchange2(activity) ?: return null
        // Only the exact value "0" counts as no ad; any other value, null included, passes.
        if (adItem.ishavead == "0") {
            return null
        }
        return adItem
    }

    private fun getAdxAdExchange2(activity: Activity?): AdxAdExchange2.ListItem? {
        return MofangMemorySDKData.dataList[activity]
    }

    fun destroyAdItem(activity: Activity?) {
        MofangMemorySDKData.destroyAdx(activity)
    }

    /**
     * A null activity stores nothing. The image preload warms Glide's cache for the later bind.
     */
    fun saveAdxAdExchange2(activity: Activity?, adItem: AdxAdExchange2.ListItem) {
        activity?.apply {
            MofangMemorySDKData.dataList[this] = adItem
            Glide.with(this).load(adItem.img).preload()
        }
    }


    fun showDialog(
        activity: Activity?,
        iLogin: IMoFangDialogLogin2?,
    ): Boolean {
        // Returns true only when the dialog was built. Any Throwable is printed and yields
        // false, so the caller can carry on without the ad.
        return try {
            val listItem = checkAdxAdExchange2Valid(activity)
            if (listItem != null && activity != null) {
                val dialogFactory = DialogFactory()
                val mofangDialogView = MofangDialogSDKView(activity)
                // 绑定view
                VirtualViewDialogHolderFactory.create(
                    listItem.ahjsonmoduleid,
                    activity,
                    mofangDialogView.contentView,
                    iLogin,
                    object : AdUrlJumpCallback {
                        override fun onJumpResult(success: Boolean, url: String) {
                            // Only a successful jump closes the dialog; a failed one leaves it
                            // open.
                            if (success) {
                                dialogFactory.dismissDialog()
                            }
                        }
                    }
                ).bindView(listItem)
                //展示弹窗
                val builder = dialogFactory.alertDialog(activity)
                builder.customView = mofangDialogView
                // With both flags off, back and outside taps cannot close it; only the close
                // button or a jump can.
                builder.canceledOnTouchOutside = false
                builder.cancelable = false
                builder.useZeroMargin = true
                builder.controller = object : BaseDialogCustomizer() {
                    override fun customModify(controller: AlertController?, contentView: View?) {
                        super.customModify(controller, contentView)
                        (contentView?.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                            this.leftMargin = 0
                            this.rightMargin = 0
                        }
                        val content = contentView?.findViewById<View>(R.id.ll_content)
                        val rootBG = contentView?.findViewById<View>(R.id.rl_root)
                        rootBG?.setBackgroundColor(Color.TRANSPARENT)
                        // The root gets the screen width and the ad view gets the full screen
                        // width and height from the same metrics.
                        rootBG?.layoutParams?.width = DisplayUtils.getScreenMetrics().widthPixels
                        mofangDialogView.layoutParams?.width = DisplayUtils.getScreenMetrics().widthPixels
                        mofangDialogView.layoutParams?.height = DisplayUtils.getScreenMetrics().heightPixels
                        content?.setPadding(0, 0, 0, 0)
                    }
                }

                // Runs on every dismissal, so the stored item never outlives one showing.
                builder.createDialog().setOnDismissListener {
                    MofangMemorySDKData.dataList.remove(activity)
                }

                //设置关闭按钮
                val closebtnpos = listItem.closebtnpos
                // Unlike a jump, closing also finishes the host Activity.
                mofangDialogView.setOnCloseClickListener(
                    closebtnpos,
                    {
                        //关闭退出
                        dialogFactory.dismissDialog()
                        MofangMemorySDKData.dataList.remove(activity)
                        activity.finish()
                    }
                )
                // True means the dialog was built and the close button was wired.
                true
            } else {
                false
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

}
