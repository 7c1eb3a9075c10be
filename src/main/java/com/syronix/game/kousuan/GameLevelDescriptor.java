package com.syronix.game.kousuan;

import com.meituan.robust.ChangeQuickRedirect;

/** The level part of a game result that the native game fills in. */
public class GameLevelDescriptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int   mLevel;        // 游戏等级
    public float mProgress;     // 等级进度

    /**
     * Copies both values without any range check.
     */
    public void setupData(int level, float progress){
        mLevel = level;
        mProgress = progress;
    }
}
