/*
 * Web page listener that marks the notebook collect activity ready once a page finishes loading.
 * It does this by setting contentEmpty, which the More menu checks before opening.
 */
package app.notebook.ui;

import com.baidu.homework.activity.notebook.NoteBookCollectActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;

public final class NoteBookCollectWebListener extends HybridWebView.ErrorPageStatusAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final NoteBookCollectActivity activity;

    public NoteBookCollectWebListener(NoteBookCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {

        if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 5097, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The adapter's own handling runs first. The flag is set on every finished page and is
        // never cleared here.
        super.onPageFinished(view, url);
        this.activity.contentEmpty = true;
    }
}
