/*
 * Button handler for the dialog that confirms removing one collected composition. The left button
 * only dismisses the dialog. The right button dismisses it and sends a FollowDel request for the
 * model's articleId. On status 1 the response listener toasts success and removes the model from
 * the fragment; otherwise it toasts failure. Network errors only toast the failure and keep the
 * item.
 */
package com.baidu.homework.activity.composition;

import com.baidu.android.db.model.CollectCompositionModel;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.FollowDel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class CollectDeleteDialogListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The dialog that both buttons dismiss; it is held so the click handlers can close it.
     */
    public final ToastUtil dialog;
    public final CompositionMaterialFragment fragment;
    /**
     * The item to delete. Its articleId goes into the request, and this same instance is passed to
     * removeItem on success.
     */
    public final CollectCompositionModel model;

    public CollectDeleteDialogListener(CompositionMaterialFragment fragment2, ToastUtil dialog2, CollectCompositionModel model2) {
        this.fragment = fragment2;
        this.dialog = dialog2;
        this.model = model2;
    }

    @Override
    public final void OnLeftButtonClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 879, new Class[0], Void.TYPE).isSupported) {
            this.dialog.dismissDialog();
        }
    }

    @Override
    public final void OnRightButtonClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 880, new Class[0], Void.TYPE).isSupported) {
            // The dialog is dismissed before the request is sent, so it closes even if the request
            // later fails.
            this.dialog.dismissDialog();
            CompositionMaterialFragment compositionMaterialFragment = this.fragment;
            // The second argument is 2 only when listType is 1; any other value sends 1. For
            // example, 0 or 3 gives 1, because listType == 0 already implies listType != 1. The
            // remaining arguments, 1 and an empty string, are fixed.
            NetRequest.request(compositionMaterialFragment.getActivity(), FollowDel.Input.buildInput(this.model.articleId, compositionMaterialFragment.listType == 0 || compositionMaterialFragment.listType != 1 ? 1 : 2, 1, ""), new NetRequest.ResponseListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onResponse(Object paramAnonymousObject) {
                    Object[] arrayOfObject = {paramAnonymousObject};
                    if (!PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 882, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        FollowDel del = (FollowDel) paramAnonymousObject;
                        CompositionMaterialFragment target = CollectDeleteDialogListener.this.fragment;
                        if (!PatchProxy.proxy(new Object[]{del}, this, changeQuickRedirect, false, 881, new Class[]{FollowDel.class}, Void.TYPE).isSupported) {
                            // Only status 1 removes the item, and the early return keeps the
                            // failure toast from also showing.
                            if (del.status == 1) {
                                ToastUtil.showToast(target.getActivity(), 0, "删除成功");
                                // The removal runs after the success toast and uses the model
                                // captured when the dialog was opened.
                                target.removeItem(CollectDeleteDialogListener.this.model);
                                return;
                            }
                            ToastUtil.showToast(target.getActivity(), 0, "删除失败");
                        }
                    }
                }
            }, new NetRequest.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onErrorResponse(NetException paramAnonymousNetException) {
                    if (!PatchProxy.proxy(new Object[]{paramAnonymousNetException}, this, changeQuickRedirect, false, 883, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                        ToastUtil.showToast(CollectDeleteDialogListener.this.fragment.getActivity(), 0, "删除失败");
                    }
                }
            });
        }
    }
}
