/*
 * Hands the player framework a new ExoMediaPlayer for the given context on every createPlayer
 * call, and the factory keeps no state of its own.
 */
package com.dradenor.sdk.player.player.exo;

import android.content.Context;

import com.dradenor.sdk.player.player.PlayerFactory;

/**
 * 创建 ExoMediaPlayer 的工厂，每次创建新实例（复用单例见 AbExoMediaPlayerFactory）。
 */
public class ExoMediaPlayerFactory extends PlayerFactory<ExoMediaPlayer> {

    public static ExoMediaPlayerFactory create() {
        return new ExoMediaPlayerFactory();
    }

    @Override
    public ExoMediaPlayer createPlayer(Context context) {
        return new ExoMediaPlayer(context);
    }
}
