/*
 * Names the three states a ball can be in: waiting for a touch, touched, or timed out.
 */
package com.syronix.game.touchball;

import com.meituan.robust.ChangeQuickRedirect;

public enum BallState {
    /**
     球的初始状态
     */
    WaitForTouching,

    /**
     球被碰了
     */
    Touched,

    /**
     超时
     */
    Overtime;

    public static ChangeQuickRedirect changeQuickRedirect;
};
