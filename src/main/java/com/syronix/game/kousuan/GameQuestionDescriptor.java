/*
 * Mutable record for a question: level, index, visibility and modification time. setupData writes
 * all four at once and checks nothing.
 */
package com.syronix.game.kousuan;

import com.meituan.robust.ChangeQuickRedirect;

public class GameQuestionDescriptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int mLevel;
    public int mIndex;
    public boolean mVisible;
    public long mModifyTime;

    public void setupData(int level, int index, boolean visible, long modifyTime){
        mLevel = level;
        mIndex = index;
        mVisible = visible;
        mModifyTime = modifyTime;
    }
}
