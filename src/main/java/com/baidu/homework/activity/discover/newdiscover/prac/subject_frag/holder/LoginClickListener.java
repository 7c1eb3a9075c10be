/*
 * Click handler that asks the hosting activity to check login before a module's practice page
 * opens; it keeps the row holder and module item so the CheckLoginCallback it creates can build
 * the URL and reach the activity.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.common.net.model.v1.OralarithmeticIndex;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点击时先校验登录
 */
public final class LoginClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Module data that CheckLoginCallback reads; fixed when StudyGroupArithmeticHolder.bind
     * creates the listener.
     */
    public final OralarithmeticIndex.ModulesItem item;

    public LoginClickListener(StudyGroupArithmeticHolder holder, OralarithmeticIndex.ModulesItem item) {
        this.holder = holder;
        this.item = item;
    }

    public final StudyGroupArithmeticHolder holder;

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2027, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Activity activity = holder.activity;
        // Only a BaseActivity offers checkLogin, so a missing or other activity makes the tap do
        // nothing.
        if (activity == null || !(activity instanceof BaseActivity)) {
            return;
        }
        ((BaseActivity) activity).checkLogin(new CheckLoginCallback(this));
    }
}
