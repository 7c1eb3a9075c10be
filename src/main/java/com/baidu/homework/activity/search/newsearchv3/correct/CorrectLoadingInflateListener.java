/*
 * Runs when the invalid-image layout's ViewStub inflates. It wires the continue button and the
 * re-correct button to the loading activity, which is itself the click listener, so the activity's
 * onClick must tell the two views apart. A Robust patch can take over the whole step.
 */
package com.baidu.homework.activity.search.newsearchv3.correct;

import android.view.View;
import android.view.ViewStub;

/**
 * 无效图片布局 inflate 后,为其中的按钮设置点击监听。
 */
public final class CorrectLoadingInflateListener
        implements android.view.ViewStub.OnInflateListener
{
    public final CorrectV2CorrectionLoadingActivity activity;

    public CorrectLoadingInflateListener(CorrectV2CorrectionLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInflate(android.view.ViewStub stub, android.view.View inflated) {
        final CorrectV2CorrectionLoadingActivity activity = this.activity;
        // When a patch handles the inflate, neither button receives a listener.
        if (com.meituan.robust.PatchProxy.proxy(new Object[]{activity, stub, inflated}, null, com.baidu.homework.activity.search.newsearchv3.correct.CorrectV2CorrectionLoadingActivity.changeQuickRedirect, true, 7389, new Class[]{com.baidu.homework.activity.search.newsearchv3.correct.CorrectV2CorrectionLoadingActivity.class, ViewStub.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each button is looked up separately, so a layout missing one button still wires the
        // other.
        if (inflated != null) {
            View imageTag = inflated.findViewById(com.baidu.homework.R.id.correction_result_continue);
            if (imageTag != null) {
                // The activity is passed as the OnClickListener, so it must implement
                // View.OnClickListener.
                imageTag.setOnClickListener(activity);
            }
        }
        if (inflated != null) {
            View backView = inflated.findViewById(com.baidu.homework.R.id.correction_re_correct);
            if (backView != null) {
                backView.setOnClickListener(activity);
            }
        }
    }
}
