/*
 * Handles the server's reply to a word-reminder alarm request on the exercise screen. It copies
 * the returned alarm state into local storage, closes the activity's waiting dialog, and shows a
 * failure toast when the server reports the alarm as off.
 */
package com.baidu.homework.activity.word.recite;

import com.baidu.homework.R;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Dictionarywordalarm;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class AlarmResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RecitationWordExerciseActivity activity;

    public AlarmResponseListener(RecitationWordExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        // If a hot-patch redirect claims this call, the patched code runs instead and nothing
        // below happens.
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14925, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        Dictionarywordalarm response = (Dictionarywordalarm) result;
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14924, new Class[]{Dictionarywordalarm.class}, Void.TYPE).isSupported) {
            // 更新本地的单词提醒开关状态
            if (response != null) {
                // Only alarmNum 1 turns reminders on; 0, 2 or any other value stores them as off.
                WordReciteUtils.setRemindEnabled(response.alarmNum == 1);
            }
            // 关闭弹窗
            ToastUtil dialogHelper = this.activity.dialogHelper;
            if (dialogHelper != null && dialogHelper.isShowing()) {
                this.activity.dialogHelper.dismissWaitingDialog();
            }
            // The toast appears only for exactly 0: alarmNum 1 shows nothing and 0 shows the
            // set-failed message. A null response skips the toast, though the dialog above is
            // still closed.
            if (response != null && response.alarmNum == 0) {
                ToastUtil.showToast(this.activity.getString(R.string.reminder_recite_word_set_failed));
            }
        }
    }
}
