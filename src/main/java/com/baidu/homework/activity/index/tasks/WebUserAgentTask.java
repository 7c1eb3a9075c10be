/*
 * Startup task that reads the default web user agent through WebSettingsWrapper at most once,
 * guarded by UserAgentHelper.initialized, and stores a non-empty result both in
 * UserAgentHelper.rawUserAgent and in the KEY_WEB_UA preference. Patch checks on run and on the
 * UserAgentHelper step can stop it first.
 */
package com.baidu.homework.activity.index.tasks;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.UserAgentHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebSettingsWrapper;
import app.ranking.RankedItem;

public final class WebUserAgentTask extends RankedItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3926, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[0], UserAgentHelper.INSTANCE, UserAgentHelper.changeQuickRedirect, false, 21456, new Class[0], Void.TYPE).isSupported
                || UserAgentHelper.initialized) {
            return;
        }
        // the user agent is only read once per process
        UserAgentHelper.initialized = true;
        try {
            String userAgent = WebSettingsWrapper.getDefaultUserAgent(BaseApplication.getApplication());
            // A null or empty agent leaves both the field and the stored preference at their
            // previous values.
            if (userAgent != null && userAgent.length() > 0) {
                UserAgentHelper.rawUserAgent = userAgent;
                PreferenceHelper.setString(CommonPreference.KEY_WEB_UA, userAgent);
            }
        } catch (Throwable throwable) {
            // Any Throwable from the read or the two stores is printed and not rethrown.
            throwable.printStackTrace();
        }
    }

    public WebUserAgentTask(String str) {
        super(str);
    }
}
