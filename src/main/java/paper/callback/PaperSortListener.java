/*
 * Keeps the PaperEditActivity it was built for and stands in as a
 * PaperSortView.ClickEventListener; the class declares no methods beyond its constructor.
 */
package paper.callback;

import com.homework.take.paper.PaperEditActivity;
import com.homework.take.paper.view.PaperSortView;
import com.meituan.robust.ChangeQuickRedirect;

public final class PaperSortListener implements PaperSortView.ClickEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperEditActivity activity;

    public PaperSortListener(PaperEditActivity activity) {
        this.activity = activity;
    }
}
