/*
 * Mutable score record holding total, current and additional score; setupData's second parameter,
 * score, goes into mCurrentScore.
 */
package com.syronix.game.kousuan;

import com.meituan.robust.ChangeQuickRedirect;

public class GameScoreDescriptor {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int mTotalScore;
    public int mCurrentScore;
    public int mAdditionalScore;

    public void setupData(int totalScore, int score, int additionalScore){
        mTotalScore = totalScore;
        mCurrentScore = score;
        mAdditionalScore = additionalScore;
    }
}
