/*
 * Handles the feedback dialog's submit button. It picks the text to send, records the feedback
 * through AdFeedBackManager and runs the dialog's onSubmit callback. It then posts a
 * FeedbackSubmitModel request that carries the deduplicated image count.
 */
package app.ad

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.baidu.homework.common.net.NetRequest
import com.homework.alrato.flow.feedback.FeedbackDialog
import com.homework.alrato.model.FeedbackSubmitModel
import com.meituan.robust.PatchProxy

/**
 * 反馈提交按钮点击
 */
class FeedbackSubmitClickListener(
    val feedbackFlow: FeedbackDialog,
    val editText: EditText,
    val imagePicker: ImagePickerController
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(feedbackFlow, editText, imagePicker, view),
                null, FeedbackDialog.changeQuickRedirect, true, 29473,
                arrayOf<Class<*>>(FeedbackDialog::class.java, EditText::class.java, ImagePickerController::class.java, View::class.java),
                Void.TYPE
            ).isSupported
        ) return
        val toastRunnable = feedbackFlow.toast
        val callback = feedbackFlow.onSubmit
        val model = feedbackFlow.feedBackModel
        // Any pending toast is cancelled first, on every click that gets past the patch check.
        toastRunnable.cancel()
        val feedBackType: Int
        val text: String
        // Typed text wins over the preset text: non-empty input sends type 2, otherwise a
        // non-empty presetText sends type 1, and with neither the type is -1. Input made only of
        // spaces still counts as typed.
        when {
            editText.text.isNotEmpty() -> {
                feedBackType = 2
                text = editText.text.toString()
            }
            !TextUtils.isEmpty(feedbackFlow.presetText) -> {
                feedBackType = 1
                text = feedbackFlow.presetText
            }
            else -> {
                feedBackType = -1
                text = ""
            }
        }
        // With nothing to send, only onSubmit runs; no feedback is recorded and no request is
        // made.
        if (feedBackType == -1) {
            callback.invoke()
            return
        }

        val toast = AdFeedBackManager.recordFeedBack(feedbackFlow.adPos, feedbackFlow.feedBackCallback)
        // onSubmit runs before the request is sent, so it does not wait for the server's answer.
        callback.invoke()

        //按字符串去重后的已选图片
        val fineImageUris = imagePicker.selectedUris.distinctBy { it.toString() }

        // Two Uri objects with the same string form count once, so 3 selections with one repeat
        // send 2. Only that count goes into the input; the URIs travel with
        // FeedbackSubmitCallback, together with the toast returned by recordFeedBack.
        val submitInput = FeedbackSubmitModel.Input.buildInput(
            model.adnId,
            model.adId,
            model.codePosId,
            feedBackType,
            text,
            "",
            "",
            model.codePosEcpm,
            model.adTitle,
            model.adDesc,
            model.url,
            model.deepLink,
            model.adOwnerName,
            model.renderType,
            model.targetUrl,
            model.materialContent,
            fineImageUris.size
        )

        NetRequest.request(
            feedbackFlow.activity,
            submitInput,
            FeedbackSubmitCallback(toast, feedbackFlow, fineImageUris),
            NetErrorListener()
        )
    }
}
