/*
 * Looks up the host's ISportRoute provider through ARouter on every call and forwards to it, so
 * code in this module needs no direct reference to the host app. Most getters use a safe call and
 * return a fixed fallback when the lookup yields null: false for the flags, 2 for sex, 13 for
 * grade, 3 for app type and an empty string for the avatar. The isApp checks compare against that
 * same fallback, so with no provider isAppBf is true and the other two are false.
 */
package com.dradenor.jump.router

import android.app.Activity
import android.app.Application

import com.alibaba.android.arouter.launcher.ARouter

object SRouter {

    /**
     * 是否为测试环境
     */
    fun isQaOrDebug(): Boolean {
        return ARouter.getInstance().navigation(ISportRoute::class.java).isQaOrDebug()
    }

    /**
     * 获取渠道号
     */
    fun getChannel(): String? {
        return ARouter.getInstance().navigation(ISportRoute::class.java).getChannel()
    }

    /**
     * 保存视频到相册
     */
    fun downloadVideo(activity: Activity, url: String) {
        // With no provider registered the request is dropped and nothing happens.
        ARouter.getInstance().navigation(ISportRoute::class.java)?.let {
            it.download2Album(activity, url)
        }
    }

    /**
     * 处理web跳转
     */
    fun startWebActivity(activity: Activity, url: String) {
        ARouter.getInstance().navigation(ISportRoute::class.java)?.let {
            it.startWebActivity(activity, url)
        }
    }

    /**
     * 获取app全局application
     */
    fun getApplication(): Application? {
        return ARouter.getInstance().navigation(ISportRoute::class.java).getApplication()
    }

    /**
     * 是否需要展示分享按钮
     */
    fun showShare(): Boolean {
        return ARouter.getInstance().navigation(ISportRoute::class.java)?.isShowShare() ?: false
    }

    /**
     * 是否启用zpm
     */
    fun isZpmEnable() = ARouter.getInstance().navigation(ISportRoute::class.java)?.isZpmEnable() ?: false

    /**
     * 获取性别
     */
    fun getSex() = ARouter.getInstance().navigation(ISportRoute::class.java)?.getSex() ?: 2

    /**
     * 获取年级
     */
    fun getGrade() = ARouter.getInstance().navigation(ISportRoute::class.java)?.getGrade() ?: 13

    /**
     * appType是否为1
     */
    fun isAppZd() = (ARouter.getInstance().navigation(ISportRoute::class.java)?.getAppType() ?: 3) == 1


    /**
     * appType是否为2
     */
    fun isAppJz() = (ARouter.getInstance().navigation(ISportRoute::class.java)?.getAppType() ?: 3) == 2


    /**
     * appType是否为3
     */
    fun isAppBf() = (ARouter.getInstance().navigation(ISportRoute::class.java)?.getAppType() ?: 3) == 3


    /**
     * 获取appType
     */
    fun getAppType() = ARouter.getInstance().navigation(ISportRoute::class.java)?.getAppType() ?: 3


    /**
     * 获取用户名
     */
    fun getNickName(): String {
        // Keeps the host's name unless the provider is missing or the name is empty; both cases
        // use the default for the current app type.
        return ARouter.getInstance().navigation(ISportRoute::class.java)?.let {
            val name = it.getNickName()
            if (name.isEmpty()) getDefaultNickName() else name
        } ?: getDefaultNickName()
    }

    /**
     * 获取默认用户名
     */
    private fun getDefaultNickName(): String {
        var name = ""
        // App types 1 and 2 share the first default name; any other type gets the second,
        // including fallback 3 when no provider is found. For example, type 2 gives 大栗同学.
        when (ARouter.getInstance().navigation(ISportRoute::class.java)?.getAppType() ?: 3) {
            1, 2 -> {
                name = "大栗同学"
            }
            else -> {
                name = "运动少年"
            }
        }
        return name
    }

    /**
     * 获取用户头像
     */
    fun getAvatarUrl(): String {
        return ARouter.getInstance().navigation(ISportRoute::class.java)?.getAvatarUrl() ?: ""
    }
}
