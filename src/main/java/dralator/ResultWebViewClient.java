/*
 * Drives the activity's page chrome from web view loading events. When a page starts, the right
 * button is hidden and a waiting dialog is shown unless titleVisible is set. When it finishes,
 * either the no-network view or the main view is shown and a title is set; then the right button
 * returns and any showing waiting dialog is dismissed. The error state comes from the inherited
 * isReceivedError flag.
 */
package dralator;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.activity.papers.paper_result.DralaTorBaseActivity;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;

public final   class ResultWebViewClient extends HybridWebView.ErrorPageStatusAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DralaTorBaseActivity activity;

    public ResultWebViewClient(DralaTorBaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{webView, str, bitmap}, this, changeQuickRedirect, false, 5752,
                new Class[]{WebView.class, String.class, Bitmap.class}, void.class).isSupported) {
            return;
        }

        super.onPageStarted(webView, str, bitmap);
        visibleRightBtn(activity, false);
        // With titleVisible true, the start ends here without a waiting dialog; the right button
        // has been hidden either way.
        if (activity.titleVisible) {
            return;
        }
        // The message comes from a string resource on the activity, and the final true is passed
        // to showWaitingDialog unchanged.
        activity.getDialogUtil().showWaitingDialog(activity, activity.getString(2131820892), true);
    }

    @Override // com.baidu.homework.common.ui.widget.HybridWebView.ErrorPageStatusAdapter
    public void onPageFinished(WebView webView, String str) {
        if (PatchProxy.proxy(new Object[]{webView, str}, this, changeQuickRedirect, false, 5753,
                new Class[]{WebView.class, String.class}, void.class).isSupported) {
            return;
        }

        if (this.isReceivedError) {
            activity.pageHelper.showView(ListStateSwitcher.StateViewType.NO_NETWORK_VIEW);
            // On error, a non-empty errorTitle wins over the page's title; if both are empty, the
            // previous title stays.
            if (!TextUtils.isEmpty(activity.errorTitle)) {
                activity.setTitleText(activity.errorTitle);
            } else if (!TextUtils.isEmpty(webView.getTitle())) {
                activity.setTitleText(webView.getTitle());
            }
        } else {
            activity.pageHelper.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
            // Without an error, only the page title is used, and an empty one leaves the previous
            // title in place.
            if (!TextUtils.isEmpty(webView.getTitle())) {
                activity.setTitleText(webView.getTitle());
            }
        }
        visibleRightBtn(activity, true);
        // The dialog is dismissed only if it is showing, which covers starts where titleVisible
        // skipped it.
        if (activity.getDialogUtil().isWaitingDialogShowing()) {
            activity.getDialogUtil().dismissWaitingDialog();
        }
    }

    /**
     * The button is removed from layout with GONE rather than INVISIBLE, so it takes no space
     * while a page loads.
     */
    private static void visibleRightBtn(DralaTorBaseActivity activity, boolean visible) {
        if (visible) {
            activity.rightButton.setVisibility(View.VISIBLE);
            return;
        }
        activity.rightButton.setVisibility(View.GONE);
    }
}
