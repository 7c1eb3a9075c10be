/*
 * Failure handler for a favorite edit request: it closes the activity's waiting dialog and shows a
 * toast, "修改失败，请稍后再试", saying the change failed and to try again later.
 */
package app.notebook.ui;

import com.baidu.homework.activity.notebook.CollectionDetailActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class FavoriteEditErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CollectionDetailActivity activity;

    public FavoriteEditErrorListener(CollectionDetailActivity collectionDetailActivity) {
        this.activity = collectionDetailActivity;
    }

    @Override
    public final void onErrorResponse(NetException netException) {
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 5038, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity.defaultFeedback.dismissWaitingDialog();
        ToastUtil.showToast(this.activity, 0, "修改失败，请稍后再试");
    }
}
