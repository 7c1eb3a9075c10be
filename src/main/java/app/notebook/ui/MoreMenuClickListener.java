/*
 * Click handler for the "more" button of a collection item: it builds four menu entries and shows
 * them in a slide-up bottom dialog created by the activity's defaultFeedback helper, with a "取消"
 * (cancel) button and MenuItemClickListener handling the choice.
 */
package app.notebook.ui;

import android.view.View;

import com.baidu.homework.activity.notebook.CollectionDetailActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.dialog2.SlideBottomDialogBuilder;

import java.util.ArrayList;

public final class MoreMenuClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CollectionDetailActivity activity;

    public MoreMenuClickListener(CollectionDetailActivity collectionDetailActivity) {
        this.activity = collectionDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5035, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        CollectionDetailActivity activity = this.activity;
        // A second hook, on the activity's redirect, lets a patch replace the menu building as a
        // whole.
        if (PatchProxy.proxy(new Object[0], activity, CollectionDetailActivity.changeQuickRedirect, false, 5016, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The labels in list order are edit tags, delete question, change subject and feedback,
        // matching the index branches 0 to 3 in MenuItemClickListener; that listener switches on
        // the index, not on the ids 1 to 4.
        ArrayList list = new ArrayList();
        list.add(new MenuItem(1, "编辑标签"));
        list.add(new MenuItem(2, "删除错题"));
        list.add(new MenuItem(3, "修改科目"));
        list.add(new MenuItem(4, "反馈"));
        SlideBottomDialogBuilder builder = activity.defaultFeedback.createSlideBottomDialog(activity);
        builder.cancelText = "取消";
        builder.items = list;
        builder.itemClickListener = new MenuItemClickListener(activity);
        builder.show();
    }
}
