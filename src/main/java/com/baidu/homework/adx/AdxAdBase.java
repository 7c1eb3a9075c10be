/*
 * Ad item base whose getPriority() returns GradeUtils.resolveGrade(), unless PatchProxy.proxy
 * reports the call as supported, in which case its Integer result is returned instead. The static
 * changeQuickRedirect field is the redirect object PatchProxy is given.
 */
package com.baidu.homework.adx;

import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.imp.splash.AdxItemData;

public class AdxAdBase extends AdxItemData {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.syronix.imp.splash.AdxItemData
    public int getPriority() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13107, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return GradeUtils.resolveGrade();
    }
}
