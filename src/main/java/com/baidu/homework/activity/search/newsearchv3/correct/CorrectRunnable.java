/*
 * Runs a deferred update keyed by a page index. With code 0 it reads the search activity's current
 * FuseResultV2 and takes its search id, the page id at the index and the page count (maxSeqNo). It
 * resizes the pager adapter's page-id list to that count, stores the page id, and calls
 * updateResult with a flag telling whether the list changed. Any other code passes the index to
 * BluetoothManager.updateIndex instead. Two patch checks guard the first branch, one on the
 * activity and one on the adapter.
 */
package com.baidu.homework.activity.search.newsearchv3.correct;

import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2PagerAdapter;
import com.baidu.homework.activity.search.newsearchv3.correct.result.FuseResultV2;
import com.meituan.robust.PatchProxy;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CorrectRunnable implements Runnable {
    public final int type;
    public final Object target;
    /**
     * Page position for code 0, or the value forwarded to BluetoothManager otherwise; it is not
     * range-checked before the steps below.
     */
    public final int index;

    public CorrectRunnable(int index, int type, Object target) {
        this.type = type;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                AbstractSearchV2Activity activity = (NewV2CorrectSearchActivity) target;
                // If a patch claims this static call, the whole adapter update is skipped.
                if (PatchProxy.proxy(new Object[]{activity, new Integer(index)}, null,
                        NewV2CorrectSearchActivity.changeQuickRedirect, true, 7589,
                        new Class[]{NewV2CorrectSearchActivity.class, int.class}, void.class).isSupported) {
                    return;
                }
                SearchResultV2PagerAdapter adapter = activity.pagerAdapter;
                FuseResultV2 currentResult = (FuseResultV2) activity.searchResult;
                // A missing search result yields a null search id, a null page id and a page count
                // of 0.
                String searchId = currentResult != null ? currentResult.sid : null;
                String pageId = null;
                if (currentResult != null) {
                    List<String> resultPageIds = currentResult.seqNoList;
                    if (resultPageIds != null) {
                        // getOrNull returns null instead of throwing when the index is outside
                        // seqNoList, for example index 5 on a three-element list.
                        pageId = (String) CollectionsKt.getOrNull(resultPageIds, index);
                    }
                }
                FuseResultV2 countResult = (FuseResultV2) activity.searchResult;
                // maxSeqNo, not the size of seqNoList, decides how many page slots the adapter
                // keeps.
                int pageCount = countResult != null ? countResult.maxSeqNo : 0;
                // Second patch check, this time on the adapter's instance method (receiver
                // adapter, static flag false); if patched, the list update and updateResult below
                // do not run.
                if (PatchProxy.proxy(new Object[]{searchId, pageId, new Integer(index), new Integer(pageCount)}, adapter,
                        SearchResultV2PagerAdapter.changeQuickRedirect, false, 7286,
                        new Class[]{String.class, String.class, int.class, int.class}, void.class).isSupported) {
                    return;
                }
                boolean changed = false;
                ArrayList<String> pageIds = adapter.pageIds;
                // Resize the page list to the page count, keeping existing entries
                if (pageIds == null || pageIds.size() != pageCount) {
                    // Worked example: an old list of [a, b, c] with pageCount 5 keeps a, b, c and
                    // pads two new slots; with pageCount 2 it becomes [a, b].
                    ArrayList<String> resized = new ArrayList<>(pageCount);
                    for (int i = 0; i < pageCount; i++) {
                        resized.add("");
                    }
                    // Copying stops at the shorter of the two lists, so a shrink drops trailing
                    // page ids without notice.
                    for (int i = 0; pageIds != null && i < pageIds.size(); i++) {
                        if (i < resized.size()) {
                            resized.set(i, pageIds.get(i));
                        }
                    }
                    adapter.pageIds = resized;
                    // Only a resize or an appended slot marks the list as changed.
                    changed = true;
                }
                // An index at or past pageCount is not stored, but updateResult is still called with
                // it.
                if (index < pageCount) {
                    if (index >= adapter.pageIds.size()) {
                        adapter.pageIds.add(pageId);
                        changed = true;
                    } else {
                        // Replacing an existing slot, even with a different id or null, leaves
                        // changed as it was.
                        adapter.pageIds.set(index, pageId);
                    }
                }
                // Unless the adapter patch claimed the call, updateResult runs with the possibly
                // null ids and the change flag.
                adapter.updateResult(index, searchId, pageId, changed);
                return;
            }
            default:
                // Any code other than 0 forwards the index to BluetoothManager's static
                // updateIndex.
                BluetoothManager.updateIndex((BluetoothManager) target, index);
                return;
        }
    }
}
