/*
 * Opens the printer flow for the article shown in NewClassicalArticleActivity when the bound view
 * is clicked, then records the click under the same "Classical" label.
 */
package app.classical;

import android.view.View;

import com.baidu.homework.activity.printer.PrinterRouter;
import com.baidu.homework.activity.user.classical.NewClassicalArticleActivity;
import app.search3.PrinterButtonTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PrintArticleClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NewClassicalArticleActivity activity;

    public PrintArticleClickListener(NewClassicalArticleActivity newClassicalArticleActivity) {
        this.activity = newClassicalArticleActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChangeQuickRedirect patch = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{view}, this, patch, false, 11421, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The JSON is built by string joining, with the id inserted as-is. For example, an id of
        // abc yields {"articleId":"abc"}.
        String str = "{\"articleId\":\"" + this.activity.encryptedClassicalId + "\"}";
        NewClassicalArticleActivity newClassicalArticleActivity = this.activity;
        PrinterRouter.STATIC.openPrinterForUrl(newClassicalArticleActivity, str, "Classical");
        // Tracking runs after the router call, using the same label that was passed to the router
        // as the source.
        PrinterButtonTracker.reportClick("Classical");
    }
}
