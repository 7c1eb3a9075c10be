/*
 * Works as a one-argument function with two behaviours chosen by kind. Kind 0 applies a
 * FeedbackViewModel effect to a FeedbackDialog, showing a success or failure toast and closing the
 * dialog only on success. Every other kind handles a CorrectRetryPanel refresh action for a
 * NewV2CorrectMultiSearchActivity and finishes the activity on TAKE_AGAIN. Both branches first try
 * PatchProxy and return its result when that call is supported, and Unit otherwise.
 */
package com.baidu.homework.activity.feedback

import com.baidu.homework.activity.search.newsearchv3.common.CorrectRetryPanel
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity
import com.meituan.robust.PatchProxy
import ui.ToastUtil

class ResultAction(private val target: Any,private val kind:Int):(Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when(kind){
            0->{
                val dialog  = (target as FeedbackDialog)
                val uiEffect = p1 as FeedbackViewModel.Effect
                val result = PatchProxy.proxy(arrayOf<Any?>(dialog,uiEffect), null,  FeedbackDialog.changeQuickRedirect, true, 3007, arrayOf(
                        FeedbackDialog::class.java, FeedbackViewModel.Effect::class.java), Unit::class.java)
                if (!result.isSupported) {
                    when(uiEffect){
                        is FeedbackViewModel.Effect.ShowFeedbackToast->{
                            if (uiEffect.isSuccess){
                                ToastUtil.showToast("提交成功，感谢反馈", 2131493507)
                                // dismissAllowingStateLoss closes the dialog even after its state
                                // has been saved; on failure the dialog stays open so the user can
                                // submit again.
                                dialog.dismissAllowingStateLoss()
                            }else{
                                ToastUtil.showToast("提交失败，请重新提交", 2131493501)
                            }
                        }

                        is FeedbackViewModel.Effect.ShowFeedbackDialog->{

                        }
                    }
                    return@invoke Unit
                }else{
                    return@invoke result.result as Unit?
                }
            }
            else->{
                val context = (target as NewV2CorrectMultiSearchActivity)
                val refreshAction = p1 as CorrectRetryPanel.RefreshAction
                val result = PatchProxy.proxy(arrayOf<Any?>(context,refreshAction), null, NewV2CorrectMultiSearchActivity.changeQuickRedirect, true, 8014, arrayOf(
                        NewV2CorrectMultiSearchActivity::class.java, CorrectRetryPanel.RefreshAction::class.java), Unit::class.java)
                if (!result.isSupported) {
                    // Only TAKE_AGAIN finishes the activity; any other action does nothing here.
                    when(refreshAction){
                        CorrectRetryPanel.RefreshAction.TAKE_AGAIN->{
                            context.finish()
                        }
                        else->{

                        }
                    }
                    return@invoke Unit
                }else{

                    return@invoke result.result as Unit?
                }
            }
        }
    }
}
