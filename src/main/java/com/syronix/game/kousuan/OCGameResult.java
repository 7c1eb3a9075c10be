/*
 * Bundles one game result: a ball descriptor array with its count, plus score, level and question
 * descriptors. setupData stores the count and the references as given. The caller's array and
 * objects are therefore shared, and later changes to them show through.
 */
package com.syronix.game.kousuan;

import com.meituan.robust.ChangeQuickRedirect;

public class OCGameResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int                    mBallsCount;
    public GameBallDescriptor[]   mGameBallDescriptor;
    public GameScoreDescriptor    mGameScoreDescriptor;
    public GameLevelDescriptor    mGameLevelDescriptor;
    public GameQuestionDescriptor mGameQuestionDescriptor;

    public void setupData(int ballsCount, GameBallDescriptor[] ballDescriptor, GameScoreDescriptor scoreDescriptor, GameLevelDescriptor levelDescriptor, GameQuestionDescriptor questionDescriptor){
        mBallsCount = ballsCount;
        mGameBallDescriptor = ballDescriptor;
        mGameScoreDescriptor = scoreDescriptor;
        mGameLevelDescriptor = levelDescriptor;
        mGameQuestionDescriptor = questionDescriptor;
    }
}
