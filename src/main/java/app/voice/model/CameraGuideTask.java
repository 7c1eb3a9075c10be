/*
 * Preloads the config entry keyed "fenvivo" / "camera_demo" through a ConfigItem request at
 * startup. The response goes to CameraConfigPreloadCallback and errors go to SilentErrorListener.
 */
package app.voice.model;

import com.baidu.homework.activity.index.utils.CameraConfigGuideUtil;
import com.baidu.homework.activity.index.utils.CameraConfigPreloadCallback;
import com.baidu.homework.activity.search.newsearchv3.model.ConfigItem;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.netlistener.SilentErrorListener;
import app.ranking.RankedItem;

public final class CameraGuideTask extends RankedItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void run() {
        // The request is sent only if two redirects both decline: the one for this method and the
        // one registered under CameraConfigGuideUtil.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24704, new Class[0], Void.TYPE).isSupported
                && !PatchProxy.proxy(new Object[0], null, CameraConfigGuideUtil.changeQuickRedirect, true, 3940, new Class[0], Void.TYPE).isSupported) {
            NetRequest.request(BaseApplication.getApplication(), ConfigItem.ConfigGetRequest.create("fenvivo", "camera_demo"), new CameraConfigPreloadCallback(), new SilentErrorListener());
        }
    }

    public CameraGuideTask(String name) {
        super(name);
    }
}
