/*
 * Handles a tap on an item in the search page's share dialog. It first closes the share dialog.
 * Then, by the item's icon resource id, it sends the share text through the system chooser, opens
 * a report for the current result, or opens the more menu, logging a click code for each. The
 * owner activity and share text are set when the listener is built.
 */
package com.baidu.homework.activity.search.core;

import android.content.Intent;
import android.view.View;

import app.report.ReportLauncher;
import app.welvatro.SearchLogger;
import com.baidu.homework.common.utils.ShareUtilsFacade;
import com.baidu.homework.share.ShareItem;
import com.baidu.homework.share.ShareItemClickListener;
import com.baidu.homework.share.ShareItemInfo;
import com.meituan.robust.PatchProxy;

/**
 * 分享点击事件处理
 */
public final class SearchShareListener implements ShareItemClickListener {
    public final AbstractSearchActivity owner;
    public final String shareText;

    public SearchShareListener(AbstractSearchActivity owner, String shareText) {
        this.owner = owner;
        this.shareText = shareText;
    }

    @Override
    public final void onItemClick(View view, int position, ShareItemInfo itemInfo) {
        // The item info must be a ShareItem, or the cast throws.
        ShareItem item = (ShareItem) itemInfo;
        AbstractSearchActivity activity = owner;
        if (PatchProxy.proxy(new Object[]{shareText, view, new Integer(position), item}, owner,
                AbstractSearchActivity.changeQuickRedirect, false, 6258,
                new Class[]{String.class, View.class, int.class, ShareItem.class}, void.class).isSupported) {
            return;
        }
        // Items are told apart by icon resource id. An unmatched id does nothing beyond
        // closing the share dialog.
        int iconResId = item.getIconRes();
        ShareUtilsFacade.dismissShareDialog();
        switch (iconResId) {
            case 2131231616: {
                // 通过系统分享发送文字
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                // The shared text is a string resource, a newline, then shareText.
                intent.putExtra("android.intent.extra.TEXT", activity.getString(2131820735) + "\n" + shareText);
                intent.setType("text/plain");
                activity.startActivity(Intent.createChooser(intent, activity.getString(2131821059)));
                // Also dismisses the activity's own dialog, which is separate from the share
                // dialog closed above.
                activity.dialogUtil.dismissDialog();
                SearchLogger.logClickEvent(13);
                return;
            }
            case 2131231621: {
                if (!PatchProxy.proxy(new Object[0], activity, AbstractSearchActivity.changeQuickRedirect, false, 6236,
                        new Class[0], void.class).isSupported) {
                    SearchResult searchResult = activity.searchResult;
                    // pid comes from pids at currentPosition, so that index must be in range; with
                    // no search result, both pid and sid are empty strings.
                    String pid = searchResult != null ? searchResult.pids.get(activity.currentPosition) : "";
                    SearchResult currentResult = activity.searchResult;
                    ReportLauncher.openUgcReport(activity, pid, currentResult != null ? currentResult.sid : "");
                }
                // Logged even when a patch has handled the report step.
                SearchLogger.logClickEvent(22);
                return;
            }
            case 2131231622:
                // The feedback menu, with empty text.
                activity.showSearchMoreMenu("");
                SearchLogger.logClickEvent(12);
                return;
            default:
                break;
        }
    }
}
