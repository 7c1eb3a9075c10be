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
}
