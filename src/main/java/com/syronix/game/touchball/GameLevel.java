/*
 * Lists five game levels, each holding an int value from 1 to 5 in a private field.
 */
package com.syronix.game.touchball;

import com.meituan.robust.ChangeQuickRedirect;

public enum GameLevel {
    GameLevel1(1),
    GameLevel2(2),
    GameLevel3(3),
    GameLevel4(4),
    GameLevelMax(5);

    public static ChangeQuickRedirect changeQuickRedirect;

    private int value;

    private GameLevel(int value) {
        this.value = value;
    }

}
