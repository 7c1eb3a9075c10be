/*
 * Declares a DrawHelper specialised to CorrectGuideImpl and CorrectBubble that adds no methods of
 * its own, so its behaviour is what DrawHelper supplies for these type arguments; the body holds
 * only a Companion instance and a static initializer.
 */
package com.baidu.homework.activity.search.correct;

import app.display2.DisplayUtils;

import com.baidu.homework.activity.search.base.DrawHelper;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public final class CorrectGuide extends DrawHelper<CorrectGuideImpl, CorrectBubble> {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final Companion companion = new Companion();

    static {
        DisplayUtils.dpToPx(4.0f);
    }

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
