/*
 * Models the answer state as two cases. AnswerSelected wraps the chosen logic-training knowledge
 * item in a final field, while AnswerCleared is one shared instance with no data, so a cleared
 * answer can be recognised by identity.
 */
package com.baidu.homework.feature.home.pages.knowledge.viewmodel;

import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public abstract class Answer {

    public static final class AnswerSelected extends Answer {
        public static ChangeQuickRedirect changeQuickRedirect;
        @NotNull
        public final KnowledgeItem.LogicTrainKnowledgeItem answer;

        public AnswerSelected(@NotNull KnowledgeItem.LogicTrainKnowledgeItem answer) {
            this.answer = answer;
        }
    }

    public static final class AnswerCleared extends Answer {
        @NotNull
        public static final AnswerCleared INSTANCE = new AnswerCleared();
    }
}
