/*
 * Models a panel that is either Hidden, one shared data-free instance, or a Panel holding up to
 * two optional ad items, a primary and a secondary, either of which may be null.
 */
package com.baidu.homework.feature.home.pages.knowledge.viewmodel;

import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PanelState {

    public static final class Hidden extends PanelState {
        @NotNull
        public static final Hidden INSTANCE = new Hidden();
    }

    public static final class Panel extends PanelState {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Nullable
        public final KnowledgeItem.AdKnowledgeItem primary;
        @Nullable
        public final KnowledgeItem.AdxAdKnowledgeItem secondary;

        // Bit 1 of the mask drops the first item, bit 2 drops the second.
        public Panel(KnowledgeItem.AdKnowledgeItem adKnowledgeItem, KnowledgeItem.AdxAdKnowledgeItem adxAdKnowledgeItem, int i) {
            // For example, mask 2 keeps the primary item and nulls the secondary one.
            this.primary = (i & 1) != 0 ? null : adKnowledgeItem;
            this.secondary = (i & 2) != 0 ? null : adxAdKnowledgeItem;
        }

        /**
         * Mask 3 sets both bits, so this default Panel has neither item yet is still a Panel
         * rather than Hidden.
         */
        public Panel() {
            this(null, null, 3);
        }
    }

}
