/*
 * Drives the confirm dialog for removing one favorite. The left button only closes the dialog,
 * while the right button closes it and sends a FollowDel request for the item's id. Two anonymous
 * listeners handle the reply and report back through the fragment's activity. On status 1 the
 * fragment's list is updated at the stored row position; other statuses and network errors only
 * show a toast.
 */
package com.baidu.homework.activity.favorite;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Comparticlefollowlist;
import com.baidu.homework.common.net.model.v1.FollowDel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class DeleteFollowClickListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ToastUtil dialog;
    public final FavoriteCompositionListFragment fragment;
    public final Comparticlefollowlist.ListItem listItem;
    /**
     * Row index captured when the dialog was built; it is passed unchanged to updateList after a
     * successful reply, even if the list has changed while the request was pending.
     */
    public final int position;

    public DeleteFollowClickListener(FavoriteCompositionListFragment favoriteCompositionListFragment, ToastUtil toastUtil, Comparticlefollowlist.ListItem listItem, int i) {
        this.fragment = favoriteCompositionListFragment;
        this.dialog = toastUtil;
        this.listItem = listItem;
        this.position = i;
    }

    @Override
    public final void OnLeftButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2863, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.dialog.dismissDialog();
    }

    @Override
    public final void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2864, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dialog is dismissed before the request is sent, so it is not left open while the
        // network call runs; the outcome arrives later through the listeners below.
        this.dialog.dismissDialog();
        // The input is built from the item's id, and the remaining arguments are the same for
        // every delete sent from here.
        FollowDel.Input buildInput = FollowDel.Input.buildInput(this.listItem.id, 1, 1, "");
        NetRequest.request(this.fragment.getActivity(), buildInput, new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Raw entry point; hands the response to the typed handler below.
            @Override
            public final void onResponse(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 2866, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((FollowDel) o);
            }

            public final void onResponse(FollowDel followDel) {
                if (PatchProxy.proxy(new Object[]{followDel}, this, changeQuickRedirect, false, 2865, new Class[]{FollowDel.class}, Void.TYPE).isSupported) {
                    return;
                }
                FavoriteCompositionListFragment fragment = DeleteFollowClickListener.this.fragment;
                // Status 1 shows the success toast first and then calls updateList with the stored
                // position and false; any other status leaves the list untouched.
                if (followDel.status == 1) {
                    ToastUtil.showToast(fragment.getActivity(), 0, "删除成功");
                    fragment.updateList(DeleteFollowClickListener.this.position, false);
                    return;
                }
                ToastUtil.showToast(fragment.getActivity(), 0, "删除失败");
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onErrorResponse(NetException netException) {
                if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 2867, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A network failure shows the same failure text as a non-1 status, and the list is
                // not changed.
                ToastUtil.showToast(DeleteFollowClickListener.this.fragment.getActivity(), 0, "删除失败");
            }
        });
    }
}
