/*
 * Stores the alarm state returned by a save request as the local reminder switch. Unlike the
 * exercise screen's listener, it touches no dialog or toast.
 */
package com.baidu.homework.activity.word.recite;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Dictionarywordalarm;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AlarmSaveResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResponse(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 15034, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        Dictionarywordalarm response = (Dictionarywordalarm) result;
        // 更新本地的单词提醒开关状态
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15033, new Class[]{Dictionarywordalarm.class}, Void.TYPE).isSupported && response != null) {
            // A null response leaves the stored switch unchanged; otherwise alarmNum 1 means on
            // and any other value means off.
            WordReciteUtils.setRemindEnabled(response.alarmNum == 1);
        }
    }
}
