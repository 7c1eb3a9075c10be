/*
 * Opens full-screen web pages built from the community report base URL in ZybWebActivity. baseUrl
 * already ends in "&", so each derived URL just appends its own command and parameters.
 */
package com.baidu.homework.activity.homework;

import android.content.Context;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.ZybUrl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HomeworkWebLauncher {

    public static ChangeQuickRedirect changeQuickRedirect;
    static final String baseUrl =
            ZybUrl.ZYB_COMMUNITY_UGC_REPORT.getUrl() + "?hideNativeTitleBar=1&ZybScreenFull=1&";

    public final static String articleUrl = baseUrl + "command=700005&articleId=";

    //打开新的前端链接
    public static void openCommandPage(Context context, String command, String id) {
        if (PatchProxy.proxy(new Object[]{context, command, id}, null, changeQuickRedirect, true, 3609, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context != null) {
            // Example: command "12" and id "34" give baseUrl + "command=700008&tid=12&sid=34"; a
            // null context opens nothing.
            context.startActivity(ZybWebActivity.createIntent(context, baseUrl + "command=700008&tid=" + command + "&sid=" + id));
        }
    }
}
