/*
 * Mutable record pairing a level number with a float progress value, both set together by
 * setupData.
 */
package com.syronix.game.touchball;

import com.meituan.robust.ChangeQuickRedirect;

public class LevelDescriptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int   mLevel;        // 游戏关卡
    public float mProgress;     // 游戏进度

    public void setupData(int level, float progress){
        mLevel = level;
        mProgress = progress;
    }
}
