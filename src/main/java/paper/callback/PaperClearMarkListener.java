package paper.callback;

import com.homework.take.paper.PaperEditActivity;
import com.homework.take.paper.view.PaperClearMarkView;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Keeps the edit activity so that PaperClearMarkView click events can reach it.
 */
public final class PaperClearMarkListener implements PaperClearMarkView.ClickEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperEditActivity activity;

    public PaperClearMarkListener(PaperEditActivity activity) {
        this.activity = activity;
    }

    /** The marks are cleared and uploaded: the edit counts as a change and the main view shows the photos again. */
    @Override
    public final void onSave() {
        activity.modified = true;
        activity.mainView.refreshView(activity.photoInfoList);
    }

    /** Leaving the clear-mark view (after any confirm) hides it without keeping the marks. */
    @Override
    public final void onBack() {
        activity.clearMarkView.back();
    }
}
