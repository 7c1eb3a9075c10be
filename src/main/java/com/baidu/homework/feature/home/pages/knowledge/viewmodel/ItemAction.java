/*
 * Actions on the knowledge list. ItemSelected carries the chosen value-list item in a final field,
 * while Refresh is one shared instance with no data, and each case is told apart by its type.
 */
package com.baidu.homework.feature.home.pages.knowledge.viewmodel;

import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public abstract class ItemAction {

    public static final class Refresh extends ItemAction {
        @NotNull
        public static final Refresh INSTANCE = new Refresh();
    }

    public static final class ItemSelected extends ItemAction {
        public static ChangeQuickRedirect changeQuickRedirect;
        @NotNull
        public final KnowledgeItem.ValueListItem item;

        public ItemSelected(@NotNull KnowledgeItem.ValueListItem item) {
            this.item = item;
        }
    }

}
