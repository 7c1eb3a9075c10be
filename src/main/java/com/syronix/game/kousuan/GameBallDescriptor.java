/*
 * Mutable record for one ball: id, centre point, type, score, duration, status, creation and
 * modification times, and progress. setupData overwrites every field at once and checks nothing.
 */
package com.syronix.game.kousuan;

import com.meituan.robust.ChangeQuickRedirect;

public class GameBallDescriptor {

    /**
     * Codes meant for mType; they run from 0 to 2.
     */
    public final static int GOOD_BALL = 0;
    public final static int BAD_BALL = 1;
    public final static int OVERTIME = 2;

    /**
     * Codes meant for mStatus: 0 while waiting, 1 once touched.
     */
    public final static int WAITING_TOUCH = 0;
    public final static int TOUCHED = 1;

    public static ChangeQuickRedirect changeQuickRedirect;

    public int mId;
    public float mCenterX;
    public float mCenterY;
    public int mType;
    public int mScore;
    public int mDuration;
    public int mStatus;
    public long mCreateTime;
    public long mModifyTime;
    public float mProgress;

    /**
     * Copies all ten arguments into their fields in declaration order.
     */
    public void setupData(int ID, float x, float y, int type, int score, int duration, int status, long createTime, long modifyTime, float progress){
        mId = ID;
        mCenterX = x;
        mCenterY = y;
        mType = type;
        mScore = score;
        mDuration = duration;
        mStatus = status;
        mCreateTime = createTime;
        mModifyTime = modifyTime;
        mProgress = progress;
    }
}
