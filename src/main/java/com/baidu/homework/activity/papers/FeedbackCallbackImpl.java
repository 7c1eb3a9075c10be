/*
 * Wraps a PaperDetailActivity as a PaperDetailHelper.PaperDetailCallback; the class adds no
 * methods of its own.
 */
package com.baidu.homework.activity.papers;

import com.meituan.robust.ChangeQuickRedirect;

public final class FeedbackCallbackImpl implements PaperDetailHelper.PaperDetailCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperDetailActivity activity;

    public FeedbackCallbackImpl(PaperDetailActivity paperDetailActivity) {
        this.activity = paperDetailActivity;
    }
}
