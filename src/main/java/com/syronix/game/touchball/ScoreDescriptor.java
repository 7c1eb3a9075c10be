/*
 * Mutable score record; setupData takes score before totalScore, matching the field order, and
 * stores all three values unchecked.
 */
package com.syronix.game.touchball;

import com.meituan.robust.ChangeQuickRedirect;

public class ScoreDescriptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int mScore;  // 好球或坏球的分数
    public int mTotalScore; // 总分
    public int mAdditionalScore;    // 额外分数

    public void setupData(int score, int totalScore, int additionalScore){
        mScore = score;
        mTotalScore = totalScore;
        mAdditionalScore = additionalScore;
    }
}
