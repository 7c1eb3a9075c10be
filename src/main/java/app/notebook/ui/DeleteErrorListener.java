/*
 * Failure handler for the favorite delete request sent from the menu's delete branch: it closes
 * the "正在删除" waiting dialog opened before that request and shows a toast saying the delete failed
 * and to try again later.
 */
package app.notebook.ui;

import com.baidu.homework.activity.notebook.CollectionDetailActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class DeleteErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CollectionDetailActivity activity;

    public DeleteErrorListener(CollectionDetailActivity collectionDetailActivity) {
        this.activity = collectionDetailActivity;
    }

    @Override
    public final void onErrorResponse(NetException netException) {
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 5057, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity.defaultFeedback.dismissWaitingDialog();
        ToastUtil.showToast(this.activity, 0, "删除失败，请稍后再试");
    }
}
