/*
 * Handles the reply to the word reminder request for PlanReciteWordActivity. It stores whether
 * reminders are on, refreshes the activity's alarm icon and closes its loading dialog.
 */
package com.baidu.homework.activity.word.recite;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Dictionarywordalarm;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 单词提醒接口回调。
 */
public final class PlanAlarmResponseListener extends NetRequest.ResponseListener {

    public final PlanReciteWordActivity activity;

    public static ChangeQuickRedirect changeQuickRedirect;

    public PlanAlarmResponseListener(PlanReciteWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14867, new Class[]{Object.class}, void.class);
        if (proxy.isSupported) {
            return;
        }
        Dictionarywordalarm dicAlarm = (Dictionarywordalarm) response;
        // A second patch point covers handling of the cast reply. If it is patched, the icon
        // refresh and the dialog dismissal below are skipped as well.
        if (PatchProxy.proxy(new Object[]{dicAlarm}, this, changeQuickRedirect, false, 14866, new Class[]{Dictionarywordalarm.class}, void.class).isSupported) {
            return;
        }
        // A null reply leaves the stored reminder flag as it was. An alarmNum of 1 turns reminders
        // on, and any other value turns them off.
        if (dicAlarm != null) {
            WordReciteUtils.setRemindEnabled(dicAlarm.alarmNum == 1);
        }
        activity.refreshAlarmIcon();
        // The dialog is dismissed only when it exists and is showing.
        if (activity.loadingHelper != null && activity.loadingHelper.isShowing()) {
            activity.loadingHelper.dismissDialog();
        }
    }
}
