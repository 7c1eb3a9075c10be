/*
 * A GuideCallback for the search-result guide that names its animation asset folder and logs a
 * stats event when the guide appears and when it is closed, each tagged with the msid and the
 * device cuid.
 */
package com.baidu.homework.common.camera.video;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.stat.StatsManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchGuideCallback implements GuideCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Given once in the constructor and sent with both logged events.
     */
    private String msid;

    public SearchGuideCallback(String msid) {
        this.msid = msid;
    }

    @Override
    public void onShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13896, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Event parameters alternate key and value: msid, then cuid.
        StatsManager.logParamsEvent("PS_N48_0_1", new String[]{"msid", this.msid, "cuid", BaseApplication.getCuid()});
    }

    @Override
    public void onClose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13897, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatsManager.logParamsEvent("PS_N48_1_2", new String[]{"msid", this.msid, "cuid", BaseApplication.getCuid()});
    }

    @Override
    public String getAnimPath() {
        // GuideDialogHolder appends /data.json and /images to this path.
        return "anim/many_search_result_guide_v2";
    }
}
