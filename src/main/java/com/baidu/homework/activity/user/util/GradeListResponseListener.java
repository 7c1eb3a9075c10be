/*
 * Handles the reply to the grade list request. A non-null reply is saved through GradeCatalog and
 * handed to the helper with setGradeData. A null reply falls back to helper.launchGradeJob.
 */
package com.baidu.homework.activity.user.util;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Napiv2_user_getedusystemlist;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.usergrade.GradeCatalog;

/**
 * 获取年级列表回调
 */
public final class GradeListResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SelectGradeHelper helper;

    public GradeListResponseListener(SelectGradeHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onResponse(Object obj) {
        // Two PatchProxy checks run in turn, one on the raw Object and one after the cast; either
        // one ends the call early.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13235, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast comes before the null check; a null obj casts to null and takes the fallback
        // branch.
        Napiv2_user_getedusystemlist napiv2_user_getedusystemlist = (Napiv2_user_getedusystemlist) obj;
        if (PatchProxy.proxy(new Object[]{napiv2_user_getedusystemlist}, this, changeQuickRedirect, false, 13234, new Class[]{Napiv2_user_getedusystemlist.class}, Void.TYPE).isSupported) {
            return;
        }
        SelectGradeHelper h = helper;
        if (napiv2_user_getedusystemlist != null) {
            // 保存年级请求结果
            GradeCatalog.saveEduSystemList(napiv2_user_getedusystemlist);
            h.setGradeData(napiv2_user_getedusystemlist);
            return;
        }
        // Null reply: there is no list to show, so the helper starts its grade job instead.
        h.launchGradeJob();
    }
}
