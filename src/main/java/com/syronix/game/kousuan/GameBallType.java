/*
 * Names the two kinds of ball: right and wrong.
 */
package com.syronix.game.kousuan;

import com.meituan.robust.ChangeQuickRedirect;

public enum GameBallType {
    RightBall,
    WrongBall;

    public static ChangeQuickRedirect changeQuickRedirect;
};
