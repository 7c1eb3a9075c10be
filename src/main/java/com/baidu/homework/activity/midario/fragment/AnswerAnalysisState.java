/*
 * Models the answer analysis as nested subclasses of one abstract type, told apart by type checks;
 * only AnalysisLoaded carries data.
 */
package com.baidu.homework.activity.midario.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.parent.common.net.model.v1.Searchbook_answeranalysis;

import org.jetbrains.annotations.NotNull;

/**
 * Answer analysis states: idle, loading, loaded with a non-null analysis, or failed.
 */
public abstract class AnswerAnalysisState {

    public static final class AnalysisIdle extends AnswerAnalysisState {

        /**
         * One shared idle value, so idle can be compared by reference instead of building new
         * objects.
         */
        @NotNull
        public static final AnalysisIdle EMPTY = new AnalysisIdle();
    }

    public static final class AnalysisLoading extends AnswerAnalysisState {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static final class AnalysisLoaded extends AnswerAnalysisState {
        public static ChangeQuickRedirect changeQuickRedirect;
        @NotNull
        public final Searchbook_answeranalysis analysis;

        public AnalysisLoaded(@NotNull Searchbook_answeranalysis searchbook_answeranalysis) {
            // @NotNull adds no runtime check, so a null passed from Java is stored unchanged.
            this.analysis = searchbook_answeranalysis;
        }
    }

    public static final class Error extends AnswerAnalysisState {
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
