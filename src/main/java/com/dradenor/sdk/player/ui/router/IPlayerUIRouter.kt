package com.dradenor.sdk.player.ui.router

import abtest.AbTestFacade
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
    fun isHDMode(): Boolean = false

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
     * 渲染优化实验值（"1"/"2" 开启对应方案），无实验时为空串
     */
    fun getRenderOptAbTestValue(): String = ""

    /**
     * The value of the AB item under key, or defaultValue (an empty string when omitted) when there
     * is none.
     */
    fun getAbValue(key: String, defaultValue: String = ""): String = AbTestFacade.getItem(key, defaultValue)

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
