/*
 * Reacts to the end of a page load on the practice result screen by reading and writing fields of
 * the owning PracticeResultActivity. A failed load switches to the error state and shows a
 * network-error toolbar. A good load hides that toolbar, sets buttons and toasts from mFrom and
 * the answer counts, logs an event, shows the main view and then restyles the status bar.
 */
package com.dradenor.parent.activity.practice.result

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.ui.list.core.ListStateSwitcher
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.NumberParseUtils
import com.syronix.common.web.WebView
import com.dradenor.parent.activity.practice.main.PracticeHelper
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.visible
import com.dradenor.parent.stat.log
import com.dradenor.parent.utils.EyeProtectOpenUtil
import ui.ToastUtil
import app.display2.DisplayUtils

class PracticeResultWebClient(private val resultActivity: PracticeResultActivity) : HybridWebView.ErrorPageStatusAdapter(
) {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // isReceivedError comes from the superclass adapter, and the toolbar stub is inflated
        // before it is made visible.
        if (isReceivedError) {
            resultActivity.mSwitchViewUtil?.showView(ListStateSwitcher.StateViewType.ERROR_VIEW)
            resultActivity.initNetErrorToolbarViewStub()
            resultActivity.netErrorToolBar?.visible()
        } else {
            resultActivity.netErrorToolBar?.gone()
            if (resultActivity.mFrom == 6) {
                resultActivity.mPracticeOnce.visibility = View.GONE
                // The cast throws unless the share button's layout params are ConstraintLayout
                // params, and the changed params are assigned back so the new margin takes effect.
                var params: ConstraintLayout.LayoutParams = resultActivity.mShareButton.layoutParams as ConstraintLayout.LayoutParams
                params.leftMargin = DisplayUtils.dpToPx(AppContext.context, 26f)
                resultActivity.mShareButton.layoutParams = params
                if (resultActivity.rightCount > 0) {
                    // Only the values "0" and "1" pick a toast text, and both texts carry
                    // rightCount; any other value shows nothing.
                    if (PracticeHelper.wrongbookisClear == "0") {
                        ToastUtil.showToast("成功订正${resultActivity.rightCount}道错题")
                    } else if (PracticeHelper.wrongbookisClear == "1") {
                        ToastUtil.showToast("成功答对${resultActivity.rightCount}道练习")
                    }
                }
            } else {
                // An unparsable questionAmount counts as 0. With amount "10" and rightCount 10 the
                // difference is 0, so the wrong-book button is hidden; with rightCount 7 it stays.
                if (NumberParseUtils.parseIntOrDefault(resultActivity.questionAmount, 0) - resultActivity.rightCount == 0) {
                    resultActivity.mPracticeWrongBook.visibility = View.GONE
                } else {
                    if (resultActivity.mFrom == 2 || resultActivity.mFrom == 9 || resultActivity.mFrom == 8 || resultActivity.isShuShi) {
                    } else {
                        var mShowType: String? = null
                        var data = resultActivity.mUpload?.data
                        if (data != null && data.isNotEmpty()) {
                            mShowType = data[0].type.toString()
                        }
                    }
                }
            }
            // This check runs after the branches above, so the event is logged only if the
            // wrong-book button is still visible after them.
            if (resultActivity.mPracticeWrongBook.visibility == View.VISIBLE) {
                log("KS_N8_11_1", "moduleId",resultActivity.moduleId)
            }
            // isLoadFinish is set only on the success path.
            resultActivity.isLoadFinish = true
            resultActivity.mSwitchViewUtil?.showMainView()
            // Deferred to the view's message queue until after this callback returns; with a null
            // view it never runs.
            view?.post {
                applyStatusAndEyeProtectImpl(resultActivity)
            }
        }
    }

    /**
     * Sets the activity's static status bar color, then updates eye protection for it.
     */
    private fun applyStatusAndEyeProtectImpl(activity: PracticeResultActivity) {
        activity.setStatusBarColor(activity.getStaticStatusBarColor())
        EyeProtectOpenUtil.updateProtectEye(activity)
    }
}
