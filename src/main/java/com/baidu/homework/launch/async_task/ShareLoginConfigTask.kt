/*
 * Sets the share SDK's QQ and WeChat app IDs and the third-party login app key at startup,
 * returning true from needWait.
 */
package com.baidu.homework.launch.async_task

import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.share.ShareConfigProvider
import com.homework.launchmanager.task.Task

/**
分享/当前登录配置
 */
class ShareLoginConfigTask : Task("ShareLoginConfigTask") {
    override fun needWait(): Boolean = true
    override fun run() {
        // runCatching prints any failure instead of letting it escape run.
        runCatching {
            //分享配置
            ShareConfigProvider.getShareConfig().apply {
                setQqAppId("YOUR_QQ_APP_ID")
                setWechatAppId("YOUR_WECHAT_APP_ID")
            }
            // 第三方登陆设置
            LoginManager.getInstance().setThirdLoginAppKey("YOUR_LOGIN_APP_KEY")
        }.onFailure { it.printStackTrace() }

    }
}
