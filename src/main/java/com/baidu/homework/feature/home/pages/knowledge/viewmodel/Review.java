/*
 * Models the review content. ReviewLoaded holds the poem knowledge item to show, while ReviewEmpty
 * is one shared instance with no data, so an empty review needs no null item.
 */
package com.baidu.homework.feature.home.pages.knowledge.viewmodel;

import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public abstract class Review {

    public static final class ReviewEmpty extends Review {
        @NotNull
        public static final ReviewEmpty INSTANCE = new ReviewEmpty();
    }

    public static final class ReviewLoaded extends Review {
        public static ChangeQuickRedirect changeQuickRedirect;
        @NotNull
        public final KnowledgeItem.PoemKnowledgeItem review;

        public ReviewLoaded(@NotNull KnowledgeItem.PoemKnowledgeItem review) {
            this.review = review;
        }
    }

}
