/*
 * Keeps the PaperEditActivity it was built for and stands in as a PaperMainView.ClickEvent; the
 * class declares no methods beyond its constructor.
 */
package paper.callback;

import com.homework.take.paper.PaperEditActivity;
import com.homework.take.paper.view.PaperMainView;
import com.meituan.robust.ChangeQuickRedirect;

public final class PaperMainListener implements PaperMainView.ClickEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperEditActivity activity;

    public PaperMainListener(PaperEditActivity activity) {
        this.activity = activity;
    }
}
