/*
 * Handles a choice from the notebook collect menu. The tapped position picks a TreeItem from the
 * list the menu was built with, and its item id selects re-training, manage mode or the tag page.
 * The dialog from the shared DialogFactory is closed afterwards in every case, and dismiss closes
 * it the same way.
 */
package app.notebook.ui;

import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.activity.notebook.NoteBookCollectActivity;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.dialog2.DialogFactory;
import app.stat2.StatisticsLogger;
import popup.item.TreeItem;
import ui.dialog.ItemDialogListener;

import java.util.ArrayList;

public final class NoteBookCollectMenuItemListener implements ItemDialogListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final NoteBookCollectActivity activity;
    public final DialogFactory builder;
    public final ArrayList items;

    public NoteBookCollectMenuItemListener(NoteBookCollectActivity activity, ArrayList items, DialogFactory builder) {
        this.activity = activity;
        this.items = items;
        this.builder = builder;
    }

    @Override
    public final void onItemClick(View view, int position) {

        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 5099, new Class[]{View.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Positions past the end of the list skip every action but still fall through to closing
        // the dialog.
        if (position < this.items.size()) {
            // Items must be TreeItem instances; ids other than 1, 2 or 3 match no case and only
            // close the dialog.
            int it = ((TreeItem) this.items.get(position)).getItemId();
            switch (it) {
                case 1:
                    NoteBookCollectActivity activity = this.activity;
                    // Id 1 starts a new NoteBookCollectActivity from the intent built by
                    // createReTrainIntent.
                    activity.startActivity(NoteBookCollectActivity.createReTrainIntent(activity));
                    StatisticsLogger.logEvent("NOTEBOOK_COLLECT_REDO_CLICK");
                    break;
                case 2:
                    // Enters manage mode. The web page is told through JavaScript, the title
                    // buttons are hidden, and rightButtonView goes on the title
                    // bar's left side.
                    this.activity.manageStatus = 1;
                    NoteBookCollectActivity activity2 = this.activity;
                    HybridWebView webView = activity2.webView;
                    // If the web view is null, the JavaScript call is skipped but the title bar
                    // changes still happen.
                    if (webView != null) {
                        webView.loadUrl("javascript:changeManageStatus('1');");
                    }
                    this.activity.titleButtons.setVisibility(View.GONE);
                    this.activity.getTitleBar().setLeftCustomView(this.activity.rightButtonView);
                    StatisticsLogger.logEvent("LX_C11_1_2");
                    break;
                case 3:
                    NoteBookCollectActivity activity3 = this.activity;

                    // Without a tag URL, nothing opens and nothing is logged. The result returns
                    // to the activity with request code 30.
                    if (!TextUtils.isEmpty(activity3.tagUrl)) {
                        activity3.startActivityForResult(ZybWebActivity.createNoTitleBarIntent(activity3, activity3.tagUrl), 30);
                        StatisticsLogger.logEvent("LX_C11_2_2");
                    }
                    break;
            }
        }

        /* dismiss */
        this.builder.dismissDialog();
    }

    @Override
    public final void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5100, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.builder.dismissDialog();
    }
}
