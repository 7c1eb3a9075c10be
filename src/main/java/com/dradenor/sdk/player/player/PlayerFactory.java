package com.dradenor.sdk.player.player;

import android.content.Context;

/**
 * 创建播放器内核的工厂，由 VideoViewConfig 或 BaseVideoView.setPlayerFactory 指定。
 */
public abstract class PlayerFactory<P extends AbstractPlayer> {

    public abstract P createPlayer(Context context);
}
