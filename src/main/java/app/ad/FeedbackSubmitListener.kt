package app.ad

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.baidu.homework.common.net.NetRequest
import com.homework.alrato.flow.feedback.AlraToReportDialog
import com.homework.alrato.model.FeedbackSubmitModel
import com.meituan.robust.PatchProxy

/**
 * Submit handler for the feedback form. A reason is always required, and at feedback stage 3 the
 * form also needs at least one picked image; otherwise a toast is shown and nothing is posted.
 */
class FeedbackSubmitListener(
    val feedbackFlow: AlraToReportDialog,
    val contentInput: EditText,
    val contactInput: EditText,
    val imageState: ImagePickerController,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val images = imageState.selectedUris
        // When a Robust redirect handles this call, the whole body is skipped. Its target is null
        // and it is marked static, so the captured fields are passed as arguments.
        if (PatchProxy.proxy(
                arrayOf<Any?>(feedbackFlow, contentInput, contactInput, imageState, v),
                null,
                AlraToReportDialog.changeQuickRedirect,
                true,
                29509,
                arrayOf<Class<*>>(
                    AlraToReportDialog::class.java,
                    EditText::class.java,
                    EditText::class.java,
                    ImagePickerController::class.java,
                    View::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val reason = feedbackFlow.selectedReason
        val activity = feedbackFlow.activity
        val model = feedbackFlow.feedBackModel
        val content = contentInput.text?.toString() ?: ""
        val contact = contactInput.text?.toString() ?: ""
        // A null or empty reason stops here, before the image check.
        if (TextUtils.isEmpty(reason)) {
            Toast.makeText(activity, "\u8bf7\u9009\u62e9\u7406\u7531", Toast.LENGTH_LONG).show()
            return
        }
        if (feedbackFlow.stage == 3 && images.isEmpty()) {
            Toast.makeText(
                activity,
                "\u8bf7\u4e0a\u4f20\u56fe\u7247\uff0c\u8ba9\u53cd\u9988\u66f4\u6e05\u6670",
                Toast.LENGTH_LONG
            ).show()
            return
        }
        // The feedback is counted before the request is posted, whatever its outcome (as the
        // feedback sheet's confirm does). When it switches ad-free time on, onSubmit hears of it
        // and the plain thanks toast is left out.
        val adFree = AdFeedBackManager.recordFeedBack(feedbackFlow.adPos, feedbackFlow.onSubmit)
        // drop images picked more than once
        val seen = HashSet<String>()
        val uniqueImages = ArrayList<Uri>()
        for (image in images) {
            // Deduplicates by string form and keeps first-seen order: [a, b, a] becomes [a, b], so
            // 2 is sent as the image count.
            if (seen.add(image.toString())) {
                uniqueImages.add(image)
            }
        }
        val input = FeedbackSubmitModel.Input.buildInput(
            model.adnId,
            model.adId,
            model.codePosId,
            3,
            reason,
            content,
            contact,
            model.codePosEcpm,
            model.adTitle,
            model.adDesc,
            model.url,
            model.deepLink,
            model.adOwnerName,
            model.renderType,
            model.targetUrl,
            model.materialContent,
            uniqueImages.size
        )
        // The success listener gets the same deduplicated list whose size was sent. The ad closes
        // and the sheet goes right after posting, not after the response.
        NetRequest.request(
            activity,
            input,
            FeedbackSubmitCallback2(adFree, feedbackFlow, uniqueImages),
            FeedbackErrorListener()
        )
        feedbackFlow.onClose()
        feedbackFlow.dialogManager.dismissDialog()
    }
}
