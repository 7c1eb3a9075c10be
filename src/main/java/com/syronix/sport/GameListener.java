package com.syronix.sport;

/**
 * 跳绳游戏回调监听器
 *
 */
public interface GameListener extends BaseListener {
    /**
     * 游戏结果返回
     */
    void onGameResult(GameResult result);
    /**
     * 球状态回调
     */
    void onBallState(int left,int right, int total);
}
