/*
 * Handles the app-config response by caching and persisting its ad section, then building the
 * shared splash ad config from screen size in dp minus the app's bottom bar. The ad cache is set
 * before the builder runs, so the ZYBJH entry lookup reads the new config. Only when the response
 * is non-null does it also store survey, home-guide, evaluate-dialog and reward-video settings,
 * and then start a reward prefetch.
 */
package ads.config

import app.display2.DisplayUtils
import android.app.Activity
import android.app.Application
import ad.splash.AdConfig
import ad.splash.SplashAdManager
import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.activity.init.InitActivity
import com.baidu.homework.ads.AdPreference
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.KsnapiAppConfigv1
import com.baidu.homework.common.utils.DeviceUtils
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.StatusBarHelper
import com.baidu.homework.common.video_sdk.motivate.MotivatePreference
import com.dradenor.gson.GsonUtils
import com.dradenor.parent.base.CommonPreference
import evaluate.EvaluateDialogs
import reward.motivate.MotivateVideoManager
import reward.motivate.PrefetchErrorCallback
import reward.motivate.PrefetchSuccessCallback
import reward.motivate.RewardInfoRequest
import reward.motivate.RewardQuota

class AppConfigResponseListener(app:Application) : NetRequest.ResponseListener<KsnapiAppConfigv1>() {

    /**
     * Used as the Context for status bar height, display metrics, resources and the reward
     * request.
     */
    val application:Application = app

    override fun onResponse(response: KsnapiAppConfigv1?) {
        // A null response sets the cached ad config to null and persists that null, but the splash
        // config below is still built, with no result callback.
        AdConfigCache.adConfig = response?.ad
        PreferenceHelper.setObject(AdPreference.KEY_LOCAL_AD_CONFIG, AdConfigCache.adConfig)
        AdConfigCache.instance.loadAdConfig()

        val statusBarHeight = StatusBarHelper.getStatusBarHeight(application)
        val metrics = DeviceUtils.getDisplayMetrics(application)
        val deviceWidth = DisplayUtils.pxToDp(application, metrics.widthPixels.toFloat())
        // The status bar height is added to the display height in pixels before a single
        // conversion to dp.
        val height = DisplayUtils.pxToDp(application, (metrics.heightPixels + statusBarHeight).toFloat())

        val bottomViewHeightIga = application.resources.getDimension(2131166395) //广告底部view的高度
        val bottomViewHeightDp = DisplayUtils.pxToDp(application, bottomViewHeightIga.toFloat())


        val builder = AdConfig.Builder()
        AdConfigCache.instance.loadAdConfig()
        builder.thirdId = 2131232527 // 资源id
        builder.firstId = deviceWidth   //广告容器的宽
        // For example, a height of 829 dp with a 56 dp bottom bar leaves 773 dp for the ad.
        builder.secondId = height - bottomViewHeightDp //广告容器的高，部分应用自己的底栏，不要占用广告空间
        builder.style = bottomViewHeightDp
        builder.activityClasses = mutableListOf(InitActivity::class.java) as MutableList<out Class<out Activity>>?
        builder.title = "kp"
        // Each ZYBJH entry overwrites the callback, so when there are duplicates the last one
        // wins.
        AdConfigCache.adConfig?.kp?.forEach { ksKp ->
            if (ksKp.sdkName == "ZYBJH"){
                builder.onResultCallback = Triple(ksKp.sdkId, ksKp.priority.toInt(), true)
            }
        }
        // This is assigned only once the builder is fully set, so SplashAdManager sees the
        // complete config.
        SplashAdManager.config = builder.build()

        if (response != null) {
            PreferenceHelper.setInt(CommonPreference.KEY_NPS_STAY_SECOND, response.npsGlobalConf.userStaySeconds);
            PreferenceHelper.setInt(CommonPreference.KEY_NPS_SHOW_INTERVAL, response.npsGlobalConf.userBlockedDays);
            // Only a muid of exactly 1 stores true; any other value stores false.
            PreferenceHelper.setBoolean(CommonPreference.KEY_IS_PRINTER_USER, response.muid == 1);
            PreferenceHelper.setObject(CommonPreference.KEY_LIVE_LESSON_INFO, response.liveLesson);
            PreferenceHelper.setInt(CommonPreference.KEY_APP_HOME_GUIDE_LIMIT_DAY, response.homeGuideLimitDay)

            PreferenceHelper.setInt(CommonPreference.KEY_APP_HOME_GUIDE_LIMIT_DAY, response.homeGuideLimitDay)
            // The multiplication happens before the conversion to Long, so an expire of 7 is
            // stored as 7000.
            PreferenceHelper.setLong(IndexPreference.KEY_EVALUATE_DIALOG_DURATION, (response.callStrategy.expire * 1000).toLong())
            EvaluateDialogs.evaluateDuration = response.callStrategy.hit

            // 激励视频请求写入
            val motivateVideo = response.motivateVideo
            MotivateVideoManager.motivateVideo = motivateVideo
            // With no motivate section, both the in-memory JSON and the preference are reset to an
            // empty string, so an earlier config does not linger.
            if (motivateVideo == null) {
                RewardQuota.videoConfigJson = ""
                MotivatePreference.KEY_MOTIVATE_VIDEO_JSON.set("")
            } else {
                val motivateJson = GsonUtils.toJson(motivateVideo)
                // The toJson result may be null, so the empty-string fallback keeps both stores
                // non-null.
                RewardQuota.videoConfigJson = motivateJson ?: ""
                MotivatePreference.KEY_MOTIVATE_VIDEO_JSON.set(motivateJson ?: "")
            }

            // The prefetch is started only after the reward JSON has been written.
            RewardInfoRequest.requestReward(application, null, PrefetchSuccessCallback(), PrefetchErrorCallback());
        }
    }
}
