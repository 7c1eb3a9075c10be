/*
 * Loads one ad for position "1310" through AdManager when the task runs and shows it as a dialog,
 * reporting the outcome to the inherited mExecuteListener. The first returned item must be an
 * ADXAdItem whose bid matches the position and whose meta type is not 10005. Its
 * listItem.ahjsonmoduleid then picks one of three templates, each building its own view and
 * AdImageCallBack. The two Lottie templates are shown in an ImpHomeAnimDialog, the third in a
 * dialog from the shared DialogController. Click and close dismiss the dialog and report true,
 * image load records exposure, and rejected ads report false.
 */
package com.baidu.homework.activity.index.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.baidu.homework.R
import com.baidu.homework.activity.base.BaseActivity
import com.baidu.homework.activity.newhomepage.widget.AdLargeImgDialogView2
import com.baidu.homework.activity.newhomepage.widget.AdLargeImgDialogView3
import com.baidu.homework.activity.newhomepage.widget.AdLargeImgDialogView4
import com.baidu.homework.activity.newhomepage.widget.ImpHomeAnimDialog
import com.baidu.homework.adx.AdManager
import ad.splash2.AdRequest
import com.baidu.homework.common.ui.dialog.core.AlertController
import com.baidu.homework.common.ui.dialog.core.AlertCustomizer
import com.baidu.homework.common.utils.GrayColorUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.design.dialog.template.callback.AdImageCallBack
import com.syronix.imp.splash.nativ.ADXAdItem
import lib.ui.dialog.util.DialogController

class ImpDialogTask : ZybDialogTask(10014) {

