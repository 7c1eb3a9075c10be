/*
 * Keeps one ExoMediaPlayer for the process, built on the first request from the application object
 * and returned on every later call.
 */
package com.dradenor.sdk.player.player.exo.opt

import android.app.Application
import com.baidu.homework.base.BaseApplication
import com.dradenor.sdk.player.player.exo.ExoMediaPlayer

/**
 *  ExoPlayer实例持有类，通过双重检查锁的方式来获取单例并确保线程安全。
 */
object ExoMediaPlayerHolder {

    /**
     * Exo多媒体的懒加载实例
     */
    private val exoMediaPlayer: ExoMediaPlayer by lazy {
        // Throws if no application has been set yet; lazy then stores nothing and tries again on
        // the next access.
        val application: Application = BaseApplication.getApplication()!!
        ExoMediaPlayer(application)
    }

    /**
     * 获取ExoMediaPlayer单例实例
     *
     * @return 返回ExoMediaPlayer单例实例
     */
    @JvmStatic
    fun getExoMediaPlayerInstance(): ExoMediaPlayer {
        return exoMediaPlayer
    }
}
