/*
 * Handles the two buttons of a delete-confirmation dialog for one followed composition question.
 * The left button only dismisses the dialog. The right one dismisses it and sends a FollowDel
 * request for the item's id; on a status-1 reply it shows a success toast and updates the
 * fragment's list through updateList. Any other reply, or a network error, only shows the failure
 * toast and leaves the list unchanged.
 */
package com.baidu.homework.activity.favorite;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Compquestionfollowlist;
import com.baidu.homework.common.net.model.v1.FollowDel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class FollowDeleteListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ToastUtil toastUtil;
    public final FavoriteCompWriteListFragment fragment;
    public final Compquestionfollowlist.ListItem listItem;
    /**
     * This is the item's index as given when the listener was built. It is passed unchanged to
     * updateList after a successful delete.
     */
    public final int position;

    @Override
    public final void OnLeftButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2837, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.toastUtil.dismissDialog();
    }

    public FollowDeleteListener(FavoriteCompWriteListFragment favoriteCompWriteListFragment, ToastUtil toastUtil, Compquestionfollowlist.ListItem listItem, int position) {
        this.fragment = favoriteCompWriteListFragment;
        this.toastUtil = toastUtil;
        this.listItem = listItem;
        this.position = position;
    }

    @Override
    public final void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2838, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dialog closes before the request is sent, so it is gone whether the delete succeeds
        // or fails.
        this.toastUtil.dismissDialog();
        FollowDel.Input input = FollowDel.Input.buildInput(this.listItem.id, 1, 2, "");
        NetRequest.request(this.fragment.getActivity(), input, new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 2840, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                FollowDel followDel = (FollowDel) obj;
                FollowDeleteListener outer = FollowDeleteListener.this;
                FavoriteCompWriteListFragment fragment = outer.fragment;
                if (PatchProxy.proxy(new Object[]{followDel}, this, changeQuickRedirect, false, 2839, new Class[]{FollowDel.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only status 1 counts as deleted. The toast shows first, then updateList gets the
                // stored position with false, unlike the clear-all path, which passes 0 and true.
                if (followDel.status == 1) {
                    ToastUtil.showToast(fragment.getActivity(), 0, "删除成功");
                    fragment.updateList(outer.position, false);
                    return;
                }
                // Any other status keeps the row in place.
                ToastUtil.showToast(fragment.getActivity(), 0, "删除失败");
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onErrorResponse(NetException netException) {
                if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 2841, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtil.showToast(FollowDeleteListener.this.fragment.getActivity(), 0, "删除失败");
            }
        });
    }
}
