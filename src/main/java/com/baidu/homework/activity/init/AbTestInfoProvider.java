/*
 * Supplies the user id, device cuid, channel, a grade-derived paper list id and a fixed module
 * name to the A/B-test library through AbTestCallback. Four of the five getters first ask
 * PatchProxy whether a hot patch replaces them, and return the patched result if so. Otherwise
 * they read LoginManager, BaseApplication or GradeUtils. No state is kept between calls.
 */
package com.baidu.homework.activity.init;

import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.login.LoginManager;
import com.homework.abtest.callback.AbTestCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AbTestInfoProvider implements AbTestCallback {

    /**
     * Hot-patch handle read by PatchProxy in each proxied getter; every getter passes its own
     * distinct method number with it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private, so only code in this package can create the provider.
     */
    AbTestInfoProvider() {
    }

    @Override
    public String getUid() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4178, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // The login uid is turned into text with String.valueOf to fit the String contract.
            return String.valueOf(LoginManager.getInstance().getUid());
        }
    }

    @Override
    public String getCuid() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4179, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            return BaseApplication.getCuid();
        }
    }

    @Override
    public String getChannel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4180, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            return BaseApplication.getChannel();
        }
    }

    @Override
    public String getPaperListId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4181, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // The resolved grade number, as text, serves as the paper list id.
            return String.valueOf(GradeUtils.resolveGrade());
        }
    }

    @Override
    public String getModule() {
        // Constant value that is never routed through PatchProxy.
        return "knowledge";
    }
}
