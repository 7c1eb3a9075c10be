/*
 * Handles a tap in the search page's share dialog. It reads the tapped entry's icon from its own
 * list and closes the dialog. It then either opens the system text-share chooser with the share
 * content or opens the UGC report page for the current question. If notifyResult is set and a
 * callback is present, the icon goes to the callback; otherwise a click event is logged. Icons
 * that match neither branch only close the dialog.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import android.content.Intent;
import android.view.View;

import com.baidu.homework.common.utils.ShareUtilsFacade;
import com.baidu.homework.share.ShareItem;
import com.baidu.homework.share.ShareItemClickListener;
import com.baidu.homework.share.ShareItemInfo;
import com.meituan.robust.PatchProxy;

import java.util.List;

import app.report.ReportLauncher;
import app.welvatro.SearchLogger;

public final class SearchShareClickListener implements ShareItemClickListener {

    /**
     * a holder of activity
     *
     * @see AbstractSearchV2Activity.SearchActivityCallbacks
     */
    public final AbstractSearchV2Activity.SearchActivityCallbacks holder;

    /**
     * share items shown in the dialog
     */
    public final List shareItems;

    /**
     * when set, the clicked type goes to callback instead of the click log
     */
    public final boolean notifyResult;

    /**
     * notify share call back
     */
    public final AbstractSearchV2Activity.ShareCallback callback;

    /**
     * content of share
     */
    public final String shareContent;

    public SearchShareClickListener(AbstractSearchV2Activity.SearchActivityCallbacks holder, List shares, boolean notifyResult, AbstractSearchV2Activity.ShareCallback callback, String shareContent) {
        this.holder = holder;
        this.shareItems = shares;
        this.notifyResult = notifyResult;
        this.callback = callback;
        this.shareContent = shareContent;
    }

    @Override
    public final void onItemClick(View view, int position, ShareItemInfo shareItemInfo) {
        ShareItem shareItem = (ShareItem) shareItemInfo;
        AbstractSearchV2Activity activity = holder.activity;
        if (PatchProxy.proxy(new Object[]{shareItems, notifyResult ? (byte) 1 : (byte) 0, callback, shareContent, view, Integer.valueOf(position), shareItem}, holder, AbstractSearchV2Activity.SearchActivityCallbacks.changeQuickRedirect, false, 7232, new Class[]{List.class, Boolean.TYPE, AbstractSearchV2Activity.ShareCallback.class, String.class, View.class, Integer.TYPE, ShareItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // The type is read from shareItems at position, not from shareItemInfo, so the list must
        // follow the dialog's item order. The entries without a share channel all have id -1, so
        // each is known by its icon.
        int type = ((ShareItem) shareItems.get(position)).getIconRes();
        ShareUtilsFacade.dismissShareDialog();
        if (type == 2131231616) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The shared text is the activity's fixed prefix string, a newline, then shareContent.
            shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(2131820735) + "\n" + shareContent);
            shareIntent.setType("text/plain");
            activity.startActivity(Intent.createChooser(shareIntent, activity.getString(2131821059)));
            // The activity's own dialog helper is also dismissed, after the chooser is started.
            activity.dialogHelper.dismissDialog();
            // The callback path returns early, so the click is not also logged as event 13.
            if (notifyResult && callback != null) {
                callback.onShareStatus(type);
                return;
            }
            SearchLogger.logClickEvent(13);
        } else if (type == 2131231621) {
            // The report launch has its own redirect. If the redirect handles it, the report is
            // skipped, but the callback or log below still runs.
            if (!PatchProxy.proxy(new Object[0], activity, AbstractSearchV2Activity.changeQuickRedirect, false, 7178, new Class[0], Void.TYPE).isSupported) {
                SearchResultV2 result = activity.searchResult;
                // Picks the question id at selectedPosition from the result's tids. With no
                // result, both the item id and the search id are empty strings.
                String itemId = result != null ? result.tids.get(activity.selectedPosition) : "";
                SearchResultV2 currentResult = activity.searchResult;
                ReportLauncher.openUgcReport(activity, itemId, currentResult != null ? currentResult.sid : "");
            }
            // Same rule as the send branch: the callback gets the icon when notifyResult and
            // callback are both set; otherwise event 22 is logged.
            if (!notifyResult || callback == null) {
                SearchLogger.logClickEvent(22);
            } else {
                callback.onShareStatus(type);
            }
        }
    }
}
