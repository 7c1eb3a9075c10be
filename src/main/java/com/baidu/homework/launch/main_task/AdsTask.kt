/*
 * A main startup task that registers an ad controller with ZybAdManager and then initializes the
 * manager with the application and an anonymous IAdProvider. The provider answers each query from
 * app state when it is called: the stored OAID preference, the logged-in user id, the QA/debug
 * flag, the user agent, and the app's package and display name. The IMEI is always empty.
 */
package com.baidu.homework.launch.main_task

import com.baidu.homework.ads.advertise.IAdProvider
import com.baidu.homework.ads.advertise.ZybAdManager
import com.baidu.homework.ads.alrato.AlraToController
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.utils.PreferenceUtil
import com.baidu.homework.common.utils.UserAgent
import com.bun.miitmdid.R
import com.homework.launchmanager.task.MainTask

/**
 * 广告相关
 */
class AdsTask : MainTask("AdsTask") {
    override fun run() {
        // The controller is registered first, so it is already held by ZybAdManager when init
        // runs.
        ZybAdManager.registerController(AlraToController("FAST_AD_APP_ID"))
        ZybAdManager.init(
            BaseApplication.getApplication(),
            object : IAdProvider {
                override fun getOaid(): String {
                    return PreferenceUtil.getString(CommonPreference.KEY_MSA_OAID)
                }

                override fun getImei(): String {
                    return ""
                }

                override fun userId(): String {
                    // LoginManager is asked on every call, so the value follows the current login
                    // rather than the one at startup.
                    return LoginManager.getInstance().getUid().toString()
                }

                override fun fastDebug(): Boolean {
                    return BaseApplication.isQaOrDebug()
                }

                override fun userAgent(): String {
                    return UserAgent.getUA()
                }

                override fun bizPkgName(): String {
                    return BaseApplication.getApplication().packageName
                }

                override fun bizAppName(): String {
                    // The app_name resource is looked up through the R class imported from
                    // com.bun.miitmdid.
                    return BaseApplication.getApplication().getString(R.string.app_name)
                }
            })
    }
}
