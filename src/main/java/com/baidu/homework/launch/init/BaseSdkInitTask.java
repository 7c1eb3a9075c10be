/*
 * Connects the push, ad, camera, voice evaluation, network monitoring and ZPM SDKs to app-side
 * callbacks on the main thread, in the order run lists them. The voice and app-state steps
 * register listeners with ApplicationStatus, so their bodies run later on foreground and state
 * changes rather than during run. The voice model's last download time is kept in preferences in
 * seconds. That value is shared by the first download here and by the foreground listener that
 * decides when to download again.
 */
package com.baidu.homework.launch.init;

import ad.splash2.GradeSplashConfig;
import com.baidu.homework.adx.HiveParamsProvider;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.ServerConfig;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.camerasdk.CameraConfigDelegateImpl;
import com.baidu.homework.common.camerasdk.CameraEventDelegateImpl;
import com.baidu.homework.common.camerasdk.CameraMultiplePicDelegate;
import com.baidu.homework.common.push.UMConfigureLauncher;
import com.baidu.homework.common.utils.BannerClickHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.homework.abtest.ABTestManager;
import com.homework.abtest.model.ABItemBean;
import com.homework.launchmanager.task.MainThreadTask;
import com.syronix.bridano.shell.HiveManager;
import com.syronix.imp.AdManager;
import com.syronix.imp.splash.AdxModuleHelper;
import com.syronix.zpm.ZpmRouter;
import com.syronix.zpm.router.callback.UrlConfig;
import com.dradenor.base.ApplicationStatus;
import com.dradenor.camera.enter.CameraDelegateManager;
import com.dradenor.camera.enter.ICameraConfigDelegate;
import com.dradenor.camera.enter.ICameraDelegate;
import com.dradenor.camera.enter.ICameraEventDelegate;
import com.dradenor.camera.enter.ICameraSDKDelegate;
import com.dradenor.net.ZybNetwork;
import com.dradenor.voice.v1.evaluate.news.EvaluateManager;
import com.dradenor.voice.v1.evaluate.news.config.GlobalConfig;

/**
 * @describe sdk初始化相关配置
 */
public class BaseSdkInitTask extends MainThreadTask {
    public BaseSdkInitTask() {
        super("BaseSdkInitTask");
    }

    @Override
    public void run() {
        //推送相关配置
        UMConfigureLauncher.configUM(BaseApplication.getApplication());
        initBridaNoAndAdx();
        // 拍照sdk回调设置
        setCameraDelegate();
        //语音评测初始化
        initVoiceEvaluate();
        //应用前后台状态监听
        registerAppStateListener();
        // ZPM 初始化
        initZpmReporting();
    }

    // HiveKit与Adx相关业务配置
    private void initBridaNoAndAdx() {
        // A failure in setConfig is printed and skipped, so the BridaNo params and Adx setup below
        // still run.
        try {
            AdManager.getInstance().setConfig(new HiveParamsProvider());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These values are full class paths in the home page package, so they stay valid only
        // while those classes keep that name and package.
        HiveManager.getInstance().setParam("HKECommentView",
                "com.baidu.homework.activity.newhomepage.a_home.component.HKECommentView");
        HiveManager.getInstance().setParam("HKECommentViewModel",
                "com.baidu.homework.activity.newhomepage.a_home.component.HKECommentViewModel");
        // Adx相关配置
        AdxModuleHelper.getInstance().setInitTime(BaseApplication.mColdBootStartTime)
                .setClickHelper(new BannerClickHelper()).setADXParamManager(new GradeSplashConfig());
    }

    // 设置拍照sdk的回调接口
    private void setCameraDelegate() {
        // Each getter creates a new delegate object on every call; none is cached by this code.
        CameraDelegateManager.Companion.getInstance().setDelegate(new ICameraDelegate() {
            @Override
            public ICameraSDKDelegate getSdkDelegate() {
                return new CameraMultiplePicDelegate();
            }

            @Override
            public ICameraConfigDelegate getConfigDelegate() {
                return new CameraConfigDelegateImpl();
            }

            @Override
            public ICameraEventDelegate getEventDelegate() {
                return new CameraEventDelegateImpl();
            }
        });
    }

    // 语音评测，回到前台时距上次下载满12小时则重新下载
    private void initVoiceEvaluate() {
        // The config carries the application, the cuid and the Cronet WebSocket switch. The model
        // download starts right away, and its time is recorded just after.
        GlobalConfig config = new GlobalConfig(BaseApplication.getApplication());
        config.cuid = BaseApplication.getCuid();
        ABItemBean useCronetWebSocket = ABTestManager.getItem("voice_use_cronet_websocket");
        // Cronet WebSocket is enabled only when the AB item exists, its type is "2" and its value
        // is "true"; a missing item or any other type or value leaves it false.
        config.useCronetWebSocket = useCronetWebSocket != null
                && "2".equals(useCronetWebSocket.getType())
                && "true".equals(useCronetWebSocket.getValue());
        EvaluateManager.getInstance().init(config).download();
        // The time is stored in seconds (milliseconds divided by 1000), the same unit the
        // foreground listener compares against 43200.
        PreferenceUtils2.setLong(CommonPreference.KEY_VOICE_MODEL_LAST_DOWNLOAD_TIME,
                System.currentTimeMillis() / 1000);

        ApplicationStatus.registerFortBackgroundSwitchListener(new ApplicationStatus.ForeBackgroundSwitchCallback() {
            @Override
            public void onEnterForeground() {
                long lastDownloadTime = PreferenceUtils2.getLong(CommonPreference.KEY_VOICE_MODEL_LAST_DOWNLOAD_TIME);
                // 43200 seconds is 12 hours. Example: a last download at 1,000,000 and a current
                // time of 1,043,199 give 43,199, so nothing happens. One second later the
                // difference reaches 43,200, so the model is downloaded again and the stored time
                // reset.
                if (System.currentTimeMillis() / 1000 - lastDownloadTime >= 43200) {
                    EvaluateManager.getInstance().download();
                    PreferenceUtils2.setLong(CommonPreference.KEY_VOICE_MODEL_LAST_DOWNLOAD_TIME,
                            System.currentTimeMillis() / 1000);
                }
            }

            @Override
            public void onEnterBackground() {

            }
        });
    }

    // 根据应用状态切换网络监控模式
    private void registerAppStateListener() {
        ApplicationStatus.registerApplicationStateListener(state -> onAppStateChanged(state));
    }

    /**
     * State 1 turns network monitor mode on and state 3 turns it off; any other state leaves the
     * mode as it is.
     */
    private static void onAppStateChanged(int newState) {
        if (newState == 1) {
            ZybNetwork.getInstance().enterMonitorMode();
        } else if (newState == 3) {
            ZybNetwork.getInstance().exitMonitorMode();
        }
    }

    // ZPM 初始化，非线上环境使用测试地址
    private void initZpmReporting() {
        // ZPM is enabled before init. The version name and environment are read each time ZPM
        // calls the UrlConfig getters, not captured when init runs.
        ZpmRouter.getInstance().setEnabled(true);
        ZpmRouter.getInstance().init(new UrlConfig() {

            @Override
            public String getPrefix() {
                return BaseApplication.getVersionName();
            }

            @Override
            public String getBaseUrl() {
                // Any env other than ONLINE, TEMP included, selects the test base URL.
                return isTestEnvironment()
                        ? "https://zpm-test.example"
                        : "https://zpm.example";
            }

            private boolean isTestEnvironment() {
                return ServerConfig.getEnv() != ServerConfig.Env.ONLINE;
            }
        });
    }
}
