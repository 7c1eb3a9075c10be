/*
 * Success handler for the favorite delete request. It keeps the deleted id and its pager position
 * from when the request was made; on status 1 it records the id in the activity's removeIds,
 * removes that page from the pager and finishes the activity when removeItem returns true, then
 * closes the waiting dialog and confirms with a "已删除" (deleted) toast.
 */
package app.notebook.ui;

import android.support.v4.media.StringConcat;

import com.baidu.homework.activity.notebook.CollectionDetailActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.FavoriteDel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class DeleteResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CollectionDetailActivity activity;
    /**
     * The position is captured when the request is sent, so the page removed is the one shown
     * then, even if the user has swiped since.
     */
    public final String favoriteId;
    public final int position;

    public DeleteResponseListener(CollectionDetailActivity collectionDetailActivity, String favoriteId, int position) {
        this.activity = collectionDetailActivity;
        this.favoriteId = favoriteId;
        this.position = position;
    }

    @Override
    public final void onResponse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 5056, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        FavoriteDel favoriteDel = (FavoriteDel) obj;
        // A second hook check, typed for FavoriteDel, runs after the cast so a patch can take over
        // the typed handling on its own.
        if (PatchProxy.proxy(new Object[]{favoriteDel}, this, changeQuickRedirect, false, 5055, new Class[]{FavoriteDel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (favoriteDel.status == 1) {
            // The old removeIds is put into a builder and handed, with the id and a comma, to a
            // helper whose result becomes the new removeIds.
            StringBuilder sb = new StringBuilder().append(this.activity.removeIds);
            this.activity.removeIds = StringConcat.d(this.favoriteId, ",", sb);
            if (this.activity.webPagerAdapter.removeItem(this.position)) {
                this.activity.finish();
            }
        }
        // The waiting dialog closes for any response, whatever the status; the toast shows only for status 1.
        this.activity.defaultFeedback.dismissWaitingDialog();
        if (favoriteDel.status == 1) {
            ToastUtil.showToast("已删除");
        }
    }
}
