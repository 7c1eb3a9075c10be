/*
 * Three-way state for a VIP card: VipCardNone as a shared singleton, VipCardEmpty with no data,
 * and VipCardLoaded, which carries a card object.
 */
package com.baidu.homework.activity.user.user_tab;

import com.baidu.homework.common.net.model.v1.Viponline_knowledge_mycard;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

public abstract class VipCardState {

    public static final class VipCardNone extends VipCardState {

        @NotNull
        public static final VipCardNone INSTANCE = new VipCardNone();
    }

    public static final class VipCardEmpty extends VipCardState {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static final class VipCardLoaded extends VipCardState {
        public static ChangeQuickRedirect changeQuickRedirect;

        @NotNull
        public final Viponline_knowledge_mycard card;

        /**
         * The card is annotated non-null, so callers must pass a real card object.
         */
        public VipCardLoaded(@NotNull Viponline_knowledge_mycard card) {
            this.card = card;
        }
    }
}
