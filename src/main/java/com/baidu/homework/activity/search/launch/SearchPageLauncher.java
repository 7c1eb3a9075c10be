/*
 * Opens the in-app web search page, either empty or prefilled with a query, by building a
 * web-activity intent for the search URL and starting it from the caller's context.
 */
package com.baidu.homework.activity.search.launch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchPageLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String SEARCH_H5_URL = "zyb://search-vue/page/text-search?hideNativeTitleBar=1";

    public  static void launchSearchPage(Context context) {
        // When a loaded patch handles this call, the proxy result reports it as supported and the
        // normal body is skipped.
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7890, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = ZybWebActivity.createIntent(context, SEARCH_H5_URL);
        context.startActivity(intent);
    }

    public static void launchSearchWithQuery(Context context, String query, String frontPageId) {
        if (PatchProxy.proxy(new Object[]{context, query, frontPageId}, null, changeQuickRedirect, true, 7892, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The query goes through Uri.encode so spaces or ampersands in it stay inside its
        // parameter; frontPageId is appended as given.
        Intent intent = ZybWebActivity.createIntent(context, "zyb://search-vue/page/text-search?hideNativeTitleBar=1&query=" + Uri.encode(query) + "&sid=" + frontPageId);
        context.startActivity(intent);
    }
}
