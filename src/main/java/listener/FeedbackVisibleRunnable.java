package listener;

import android.view.View;

import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity;

/**
 * Shows or hides the multi-group result page's feedback panel; posted to the UI thread by
 * CorrectMultiGroupResultActivity.showFeedback.
 */
public final class FeedbackVisibleRunnable implements Runnable {
    public final CorrectMultiGroupResultActivity activity;
    public final boolean show;

    public FeedbackVisibleRunnable(CorrectMultiGroupResultActivity activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void run() {
        View panel = activity.getPanelView();
        if (panel != null) {
            panel.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
