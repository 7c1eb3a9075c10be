/*
 * Adds game scoring to the shared jump-rope result: score, ball count, level and its direction of
 * change, totals of good and bad balls, and a fine-adjustment flag. equals compares sportNumber
 * and these game fields only. Two results that differ just in validCount, timing, frame data or
 * keypoints therefore count as equal. toString lists sportNumber, the game fields, the inherited
 * frame data and, when present, all fourteen keypoints.
 */
package com.syronix.sport;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 游戏结果类
 */
public class GameResult extends JumpRopeResult {
    /**
     * Patch hook consulted by toString. It hides the parent's static field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 游戏分数
     */
    public int score = 0;
    /**
     * 球的数量
     */
    public int ballCount = 0;
    /**
     * 游戏等级
     */
    public int level = 1;
    /**
     * 游戏等级改变方式
     */
    public int levelDirection = 1;
    /**
     * 总好球个数
     */
    public int totalGoodBall = 0;
    /**
     * 总坏球个数
     */
    public int totalBadBall = 0;
    /**
     * 调整状态
     */
    public boolean fineState = false;

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once. Null and any non-GameResult fail the instanceof
        // check below and return false.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GameResult)) {
            return false;
        }
        GameResult result = (GameResult) obj;
        // Example: two results with sportNumber 3, score 50 and equal game fields, but validCount
        // 10 and 12, compare equal because validCount is not checked.
        return result.sportNumber == this.sportNumber && result.score == this.score && result.ballCount == this.ballCount
                && result.level == this.level && result.levelDirection == this.levelDirection && result.totalGoodBall == this.totalGoodBall
                && result.totalBadBall == this.totalBadBall && result.fineState == this.fineState;
    }

    @Override
    public String toString() {
        // A supported patch result replaces the built string.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29281, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Starts with the parent's label, then appends each field as name:value followed by a
        // comma.
        StringBuilder sb = new StringBuilder("JumpRopeResult:");
        sb.append("mSportNumber:").append(sportNumber).append(",");
        sb.append("mScore:").append(score).append(",");
        sb.append("mBallCount:").append(ballCount).append(",");
        sb.append("mLevel:").append(level).append(",");
        sb.append("mLevelDirection:").append(levelDirection).append(",");
        sb.append("mTotalTouchedGoodBall:").append(totalGoodBall).append(",");
        sb.append("mTotalTouchedBadBall:").append(totalBadBall).append(",");
        sb.append("mIsFineState:").append(fineState).append(",");
        sb.append("mInterruptCount:").append(interruptCount).append(",");
        sb.append("mInferenceCost:").append(inferenceCost).append(",");
        sb.append("mFrameWidth:").append(frameWidth).append(",");
        sb.append("mFrameHeight:").append(frameHeight).append(",");
        sb.append("mFrameAngle:").append(frameAngle).append(",");
        sb.append("mFramesPerJump:").append(framesPerJump).append(",");
        // Keypoints are printed only when the array is set. It must then hold at least 14 non-null
        // points, read in BodyPart order from index 0 (right shoulder) to 13 (neck), or the
        // lookups throw.
        if (pointsCoord != null) {
            sb.append("mBodyPoints:");
            sb.append("rightShoulder(").append(pointsCoord[0].x).append(",").append(pointsCoord[0].y).append("),");
            sb.append("rightElbow(").append(pointsCoord[1].x).append(",").append(pointsCoord[1].y).append("),");
            sb.append("rightHand(").append(pointsCoord[2].x).append(",").append(pointsCoord[2].y).append("),");
            sb.append("leftShoulder(").append(pointsCoord[3].x).append(",").append(pointsCoord[3].y).append("),");
            sb.append("leftElbow(").append(pointsCoord[4].x).append(",").append(pointsCoord[4].y).append("),");
            sb.append("leftHand(").append(pointsCoord[5].x).append(",").append(pointsCoord[5].y).append("),");
            sb.append("rightButtocks(").append(pointsCoord[6].x).append(",").append(pointsCoord[6].y).append("),");
            sb.append("rightKnee(").append(pointsCoord[7].x).append(",").append(pointsCoord[7].y).append("),");
            sb.append("rightFoot(").append(pointsCoord[8].x).append(",").append(pointsCoord[8].y).append("),");
            sb.append("leftButtocks(").append(pointsCoord[9].x).append(",").append(pointsCoord[9].y).append("),");
            sb.append("leftKnee(").append(pointsCoord[10].x).append(",").append(pointsCoord[10].y).append("),");
            sb.append("leftFoot(").append(pointsCoord[11].x).append(",").append(pointsCoord[11].y).append("),");
            sb.append("head(").append(pointsCoord[12].x).append(",").append(pointsCoord[12].y).append("),");
            // The last point has no trailing comma, so the string ends with a closing parenthesis.
            sb.append("neck(").append(pointsCoord[13].x).append(",").append(pointsCoord[13].y).append(")");
        }
        return sb.toString();
    }
}
