/*
 * Callback handed to BaseActivity.checkLogin from a module row's action view: it logs a click
 * event when the module has section info, then adds the section id as paperId and the section name
 * to the module's URL and opens it in a web activity started from the row holder's activity. It
 * reads both the item and the holder from the LoginClickListener that created it.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder;

import android.app.Activity;

import app.stat2.StatisticsLogger;
import dialog.UrlParams;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.LoginCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 登录后打开练习页面
 */
public final class CheckLoginCallback implements LoginCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LoginClickListener listener;

    public CheckLoginCallback(LoginClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void call() {
        // When the patch proxy reports that it handled the call, the body below is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2028, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The event joins module name and section name with no separator, e.g. "Addition" and
        // "Unit 1" give "AdditionUnit 1".
        if (listener.item != null && listener.item.sectionInfo != null) {
            StatisticsLogger.logEvent("LX_N18_3_2", "moduleId", this.listener.item.moduleType + "",
                    "chapterContent", this.listener.item.moduleName + this.listener.item.sectionInfo.sectionName);
        }
        String url = listener.item.url;
        // Each append works on the URL returned by the previous call, so paperId comes before
        // sectionName.
        url = UrlParams.appendParam(url, "paperId", listener.item.sectionInfo.sectionId);
        url = UrlParams.appendParam(url, "sectionName", listener.item.sectionInfo.sectionName);
        Activity activity = listener.holder.activity;
        activity.startActivity(ZybWebActivity.createIntent(activity, url));
    }


}
