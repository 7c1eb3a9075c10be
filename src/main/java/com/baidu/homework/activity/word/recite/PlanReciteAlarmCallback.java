/*
 * Handles the response to the plan-recite alarm request. On a non-null response it loads the
 * current recite account, marks it as having entered the plan recite word pages, and saves it back
 * through WordReciteUtils.
 */
package com.baidu.homework.activity.word.recite;

import com.baidu.homework.common.model.WordReciteAccountModel;
import com.baidu.homework.common.net.model.v1.Dictionarywordalarm;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 包名：com.baidu.homework.activity.word.recite
 * 功能：设置计划背单词闹钟回调处理
 *
 */
public final class PlanReciteAlarmCallback extends NetRequest.ResponseListener<Dictionarywordalarm> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onResponse(Dictionarywordalarm commonModel) {
        // Returns early if a patch takes over this method, if the response is null, or if a patch
        // handles the WordReciteUtils call made with true; the flag is written only on the default
        // path.
        if (PatchProxy.proxy(new Object[]{commonModel}, this, changeQuickRedirect, false, 14864, new Class[]{Dictionarywordalarm.class}, Void.TYPE).isSupported || commonModel == null || PatchProxy.proxy(new Object[]{new Byte((byte) 1)}, null, WordReciteUtils.changeQuickRedirect, true, 14994, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Read, change and write back happen in order so that the new flag is stored together with
        // the rest of the current account.
        WordReciteAccountModel model = WordReciteUtils.getCurrentAccount();
        model.isGoIntoPlanReciteWordPages = true;
        WordReciteUtils.updateAccount(model);
    }
}
