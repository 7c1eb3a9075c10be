/*
 * Declares what a host app provides to this module through ARouter's provider lookup: app-wide
 * values such as the Application, test environment, channel, user profile and app type, and
 * actions for saving a video, opening a web page and sharing a file. SRouter finds the
 * implementation by this interface's class and forwards calls to it.
 */
package com.dradenor.jump.router

import android.app.Activity
import android.app.Application

import com.alibaba.android.arouter.facade.template.IProvider

import java.io.File

const val PATH_SPORT_SHARE = "/sport/path/share"

interface ISportRoute : IProvider {

    /**
     * Passed to shareFileToPlatform so the host can report back the result of a share and the
     * user's taps on a channel or on cancel.
     */
    interface ShareCallback {
        fun onShareSuccess()

        fun onShareCancel()

        fun onShareFail()

        fun onShareChannelClick()

        fun onShareCancelClick()
    }

    /**
     * 获取全局Application
     */
    fun getApplication(): Application?

    /**
     * 是否测试环境
     */
    fun isQaOrDebug(): Boolean

    /**
     * 获取渠道号
     */
    fun getChannel(): String?

    /**
     * 是否应该显示分享入口
     */
    fun isShowShare(): Boolean

    /**
     * 是否启用zpm
     */
    fun isZpmEnable(): Boolean

    /**
     * 适配app侧下载视频
     */
    fun download2Album(activity: Activity, url: String)

    /**
     * 适配app侧跳h5
     */
    fun startWebActivity(activity: Activity, url: String)

    /**
     * 获取性别
     */
    fun getSex(): Int

    /**
     * 获取年级
     */
    fun getGrade(): Int

    /**
     * 获取app业务类型
     */
    fun getAppType(): Int

    /**
     * 获取用户名
     */
    fun getNickName(): String

    /**
     * 获取用户头像
     */
    fun getAvatarUrl(): String

    /**
     * 分享实现
     */
    fun shareFileToPlatform(
        activity: Activity?, file: File?,
        shareChannel: ShareChannel, shareCallback: ShareCallback
    )
}
