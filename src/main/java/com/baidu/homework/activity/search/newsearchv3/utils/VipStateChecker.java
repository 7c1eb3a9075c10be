/*
 * Reports VIP status through a singleton: true only when the login manager says the user is logged
 * in and the VIP status equals 1.
 */
package com.baidu.homework.activity.search.newsearchv3.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

import stats.LoginManager;

public final class VipStateChecker {
    @NotNull
    public static final VipStateChecker INSTANCE = new VipStateChecker();

    public static ChangeQuickRedirect changeQuickRedirect;

    public final boolean isVip() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8497, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The login check comes first, so getVipStatus is not consulted for a logged-out user. Any
        // status other than 1 means not VIP.
        return LoginManager.getInstance().isLoggedIn() && LoginManager.getInstance().getVipStatus() == 1;
    }
}
