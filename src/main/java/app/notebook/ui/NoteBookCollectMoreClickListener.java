/*
 * Opens the notebook collect menu when the More button is tapped, but only once the activity's
 * contentEmpty flag is true. NoteBookCollectWebListener sets that flag when its page finishes. The
 * menu is a slide-up dialog with three CollectItems. Its callback,
 * NoteBookCollectMenuItemListener, receives the same list and DialogFactory.
 */
package app.notebook.ui;

import android.view.View;

import com.baidu.homework.activity.notebook.NoteBookCollectActivity;
import app.dialog2.DialogFactory;
import app.dialog2.SlideBottomDialogBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class NoteBookCollectMoreClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final NoteBookCollectActivity activity;

    public NoteBookCollectMoreClickListener(NoteBookCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5092, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        NoteBookCollectActivity activity = this.activity;
        // set once the web page has finished loading
        if (activity.contentEmpty) {
            // A second patch check runs through the activity's own redirect; a patch here replaces
            // building the menu.
            if (PatchProxy.proxy(new Object[0], activity, NoteBookCollectActivity.changeQuickRedirect, false, 5085, new Class[0], Void.TYPE).isSupported) {
                return;
            }

            DialogFactory dialogFactory = new DialogFactory();
            ArrayList tagItemList = new ArrayList<>();
            // The ids 1, 2 and 3 match the cases switched on in NoteBookCollectMenuItemListener;
            // list order decides which position shows each item.
            tagItemList.add(new NoteBookCollectActivity.CollectItem("已订正错题", 1));
            tagItemList.add(new NoteBookCollectActivity.CollectItem("错题管理", 2));
            tagItemList.add(new NoteBookCollectActivity.CollectItem("标签管理", 3));

            SlideBottomDialogBuilder builder = dialogFactory.createSlideBottomDialog(activity);
            builder.cancelText = "取消";
            builder.items = tagItemList;
            // The callback shares tagItemList and dialogFactory with this dialog, so it reads
            // items by the same positions and can close this dialog.
            builder.callback = new NoteBookCollectMenuItemListener(activity, tagItemList, dialogFactory);
            builder.show();
        }
    }
}
