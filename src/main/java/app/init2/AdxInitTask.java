/*
 * Startup task that prepares the ad module. It initializes a manager with a location provider,
 * caches two view class names under short keys in the config store, and configures the ad module
 * helper with the cold-boot start time, a click helper and a parameter source.
 */
package app.init2;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.utils.BannerClickHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.splash.AdxModuleHelper;

import app.symedor.SymeDorManager;
import app.ranking.BaseTask;
import ad.splash2.GradeSplashConfigDefault;
import ad.splash2.LocationInfoProvider;
import bridano.config.HiveConfig;

/**
 * ADX 初始化
 */
public final class AdxInitTask extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AdxInitTask(String str) {
        super(str);
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24720, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The body sits behind its own patch check, so a patch can replace the setup separately
        // from run's own check.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24721, new Class[0], Void.TYPE).isSupported) {
            // A failed initialization is only printed, so the cache entries and module helper are
            // still configured afterward.
            try {
                SymeDorManager.getInstance().init(new LocationInfoProvider());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            HiveConfig.getInstance().putCache("HKECommentView", "com.baidu.homework.activity.newhomepage.a_home.component.HKECommentView");
            HiveConfig.getInstance().putCache("HKECommentViewModel", "com.baidu.homework.activity.newhomepage.a_home.component.HKECommentViewModel");
            AdxModuleHelper.getInstance().setInitTime(BaseApplication.mColdBootStartTime).setClickHelper(new BannerClickHelper()).setADXParamManager(new GradeSplashConfigDefault());
        }
    }
}
