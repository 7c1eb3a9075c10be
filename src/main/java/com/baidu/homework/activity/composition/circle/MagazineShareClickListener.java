/*
 * Handles the share button in the magazine activity. If currentIndex points at no item, it shares
 * fixed default text straight away. Otherwise it shows a waiting dialog and requests share text
 * for the current item's id. On reply it dismisses the dialog and shares the server's title and
 * content, falling back to the default text when either is empty. A network error dismisses the
 * dialog and shows a failure toast instead of sharing.
 */
package com.baidu.homework.activity.composition.circle;

import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.MagazineArticleShare;
import com.baidu.homework.common.net.model.v1.Magazineindex;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

import ui.ToastUtil;

public final class MagazineShareClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MagazineActivity activity;

    public MagazineShareClickListener(MagazineActivity magazineActivity) {
        this.activity = magazineActivity;
    }

    @Override
    public final void onClick(View view) {
        final MagazineActivity magazineActivity = this.activity;
        ArrayList<Magazineindex.ListItem> arrayList = magazineActivity.items;
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1368, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both ends are checked: with 5 items, index 5 or -1 falls back to the default text
        // without a request, and an empty list always takes this path.
        if (magazineActivity.currentIndex >= arrayList.size() || magazineActivity.currentIndex < 0) {
            MagazineActivity.share(magazineActivity, "作文圈《归·心》入选作品共赏", "精选佳作千里挑一，速来围观>>");
            return;
        }
        // The dialog opened here is closed in both listeners below, so each way out of the request
        // dismisses it.
        magazineActivity.toaster.showWaitingDialog(magazineActivity, magazineActivity.getResources().getString(2131821028));
        // The item id is read when the button is clicked; the listeners reach the activity through
        // the outer instance, not through the item.
        NetRequest.request(magazineActivity, MagazineArticleShare.Input.buildInput(arrayList.get(magazineActivity.currentIndex).id), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 1370, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                MagazineArticleShare magazineArticleShare = (MagazineArticleShare) obj;
                if (PatchProxy.proxy(new Object[]{magazineArticleShare}, this, changeQuickRedirect, false, 1369, new Class[]{MagazineArticleShare.class}, Void.TYPE).isSupported) {
                    return;
                }
                MagazineActivity magazineActivity2 = MagazineShareClickListener.this.activity;
                magazineActivity2.toaster.dismissDialog();
                // A null response, or an empty title or content, gives the default pair, so a
                // partial reply never shares only half of the server text.
                if (magazineArticleShare == null || TextUtils.isEmpty(magazineArticleShare.title) || TextUtils.isEmpty(magazineArticleShare.content)) {
                    MagazineActivity.share(magazineActivity2, "作文圈《归·心》入选作品共赏", "精选佳作千里挑一，速来围观>>");
                } else {
                    MagazineActivity.share(magazineActivity2, magazineArticleShare.title, magazineArticleShare.content);
                }
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onErrorResponse(NetException netException) {
                if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 1371, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                MagazineActivity magazineActivity2 = MagazineShareClickListener.this.activity;
                magazineActivity2.toaster.dismissDialog();
                // On failure nothing is shared; the user only sees the toast.
                ToastUtil.showToast(magazineActivity2, 0, "分享失败了，重新试试吧...>.<");
            }
        });
    }
}
