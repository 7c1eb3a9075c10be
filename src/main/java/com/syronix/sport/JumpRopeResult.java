/*
 * Base of the results passed to CounterListener and GameListener. Public mutable fields hold the
 * sport number, jump and interrupt counts, inference cost, frame size and angle, frames per jump
 * and optional keypoints. toString asks the patch proxy first, then renders these fields as one
 * comma-separated line for logs.
 */
package com.syronix.sport;

import android.graphics.PointF;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 通用基类
 */
public class JumpRopeResult {
    /**
     * Patch hook read by toString. Subclasses declare their own static field with this name, which
     * hides this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 运动编号
     */
    public int sportNumber = 0;
    /**跳绳个数*/
    public int validCount = 0;
    /**中断个数*/
    public int interruptCount = 0;
    /**推理耗时*/
    public int inferenceCost = 0;
    /**原始图像宽*/
    public int frameWidth = 0;
    /**原始图像高*/
    public int frameHeight = 0;
    /**画面偏转角度*/
    public int frameAngle = 0;
    /**单次起跳平均帧数*/
    public int framesPerJump = 0;

    /**关键点信息*/
    public PointF[] pointsCoord = null;


    @Override
    public String toString() {
        // When the patch proxy reports isSupported, its string is returned and nothing below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29285, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Each scalar field is appended as name:value plus a comma. For example, sportNumber 2 and
        // validCount 30 yield JumpRopeResult:mSportNumber:2,mValidCount:30, and so on.
        StringBuilder sb = new StringBuilder("JumpRopeResult:");
        sb.append("mSportNumber:").append(sportNumber).append(",");
        sb.append("mValidCount:").append(validCount).append(",");
        sb.append("mInterruptCount:").append(interruptCount).append(",");
        sb.append("mInferenceCost:").append(inferenceCost).append(",");
        sb.append("mFrameWidth:").append(frameWidth).append(",");
        sb.append("mFrameHeight:").append(frameHeight).append(",");
        sb.append("mFrameAngle:").append(frameAngle).append(",");
        sb.append("mFramesPerJump:").append(framesPerJump).append(",");
        // A null array skips this block. Otherwise at least 14 non-null entries are needed,
        // indexed in BodyPart ordinal order, or an exception is thrown.
        if (pointsCoord != null) {
            sb.append("mPointsCoord:");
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
            // Closes without a trailing comma, unlike the fields above.
            sb.append("neck(").append(pointsCoord[13].x).append(",").append(pointsCoord[13].y).append(")");
        }
        return sb.toString();
    }
}
