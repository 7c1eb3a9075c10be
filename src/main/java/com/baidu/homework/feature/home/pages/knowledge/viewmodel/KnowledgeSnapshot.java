/*
 * Holds an optional header item and footer item, both final and possibly null.
 */
package com.baidu.homework.feature.home.pages.knowledge.viewmodel;

import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.Nullable;

public final class KnowledgeSnapshot {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public final KnowledgeItem.VipKnowledgeItem header;
    @Nullable
    public final KnowledgeItem.VipKnowledgeCardItem footer;

    // Bit 1 of the mask drops the header, bit 2 drops the footer.
    public KnowledgeSnapshot(KnowledgeItem.VipKnowledgeItem vipKnowledgeItem, KnowledgeItem.VipKnowledgeCardItem vipKnowledgeCardItem, int i) {
        this.header = (i & 1) != 0 ? null : vipKnowledgeItem;
        this.footer = (i & 2) != 0 ? null : vipKnowledgeCardItem;
    }

    /**
     * Mask 3 sets both bits, so this form always yields a null header and footer; by contrast,
     * mask 2 would keep the header and drop the footer.
     */
    public KnowledgeSnapshot() {
        this(null, null, 3);
    }
}
