/*
 * Resolves plugin action names from the imp, zyb and zybxd groups to the class names of the
 * plugins that serve them. The constructor fills a static map shared across instances. findPlugin
 * asks the Robust patch proxy first and falls back to an exact-key read of that map. Unlike the
 * action finders, many keys point at one class, so the result names the group's plugin class
 * rather than a handler for one action.
 */
package com.dradenor.annotation.plugin;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.annotation.IPluginFinder;

import java.util.HashMap;

/**
 * annotation list
 *
 */
public final class ZYBPluginActionFinder_IMPL implements IPluginFinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * In the entries below, the text before a key's first underscore decides its value: imp_ keys
     * map to ImpPlugin, zyb_ keys to ZybPlugin and zybxd_ keys to ZybxdPlugin.
     */
    private static final HashMap<String, String> actionCaches = new HashMap<>();

    /**
     * Name,flag pairs, each ended by a semicolon; the names zybxd, zyb and imp match the key
     * prefixes in actionCaches, and each is paired with false.
     */
    private static final String ALLOW_MULTI_STR = "zybxd,false;zyb,false;imp,false;";

    /**
     * The group pattern is kept by hand, because nothing derives the class from the prefix, so a
     * mistyped value is returned as written.
     */
    public ZYBPluginActionFinder_IMPL() {
        actionCaches.put("imp_openWxkf", "com.baidu.homework.activity.web.actions.plugin.ImpPlugin");
        actionCaches.put("zyb_getSearchParams", "com.baidu.homework.activity.web.actions.plugin.ZybPlugin");
        actionCaches.put("imp_getuserinfo", "com.baidu.homework.activity.web.actions.plugin.ImpPlugin");
        actionCaches.put("zybxd_getContainAiContentSwitch", "com.baidu.homework.activity.web.actions.plugin.ZybxdPlugin");
        actionCaches.put("imp_forbidBack", "com.baidu.homework.activity.web.actions.plugin.ImpPlugin");
        actionCaches.put("zybxd_noticeZYBBindAccountStatus", "com.baidu.homework.activity.web.actions.plugin.ZybxdPlugin");
        actionCaches.put("zyb_updateSugList", "com.baidu.homework.activity.web.actions.plugin.ZybPlugin");
        actionCaches.put("zybxd_feedback", "com.baidu.homework.activity.web.actions.plugin.ZybxdPlugin");
        actionCaches.put("imp_bindPhone", "com.baidu.homework.activity.web.actions.plugin.ImpPlugin");
        actionCaches.put("zyb_updateSendStatus", "com.baidu.homework.activity.web.actions.plugin.ZybPlugin");
        actionCaches.put("zyb_getBookPageNosByBookIds", "com.baidu.homework.activity.web.actions.plugin.ZybPlugin");
        actionCaches.put("zybxd_setAdShieldShakeSwitch", "com.baidu.homework.activity.web.actions.plugin.ZybxdPlugin");
        actionCaches.put("imp_fullstatus", "com.baidu.homework.activity.web.actions.plugin.ImpPlugin");
        actionCaches.put("zybxd_openGallery", "com.baidu.homework.activity.web.actions.plugin.ZybxdPlugin");
        actionCaches.put("imp_loginForDialog", "com.baidu.homework.activity.web.actions.plugin.ImpPlugin");
        actionCaches.put("zybxd_setContainAiContentSwitch", "com.baidu.homework.activity.web.actions.plugin.ZybxdPlugin");
        actionCaches.put("zybxd_getAdShieldShakeSwitch", "com.baidu.homework.activity.web.actions.plugin.ZybxdPlugin");
        actionCaches.put("zyb_getHistoryPic", "com.baidu.homework.activity.web.actions.plugin.ZybPlugin");
        actionCaches.put("zyb_saveBookPageNoByBookId", "com.baidu.homework.activity.web.actions.plugin.ZybPlugin");
        actionCaches.put("imp_shareWxAppletCard", "com.baidu.homework.activity.web.actions.plugin.ImpPlugin");
        actionCaches.put("zyb_cameraSearchTimeLoadDate", "com.baidu.homework.activity.web.actions.plugin.ZybPlugin");
        actionCaches.put("zybxd_openCommunityAlbum", "com.baidu.homework.activity.web.actions.plugin.ZybxdPlugin");
        actionCaches.put("zybxd_openCommentAlbum", "com.baidu.homework.activity.web.actions.plugin.ZybxdPlugin");
        actionCaches.put("zyb_updateDiwenci", "com.baidu.homework.activity.web.actions.plugin.ZybPlugin");
        actionCaches.put("zyb_switchingQuestionResults", "com.baidu.homework.activity.web.actions.plugin.ZybPlugin");
        actionCaches.put("zyb_searchResultRetakePhoto", "com.baidu.homework.activity.web.actions.plugin.ZybPlugin");
    }

    @Override
    public String findPlugin(String action){
        // hot-patch hook: a loaded patch may replace this method's result
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 41933,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Matches the whole name: "imp_bindPhone" yields
        // "com.baidu.homework.activity.web.actions.plugin.ImpPlugin", while a bare "imp" or an
        // unlisted action yields null.
        return actionCaches.get(action);
    }
}
