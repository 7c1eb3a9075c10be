/*
 * Handles the server reply to a feedback submission. It may show a thank-you toast, then uploads
 * the images in feedbackList along with the returned FeedbackSubmitModel, using the feedback
 * dialog's activity for both. The untyped onResponse casts the reply and delegates to the typed
 * overload.
 */
package app.ad;

import android.widget.Toast;

import com.baidu.homework.common.net.NetRequest;
import com.homework.alrato.flow.feedback.FeedbackDialog;
import com.homework.alrato.model.FeedbackSubmitModel;
import com.homework.alrato.util.FeedbackImages;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class FeedbackSubmitCallback extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A raw list, passed unchanged to uploadImages.
     */
    public final ArrayList feedbackList;
    public final FeedbackDialog feedbackDialog;
    public final boolean showThanks;

    @Override
    public final void onResponse(Object response) {
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 29479, new Class[]{Object.class}, Void.TYPE).isSupported) {
            // A response that is not a FeedbackSubmitModel throws ClassCastException here.
            onResponse((FeedbackSubmitModel) response);
        }
    }

    public final void onResponse(FeedbackSubmitModel feedbackSubmitModel) {
        if (!PatchProxy.proxy(new Object[]{feedbackSubmitModel}, this, changeQuickRedirect, false, 29478, new Class[]{FeedbackSubmitModel.class}, Void.TYPE).isSupported) {
            if (!this.showThanks) {
                Toast.makeText(this.feedbackDialog.getActivity(), "感谢您的反馈，我们会带来更好的广告体验", Toast.LENGTH_SHORT).show();
            }
            // The upload runs whether or not the toast was shown.
            FeedbackImages.instance.uploadImages(this.feedbackDialog.getActivity(), feedbackSubmitModel, this.feedbackList);
        }
    }

    public FeedbackSubmitCallback(boolean showThanks, FeedbackDialog feedbackDialog, ArrayList feedbackList) {
        this.showThanks = showThanks;
        this.feedbackDialog = feedbackDialog;
        this.feedbackList = feedbackList;
    }
}
