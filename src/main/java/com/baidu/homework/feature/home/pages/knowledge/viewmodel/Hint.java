/*
 * Models whether a hint is on screen. HintShown holds the value-list block item to display, and
 * HintHidden is one shared, data-free instance, so the hidden case can be recognised by identity.
 */
package com.baidu.homework.feature.home.pages.knowledge.viewmodel;

import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public abstract class Hint {

    public static final class HintHidden extends Hint {
        @NotNull
        public static final HintHidden INSTANCE = new HintHidden();
    }

    public static final class HintShown extends Hint {
        public static ChangeQuickRedirect changeQuickRedirect;
        @NotNull
        public final KnowledgeItem.ValueListBlockItem hint;

        public HintShown(@NotNull KnowledgeItem.ValueListBlockItem hint) {
            this.hint = hint;
        }
    }

}
