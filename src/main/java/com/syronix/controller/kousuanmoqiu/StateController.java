/*
 * Declares the state enum, whose constant order fixes the ordinals: PRE_QUESTION is 0 and
 * POST_ANSWER is 3.
 */
package com.syronix.controller.kousuanmoqiu;

import com.meituan.robust.ChangeQuickRedirect;

public class StateController {
    private static final int PRE_QUESTION = 0;
    public enum State {
        PRE_QUESTION,
        QUESTION,
        ANSWER,
        POST_ANSWER;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
