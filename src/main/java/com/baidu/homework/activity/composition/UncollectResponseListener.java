/*
 * Handles the server reply to removing a favorite on CompositionDetailActivity. Status 1 clears
 * the favored flag, keeps the second title button visible with its image, confirms with a toast
 * and sets the activity result. Any other status only shows a failure toast.
 */
package com.baidu.homework.activity.composition;

import android.content.Intent;
import android.view.View;

import com.baidu.homework.common.net.ResponseListener;
import com.baidu.homework.common.net.model.v1.FollowDel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class UncollectResponseListener extends ResponseListener {
    @Override
    public final void onResponse(Object response) {

        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 790, new Class[]{Object.class}, Void.TYPE).isSupported) return;
        // The response must be a FollowDel; any other type throws ClassCastException.
        FollowDel del = (FollowDel) response;
        if (PatchProxy.proxy(new Object[]{del}, this, changeQuickRedirect, false, 789, new Class[]{FollowDel.class}, Void.TYPE).isSupported) return;
        if (del.status != 1) {
            ToastUtil.showToast(activity, 0, "取消收藏失败");
            return;
        }
        activity.favored = false;
        activity.secondButton.setVisibility(View.VISIBLE);
        activity.secondButton.setImageResource(2131233154);
        ToastUtil.showToast(activity, 0, "取消收藏成功");
        // A handled check against the activity's own redirect skips setting the result, but not
        // the steps above.
        if (PatchProxy.proxy(new Object[0], activity, CompositionDetailActivity.changeQuickRedirect, false, 770, new Class[0], Void.TYPE).isSupported) return;
        // 把需要从列表中删除的位置返回给上一页
        Intent intent = new Intent();
        // The extra is keyPosition minus one, so keyPosition 5 sends 4. The -1 passed to setResult
        // is RESULT_OK, so the caller sees a success.
        intent.putExtra("deletePosition", activity.keyPosition - 1);
        activity.setResult(-1, intent);
    }

    public final CompositionDetailActivity activity;

    public UncollectResponseListener (CompositionDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
