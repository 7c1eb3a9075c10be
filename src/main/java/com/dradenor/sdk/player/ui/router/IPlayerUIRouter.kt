package com.dradenor.sdk.player.ui.router

import abtest.AbTestHelper
import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.baidu.homework.base.ResultCallback
import com.dradenor.sdk.player.ui.model.MultipleVideoBean
import com.baidu.homework.common.net.model.v1.Picture

const val PATH_PLAYER_UI = "/player/ui"

/**
 * 播放器ui需要的外部接口
 */
interface IPlayerUIRouter : IProvider {

    /**
     * The player UI delegates these account and navigation actions to the implementation behind
     * this provider interface.
     */
    fun login(context: Context)

    /**
     * 是否登录
     */
    fun isLogin(): Boolean
    fun getUID(): String
    fun getGradeId(): String
    fun jumpToUrl(context: Context, url: String)

    /**
     * 是否是vip用户
     */
    fun isVipUser(): Boolean

    /**
     * 打开子播放页
     */
    fun startSubPlayerActivity(activity: Activity, videoBean: MultipleVideoBean)

    /**
     * 是否高清模式
     */
    @Deprecated("", ReplaceWith("AbTestHelper.isHDMode(this)", "abtest.AbTestHelper"))
    fun isHDMode(): Boolean = AbTestHelper.isHDMode(this)

    /**
     * 检查视频状态
     *
     * @param activity 当前Activity
     */
    fun invokeActionVideoStatusCheck(activity: Activity)

    /**
     * 获取播放器跳转的vip购买页面地址
     */

    fun getVipBuyWebViewUrl(): String

    /**
     * 请求视频广告
     *
     */
    fun requestVideoAd(activity: Activity, tid: String, videoCategory: String, fetchResult: ResultCallback<Boolean>)

    /**
     * Deprecated defaults forward to AbTestHelper with this router, so implementations need not
     * override them; new callers should use AbTestHelper directly.
     */
    @Deprecated("", ReplaceWith("AbTestHelper.getRenderOptAbTestValue(this)", "abtest.AbTestHelper"))
    fun getRenderOptAbTestValue(): String = AbTestHelper.getRenderOptAbTestValue(this)

    /**
     * When defaultValue is omitted, the default is an empty string.
     */
    @Deprecated("", ReplaceWith("AbTestHelper.getAbValue(this, key, defaultValue)", "abtest.AbTestHelper"))
    fun getAbValue(key: String, defaultValue: String = ""): String = AbTestHelper.getAbValue(this, key, defaultValue)

    /**
     * 上传图片
     * @param context 上下文
     * @param path 截图路径
     */
    fun uploadScreenShot(context: Context, path: String, callback: ResultCallback<Picture>)

    /**
     * 是否开启激励广告
     */
    fun isAbTestRewardAdEnable(): Boolean

    /**
     * 获取兜底域名
     */
    fun getFallbackDomainList(originalDomain: String): List<String>?

    /**
     * 获取app安装时间
     */
    fun getAppInstallTime(): Long

    /**
     * 是否开启广告
     */
    fun isAbTestAdEnable(): Boolean
}