    companion object {
        /**
         * Also compared with the item's bid after toInt(), so it must stay a numeric string or
         * that conversion throws NumberFormatException.
         */
        private const val IMP_DIALOG_POS_ID = "1310"
        /**
         * These ids are matched against listItem.ahjsonmoduleid; an id matching none of the three
         * leaves contentView null and the task reports false.
         */
        private const val TEMPLATE_2 = "10229"
        private const val TEMPLATE_LOTTIE = "10729"
        private const val TEMPLATE_LOTTIE_BOTTOM = "15702"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Created on first use only; the TEMPLATE_2 callbacks dismiss the dialog that this same
     * controller created further down, so both must use this one instance.
     */
    private val dialogUtil: DialogController by lazy { DialogController() }

    override fun execute(activity: Activity) {
        // When PatchProxy.proxy reports isSupported, the whole body is skipped and no listener
        // call is made.
        if (PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 4040, arrayOf(Activity::class.java), Void.TYPE).isSupported) {
            return
        }
        // execute requires a BaseActivity, because any other Activity makes this cast throw
        // ClassCastException.
        AdManager.getInstance().load(activity as BaseActivity, AdRequest.AdRequestBuilder().apply {
            posId = ImpDialogTask.IMP_DIALOG_POS_ID
            adType = 8
        }.build()) { models ->
            if (PatchProxy.proxy(arrayOf(this, activity, models), null, changeQuickRedirect, true, 4041, arrayOf(ImpDialogTask::class.java, Activity::class.java, List::class.java), Void.TYPE).isSupported) {
                return@load
            }
            // True for both null and empty lists: null != false and true != false both hold, while
            // a non-empty list gives false != false, which is false.
            if (models?.isEmpty() != false) {
                mExecuteListener?.executed(this, false)
                return@load
            }
            // Only the first model is considered; any further items are ignored.
            val adItem = models?.get(0)
            // Only ads delivered for this dialog position are shown
            if (adItem is ADXAdItem && adItem.getMetaType() != 10005 &&
                    adItem.getBid() == IMP_DIALOG_POS_ID.toInt()) {
                // Both stay null if the template id is unknown, and animDialog is only assigned in
                // the two Lottie branches.
                var contentView: LinearLayout? = null
                var animDialog: ImpHomeAnimDialog? = null
                when (adItem.listItem.ahjsonmoduleid) {
                    TEMPLATE_LOTTIE -> {
                        // Selects the archive form of the animation asset, for example true for
                        // "anim.zip".
                        val isZip = adItem.imgUrl.endsWith("zip")
                        animDialog = ImpHomeAnimDialog(activity)
                        val adDialogView = AdLargeImgDialogView3(activity, adItem.imgUrl, isZip)
                        contentView = adDialogView
                        adDialogView.setOperationCallBack(object : AdImageCallBack {
                            override fun onClickImage() {
                                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4049, arrayOf(), Void.TYPE).isSupported) {
                                    return
                                }
                                // The click is recorded before dismissal, and then the task
                                // reports true, just as it does on close.
                                adItem.onClick(adDialogView)
                                if (animDialog != null) {
                                    animDialog?.dismiss()

                                }
                                mExecuteListener?.executed(this@ImpDialogTask, true)
                            }

                            override fun onCloseClick() {
                                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4050, arrayOf(), Void.TYPE).isSupported) {
                                    return
                                }
                                if (animDialog !=null) {
                                    animDialog?.dismiss()
                                }
                                mExecuteListener?.executed(this@ImpDialogTask, true)
                            }

                            override fun onLoadImageSuccess() {
                                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4051, arrayOf(), Void.TYPE).isSupported) {
                                    return
                                }
                                // Exposure is counted only once the image has loaded, so a failed
                                // load records none even though the dialog is shown.
                                adItem.onExposured(adDialogView)
                            }
                        })
                    }
                    TEMPLATE_LOTTIE_BOTTOM -> {
                        val isZip = adItem.imgUrl.endsWith("zip")
                        // Differs from TEMPLATE_LOTTIE only in the NoEnterAnimationTheme style and
                        // the AdLargeImgDialogView4 content.
                        animDialog = ImpHomeAnimDialog(activity,R.style.NoEnterAnimationTheme)
                        val adDialogView = AdLargeImgDialogView4(activity, adItem.imgUrl, isZip)
                        contentView = adDialogView
                        adDialogView.setOperationCallBack(object : AdImageCallBack {
                            override fun onClickImage() {
                                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4052, arrayOf(), Void.TYPE).isSupported) {
                                    return
                                }
                                adItem.onClick(adDialogView)
                                animDialog!!.dismiss()
                                mExecuteListener?.executed(this@ImpDialogTask, true)
                            }

                            override fun onCloseClick() {
                                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4053, arrayOf(), Void.TYPE).isSupported) {
                                    return
                                }
                                animDialog!!.dismiss()
                                mExecuteListener?.executed(this@ImpDialogTask, true)
                            }

                            override fun onLoadImageSuccess() {
                                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4054, arrayOf(), Void.TYPE).isSupported) {
                                    return
                                }
                                adItem.onExposured(adDialogView)
                            }
                        })
                    }
                    TEMPLATE_2 -> {
                        val adDialogView = AdLargeImgDialogView2(activity, adItem.imgUrl)
                        contentView = adDialogView
                        adDialogView.setOperationCallBack(object : AdImageCallBack {
                            override fun onClickImage() {
                                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4046, arrayOf(), Void.TYPE).isSupported) {
                                    return
                                }
                                adItem.onClick(adDialogView)
                                // Dismisses the dialog that dialogUtil.createDialog built below,
                                // since this template never uses animDialog.
                                dialogUtil.dismiss()
                                mExecuteListener?.executed(this@ImpDialogTask, true)
                            }

                            override fun onCloseClick() {
                                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4047, arrayOf(), Void.TYPE).isSupported) {
                                    return
                                }
                                dialogUtil.dismiss()
                                mExecuteListener?.executed(this@ImpDialogTask, true)
                            }

                            override fun onLoadImageSuccess() {
                                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4048, arrayOf(), Void.TYPE).isSupported) {
                                    return
                                }
                                adItem.onExposured(adDialogView)
                            }
                        })
                    }
                }
                // Reached when the template id matched no branch, so nothing is shown and false is
                // reported.
                if (contentView == null) {
                    mExecuteListener?.executed(this, false)
                    return@load
                }
                contentView?.let {
                    // Applied before choosing a dialog, so all three templates get the gray
                    // treatment.
                    GrayColorUtil.setViewGray(it)
                }
                // The branch is chosen by view type; views 3 and 4 come only from the Lottie
                // branches, which also set animDialog, so the let block runs there.
                if (contentView is AdLargeImgDialogView3 || contentView is AdLargeImgDialogView4){
                    animDialog?.let {
                        it.setView(contentView)
                        it.show()
                    }
                }else{
                    val dialog = dialogUtil.createDialog(activity)
                    dialog.setCustomView(contentView)
                    // Removes the side margins, the panel padding and the split line background around the ad view
                    dialog.setCustomizer(object : AlertCustomizer() {
                        override fun customModify(controller: AlertController, contentView: View) {
                            if (PatchProxy.proxy(arrayOf(controller, contentView), this, changeQuickRedirect, false, 4045, arrayOf(AlertController::class.java, View::class.java), Void.TYPE).isSupported) {
                                return
                            }
                            super.customModify(controller, contentView)
                            (contentView.layoutParams as ViewGroup.MarginLayoutParams).run {
                                rightMargin = 0
                                leftMargin = 0
                            }
                            val mContent = contentView.findViewById<View>(R.id.parentPanel)
                            val mSplitLine = contentView.findViewById<View>(R.id.spaceSplitView)
                            // A color value of 0 is fully transparent, so the split line stays in
                            // the layout but is no longer visible.
                            mSplitLine?.run { setBackgroundColor(0) }
                            mContent.setPadding(0, 0, 0, 0)
                        }
                    })

                    // Back presses and outside taps cannot close the dialog, so the ad's own click
                    // or close callback is the only way out and the only path that reports true.
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                }

                // Ends the callback here so a shown ad does not fall through to the false report
                // below.
                return@load
            }
            // Reached when the first item is not an ADXAdItem, has meta type 10005, or carries a
            // bid other than 1310.
            mExecuteListener?.executed(this@ImpDialogTask, false)
        }
    }
}
