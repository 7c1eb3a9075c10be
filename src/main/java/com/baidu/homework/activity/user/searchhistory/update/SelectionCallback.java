/*
 * Tab listener for a SearchRecordTabController that keeps the controller's own state in step, then
 * passes scroll events on to its controller field. Selecting a tab leaves edit mode. A scroll
 * event updates the add button, the all-selected flag and its text, and the selected count.
 */
package com.baidu.homework.activity.user.searchhistory.update;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SelectionCallback implements SearchRecordTabController.TabActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SearchRecordTabController owner;

    public SelectionCallback(SearchRecordTabController searchRecordTabController) {
        this.owner = searchRecordTabController;
    }

    @Override // com.baidu.homework.activity.user.searchhistory.update.SearchRecordTabController.TabActionListener
    public final void onTabSelected() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12348, new Class[0], Void.TYPE).isSupported) {
            this.owner.setEditMode(false);
        }
    }

    @Override // com.baidu.homework.activity.user.searchhistory.update.SearchRecordTabController.TabActionListener
    public final void onTabScrolled(int i, int i2) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 12349, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            SearchRecordTabController searchRecordTabController = this.owner;
            // Outside edit mode, the add button shows only when the second count is above zero; in
            // edit mode its visibility is left alone.
            if (!searchRecordTabController.getEditMode()) {
                View view = searchRecordTabController.getAddButton();
                if (view != null) {
                    view.setVisibility(i2 > 0 ? View.VISIBLE : View.GONE);
                }
            }
            // All is selected when both counts match; for example, 4 of 4 gives true, 3 of 4 gives
            // false, and 0 of 0 also gives true.
            searchRecordTabController.allSelected = i == i2;
            if (!PatchProxy.proxy(new Object[]{searchRecordTabController}, null, SearchRecordTabController.changeQuickRedirect, true, 12346, new Class[]{SearchRecordTabController.class}, Void.TYPE).isSupported) {
                searchRecordTabController.updateSelectAllText();
            }
            searchRecordTabController.setSelectedCount(i);
            // Forwarded last, after the owner's state is updated, with both counts passed
            // unchanged.
            searchRecordTabController.controller.onTabScrolled(i, i2);
        }
    }
}
