/*
 * Holds one frame's jump-rope state in a reusable object. update overwrites every field in one
 * call and stores the two arrays by reference, not as copies. A caller that refills its own arrays
 * therefore changes what this object holds, even without calling update again.
 */
package com.syronix.view;

import android.graphics.PointF;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The jump rope's state of one frame, updated in place and handed to the ShaderManager.
 */
public class JumpResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float[] strategyResults;
    public PointF[] points;
    public boolean isJumping;
    public boolean isCounted;
    public boolean isJumpUp;
    public int sportNumber;
    public int interruptCount;

    public void update(float[] strategyResults, PointF[] points, boolean isJumping, boolean isCounted, boolean isJumpUp,
                       int sportNumber, int interruptCount) {
        this.strategyResults = strategyResults;
        this.points = points;
        this.isJumping = isJumping;
        this.isCounted = isCounted;
        this.isJumpUp = isJumpUp;
        this.sportNumber = sportNumber;
        this.interruptCount = interruptCount;
    }
}
