/*
 * Names the sign of a score: positive or negative.
 */
package com.syronix.game.touchball;

import com.meituan.robust.ChangeQuickRedirect;

public enum ScoreType {
    Positive,
    Negative;

    public static ChangeQuickRedirect changeQuickRedirect;
};
