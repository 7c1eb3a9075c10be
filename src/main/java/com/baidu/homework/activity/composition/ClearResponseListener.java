/*
 * Success callback for the clear-list request. It casts the response to Followemptylist. When
 * status is 1, it empties the fragment's items, refreshes the adapter, shows the empty view, hides
 * the activity's right text button and toasts success. Any other status only toasts failure.
 */
package com.baidu.homework.activity.composition;

import android.view.View;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Followemptylist;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class ClearResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompositionMaterialFragment fragment;

    public ClearResponseListener(CompositionMaterialFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onResponse(Object paramObject) {
        Object[] arrayOfObject = {paramObject};
        if (!PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 885, new Class[]{Object.class}, Void.TYPE).isSupported) {
            // The cast assumes the request was built to return Followemptylist; any other response
            // type throws ClassCastException here.
            Followemptylist followemptylist = (Followemptylist) paramObject;
            if (!PatchProxy.proxy(new Object[]{followemptylist}, this, changeQuickRedirect, false, 884, new Class[]{Followemptylist.class}, Void.TYPE).isSupported) {
                // Only status 1 counts as success. For example, 0 or 2 falls through to the
                // failure toast and the list stays as it is.
                if (followemptylist.status == 1) {
                    // Empty the collected list and refresh its view
                    if (!PatchProxy.proxy(new Object[0], this.fragment, CompositionMaterialFragment.changeQuickRedirect, false, 873, new Class[0], Void.TYPE).isSupported) {
                        this.fragment.items.clear();
                        this.fragment.adapter.notifyDataSetChanged();
                        this.fragment.showEmptyView();
                    }
                    // getActivity() is null once the fragment is detached, so this check avoids a
                    // NullPointerException. The cast then requires the host to be
                    // CompositionMaterialActivity.
                    if (this.fragment.getActivity() != null) {
                        ((CompositionMaterialActivity) this.fragment.getActivity()).rightTextView.setVisibility(View.GONE);
                    }
                    ToastUtil.showToast(this.fragment.getActivity(), 0, "清空成功");
                } else {
                    ToastUtil.showToast(this.fragment.getActivity(), 0, "清空失败");
                }
            }
        }
    }
}
