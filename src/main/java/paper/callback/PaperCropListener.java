/*
 * Keeps the PaperEditActivity it was built for and stands in as a PaperCropView.ClickEvent; the
 * class declares no methods beyond its constructor.
 */
package paper.callback;

import com.homework.take.paper.PaperEditActivity;
import com.homework.take.paper.view.PaperCropView;
import com.meituan.robust.ChangeQuickRedirect;

public final class PaperCropListener implements PaperCropView.ClickEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperEditActivity activity;

    public PaperCropListener(PaperEditActivity activity) {
        this.activity = activity;
    }
}
