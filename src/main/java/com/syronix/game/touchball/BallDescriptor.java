/*
 * Mutable record for one ball in the touch game: type, score, centre point, stay duration, click
 * status, creation timestamp, id and time progress. setupData overwrites all nine fields in
 * declaration order with no range checks, so an mType outside 0 or 1 is stored as given.
 */
package com.syronix.game.touchball;

import com.meituan.robust.ChangeQuickRedirect;

public class  BallDescriptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int mType;   // 0：好球，1：坏球
    public int mScore;  // 好球或坏球的分数
    public float mCenterX;  // 球中心点X
    public float mCenterY;  // 球中心点Y
    public float mStayDuration; // 球存在的总时间
    public int mStatus; // 0：玩家未点击球，1：玩家已点击球
    public long mTimestamp; // 球创建时的时间戳. 用于时间计算
    public long mId; //球ID
    public float mProgress; //球时间使用的进度

    public void setupData(int type, int score, float xCenter, float yCenter, float stayDuration, int status, long timestamp, long id, float progress){
        mType = type;
        mScore = score;
        mCenterX = xCenter;
        mCenterY = yCenter;
        mStayDuration = stayDuration;
        mStatus = status;
        mTimestamp = timestamp;
        mId = id;
        mProgress = progress;
    }
}
