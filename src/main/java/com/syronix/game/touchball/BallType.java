/*
 * Names the two kinds of ball: good and bad.
 */
package com.syronix.game.touchball;

import com.meituan.robust.ChangeQuickRedirect;

public enum BallType {
    GoodBall,
    BadBall;

    public static ChangeQuickRedirect changeQuickRedirect;
};
