/*
 * Click handler for a recommended user entry that toggles following. It sends a follow request
 * whose action depends on the current status. On success it stores the status the server returns
 * and notifies a change for that row; on failure it shows the error's message as a toast.
 */
package com.baidu.homework.activity.composition.circle;

import android.view.View;

import app.stat2.StatisticsLogger;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.ComCircleFeedList;
import com.baidu.homework.common.net.model.v1.UcenterFollow;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class FollowClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CircleRecommendItemAdapter adapter;
    public final ComCircleFeedList.Data.RecommendUsersItem user;
    /**
     * The adapter position captured when the listener was created; the response handler notifies a
     * change at this same position.
     */
    public final int position;

    public FollowClickListener(CircleRecommendItemAdapter adapter, ComCircleFeedList.Data.RecommendUsersItem user, int position) {
        this.adapter = adapter;
        this.user = user;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1190, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The statistics event is logged before the request is sent, so the click is recorded
        // whatever the outcome.
        StatisticsLogger.logEvent("ZW_N2_2_2");
        // followStatus 0 sends action 1, and any other status sends action 2. The reason sent is
        // always empty.
        final int action = user.followStatus == 0 ? 1 : 2;
        final String reason = "";
        UcenterFollow.Input input = UcenterFollow.Input.buildInput(user.uid, action, reason);
        NetRequest.request(adapter.activity, input,
                new NetRequest.ResponseListener<UcenterFollow>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onResponse(UcenterFollow response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1191, new Class[]{UcenterFollow.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The status from the response replaces the local one rather than flipping
                        // it, so the row reflects what the server reports.
                        user.followStatus = response.followStatus;
                        // user is passed as the change payload for that position.
                        adapter.notifyItemChanged(position, user);
                    }
                },
                new NetRequest.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onErrorResponse(NetException error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1193, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // On failure followStatus is left unchanged, and the toast text is the
                        // message of the error's code.
                        ToastUtil.showToast(adapter.activity, 0, error.getErrorCode().message);
                    }
                });
    }
}
