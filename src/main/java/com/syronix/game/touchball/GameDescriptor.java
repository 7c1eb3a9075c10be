/*
 * Bundles the level, score and ball descriptors for one game state. mBallCount is kept apart from
 * the array's length. setupData stores the references without copying them, so they stay shared
 * with the caller.
 */
package com.syronix.game.touchball;

import com.meituan.robust.ChangeQuickRedirect;

public class GameDescriptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LevelDescriptor mLevelDesc;          // 游戏等级描述
    public ScoreDescriptor mScoreDesc;          // 游戏分数描述
    public BallDescriptor[] mBallDescArray;     // 球描述
    public int mBallCount;                      // 球数组真实大小

    public void setupData(LevelDescriptor pLevelDesc, ScoreDescriptor pScoreDesc, BallDescriptor[] pBallDescArray, int pBallCnt){
        mLevelDesc = pLevelDesc;
        mScoreDesc = pScoreDesc;
        mBallDescArray = pBallDescArray;
        mBallCount = pBallCnt;
    }
}
