/*
 * Supplies a player factory that builds no new players: createPlayer returns the shared
 * ExoMediaPlayer kept by ExoMediaPlayerHolder.
 */
package com.dradenor.sdk.player.player.exo

import android.content.Context
import com.dradenor.sdk.player.player.PlayerFactory
import com.dradenor.sdk.player.player.exo.opt.ExoMediaPlayerHolder

/**
 *  继承抽象工厂的实现，支持复用ExoMediaPlayer实例。
 */
class AbExoMediaPlayerFactory : PlayerFactory<ExoMediaPlayer>() {

    companion object {
        /**
         * 创建工厂类
         */
        fun create(): PlayerFactory<ExoMediaPlayer> {
            return AbExoMediaPlayerFactory()
        }
    }

    override fun createPlayer(context: Context): ExoMediaPlayer {
        // The context argument goes unused, because the holder builds the player from the
        // application object instead.
        return ExoMediaPlayerHolder.getExoMediaPlayerInstance()
    }
}
