/*
 * Supplies the fallback home tab list. defaultTabs is static but takes the provider instance: it
 * first tries a static PatchProxy dispatch, then an instance dispatch on that provider, and
 * returns either result if it reports isSupported. Otherwise it builds a list holding one
 * HomeTabBean made from fixed values. Companion holds nothing beyond its own redirect field.
 */
package com.baidu.homework.feature.home.data.feed;

import com.baidu.homework.activity.newhomepage.d_home.helper.DHPHomeTabHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class HomeTabProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public static final Companion companion = new Companion();

    /**
     * 默认tab项
     */
    public static final List<DHPHomeTabHelper.HomeTabBean> defaultTabs(HomeTabProvider provider) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{provider}, null, changeQuickRedirect, true, 22760,
                new Class[]{HomeTabProvider.class}, List.class);
        if (result.isSupported) {
            return (List<DHPHomeTabHelper.HomeTabBean>) result.result;
        }
        PatchProxyResult instanceResult = PatchProxy.proxy(new Object[0], provider, changeQuickRedirect, false, 22759, new Class[0],
                List.class);
        if (instanceResult.isSupported) {
            return (List<DHPHomeTabHelper.HomeTabBean>) instanceResult.result;
        }
        // A new ArrayList is made on each call, so a caller can change the returned list without
        // affecting later calls.
        List<DHPHomeTabHelper.HomeTabBean> list = new ArrayList<DHPHomeTabHelper.HomeTabBean>();
        list.add(new DHPHomeTabHelper.HomeTabBean(0, "推荐", "", 0, true));
        return list;
    }

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
