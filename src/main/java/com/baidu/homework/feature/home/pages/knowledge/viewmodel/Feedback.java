package com.baidu.homework.feature.home.pages.knowledge.viewmodel;

import com.baidu.homework.feature.home.data.knowledge.OperatorItem;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

/**
 * Outcome of a feedback prompt. Cancelled is one shared instance, and Submitted carries the
 * resulting OperatorItem.
 */
public abstract class Feedback {

    public static final class Cancelled extends Feedback {
        @NotNull
        public static final Cancelled INSTANCE = new Cancelled();
    }

    public static final class Submitted extends Feedback {
        public static ChangeQuickRedirect changeQuickRedirect;
        @NotNull
        public final OperatorItem feedback;

        public Submitted(@NotNull OperatorItem feedback) {
            this.feedback = feedback;
        }
    }

}
