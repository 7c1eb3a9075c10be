package androidx.core.widget;

import com.baidu.homework.activity.search.feedback.PictureSearchResultFeedbackActivity;

import ui.ToastUtil;

/**
 * Work run on the UI thread, chosen by kind. Kind 3: the picture feedback was accepted, so the
 * user is told and the feedback page closes.
 */
public final class FeedbackSuccessTask implements Runnable {
    private final Object target;
    private final int kind;

    public FeedbackSuccessTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                PictureSearchResultFeedbackActivity activity = (PictureSearchResultFeedbackActivity) target;
                ToastUtil.showToast(activity, "\u63d0\u4ea4\u6210\u529f");
                activity.finish();
                break;
        }
    }
}
