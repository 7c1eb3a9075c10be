/*
 * Click handler on the collect screen that drives the embedded web page. In manage state 1 it
 * resets the state to 0, logs an event and calls the page's changeManageStatus; otherwise it calls
 * the page's changeDownLoadStatus with '0'. Both paths then show the title buttons and have the
 * activity set up its back button again.
 */
package app.notebook.ui;

import android.view.View;

import com.baidu.homework.activity.notebook.NoteBookCollectActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

public final class ManageToggleClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NoteBookCollectActivity activity;

    public ManageToggleClickListener(NoteBookCollectActivity noteBookCollectActivity) {
        this.activity = noteBookCollectActivity;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5090, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.activity.manageStatus == 1) {
            this.activity.manageStatus = 0;
            StatisticsLogger.logEvent("LX_C11_5_2");
            HybridWebView hybridWebView = this.activity.webView;
            // A null webView skips only the script call; the title buttons and back button are
            // still updated.
            if (hybridWebView != null) {
                // The state is cleared before the script text is built, so the page always
                // receives '0' from this call.
                hybridWebView.loadUrl("javascript:changeManageStatus('" + this.activity.manageStatus + "');");
            }
        } else {
            HybridWebView hybridWebView2 = this.activity.webView;
            if (hybridWebView2 != null) {
                hybridWebView2.loadUrl("javascript:changeDownLoadStatus('0');");
            }
        }
        this.activity.titleButtons.setVisibility(View.VISIBLE);
        this.activity.initBackButton();
    }
}
