/*
 * Reacts to tab events on the record screen by updating the activity's delete entry and
 * background. Selecting a tab resets the view: the VIP banner follows isEditing, the first icon is
 * shown, the background is reset, and the delete entry goes back to a count of zero and is hidden.
 * A scroll event updates the background and writes the first count into the delete label.
 */
package com.baidu.homework.activity.user.searchhistory.update;

import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.user.VipBannerController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;

public final class DeleteSelectionCallback implements SearchRecordTabController.TabActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserNewAskRecordActivity activity;

    public DeleteSelectionCallback(UserNewAskRecordActivity userNewAskRecordActivity) {
        this.activity = userNewAskRecordActivity;
    }

    @Override // com.baidu.homework.activity.user.searchhistory.update.SearchRecordTabController.TabActionListener
    public final void onTabSelected() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12370, new Class[0], Void.TYPE).isSupported) {
            UserNewAskRecordActivity userNewAskRecordActivity = this.activity;
            VipBannerController vipBannerController = userNewAskRecordActivity.historyHelper;
            if (vipBannerController != null) {
                // The banner's visibility follows the activity's isEditing value at the moment of
                // the call.
                vipBannerController.setVipLayoutVisible(userNewAskRecordActivity.isEditing);
            }
            View view = userNewAskRecordActivity.firstIconButton;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            userNewAskRecordActivity.updateBackground(false);
            TextView textView = userNewAskRecordActivity.editEntryView;
            if (textView != null) {
                // The label is reset to a zero count before it is hidden, so it reads zero when it
                // is shown again.
                textView.setText("删除（0）");
            }
            View view2 = userNewAskRecordActivity.editEntryView;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
        }
    }

    @Override // com.baidu.homework.activity.user.searchhistory.update.SearchRecordTabController.TabActionListener
    public final void onTabScrolled(int i, int i2) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 12371, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // The background turns on for any count above zero; for example, 0 keeps it off and 2
            // turns it on.
            boolean z = i > 0;
            UserNewAskRecordActivity userNewAskRecordActivity = this.activity;
            userNewAskRecordActivity.updateBackground(z);
            TextView textView = userNewAskRecordActivity.editEntryView;
            if (textView != null) {
                // Formats the count into the label, e.g. 3 gives 删除（3）; copyOf on a one-element
                // array just passes the count through as the single format argument.
                textView.setText(String.format("删除（%s）", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1)));
            }
        }
    }
}
