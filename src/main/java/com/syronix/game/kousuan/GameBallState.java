/*
 * Names the three states a ball can be in: waiting for a touch, touched, or timed out.
 */
package com.syronix.game.kousuan;

import com.meituan.robust.ChangeQuickRedirect;

public enum GameBallState {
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
