/*
 * Opens the printer flow for the article currently shown in CompositionSpringDetailActivity. Each
 * click reports a printer-button event tagged Chinesecomposition. It then builds a one-field JSON
 * object holding the current articleId and passes it, with the same tag, to PrinterRouter.
 */
package app.composition.listener;

import android.view.View;

import app.search3.PrinterButtonTracker;

import com.baidu.homework.activity.composition.circle.CompositionSpringDetailActivity;
import com.baidu.homework.activity.printer.PrinterRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PrintArticleClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final CompositionSpringDetailActivity activity;

    public PrintArticleClickListener(CompositionSpringDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[] { view}, this, changeQuickRedirect, false, 1333, new Class[] {
                    View.class }, Void.TYPE).isSupported) {
            return;
        }
        // This hook is keyed to the activity's print handler, so patching that handler also
        // suppresses the tracking and routing below.
        if (PatchProxy.proxy(new Object[0], activity, CompositionSpringDetailActivity.changeQuickRedirect, false, 1315,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PrinterButtonTracker.reportClick("Chinesecomposition");
        StringBuilder builder = new StringBuilder("{\"articleId\":\"");
        // For articleId 42, the string built here is {"articleId":"42"}.
        String json = android.support.v4.media.StringConcat.d(activity.getCurrentItem().articleId, "\"}", builder);
        PrinterRouter.STATIC.openPrinterForUrl(activity, json, "Chinesecomposition");
    }
}
