/*
 * Success handler for a favorite edit request that carries a subject id, an item key and a pager
 * position. On status 1 it appends an entry to the activity's changeIds; when the activity's
 * courseId is non-zero it also adds the subject id to removeIds and removes the page at the saved
 * position, finishing the activity if removeItem returns true. A "修改成功" (changed) toast follows;
 * the waiting dialog closes for every response.
 */
package app.notebook.ui;

import androidx.room.FourValueAppender;

import com.baidu.homework.activity.notebook.CollectionDetailActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.FavoriteEdit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.text.StringBuilderUtils;

import ui.ToastUtil;

public final class FavoriteEditListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CollectionDetailActivity activity;
    public final String itemKey;
    public final int position;
    public final String subjectId;

    public FavoriteEditListener(CollectionDetailActivity collectionDetailActivity, String subjectId, String itemKey, int position) {
        this.activity = collectionDetailActivity;
        this.subjectId = subjectId;
        this.itemKey = itemKey;
        this.position = position;
    }

    @Override
    public final void onResponse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 5037, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        FavoriteEdit favoriteEdit = (FavoriteEdit) obj;
        if (PatchProxy.proxy(new Object[]{favoriteEdit}, this, changeQuickRedirect, false, 5036, new Class[]{FavoriteEdit.class}, Void.TYPE).isSupported) {
            return;
        }
        if (favoriteEdit.status == 1) {
            StringBuilder sb = new StringBuilder();
            // The builder receives the old changeIds, the subject id, an underscore and the item
            // key; a comma is then added and the result replaces changeIds.
            FourValueAppender.d(sb, this.activity.changeIds, this.subjectId, "_", this.itemKey);
            this.activity.changeIds = sb.append(",").toString();
            // With courseId 0 only changeIds is updated and the page stays; any other courseId
            // also removes the page at the saved position.
            if (this.activity.courseId != 0) {
                this.activity.removeIds = StringBuilderUtils.appendValue(new StringBuilder(), this.activity.removeIds, this.subjectId, ",");
                if (this.activity.webPagerAdapter.removeItem(this.position)) {
                    this.activity.finish();
                }
            }
            ToastUtil.showToast(this.activity, 0, "修改成功");
        }
        // Runs whatever the status, so a response with another status still clears the loading
        // state but shows no toast.
        this.activity.defaultFeedback.dismissWaitingDialog();
    }
}
