package com.baidu.homework.feature.home.pages.knowledge.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;

import com.baidu.homework.common.net.NetException;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * State of the knowledge list. Idle is one shared instance and Loading carries no data; only
 * Loaded holds items, and Error the failure.
 */
public abstract class ListState {

    public static final class Idle extends ListState {
        @NotNull
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Loading extends ListState {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static final class Loaded extends ListState {
        public static ChangeQuickRedirect changeQuickRedirect;
        @NotNull
        public final ArrayList items;

        /**
         * Keeps the caller's list itself, not a copy, so later changes to that list show here.
         */
        public Loaded(@NotNull ArrayList arrayList) {
            this.items = arrayList;
        }
    }

    /**
     * A failed load; the items loaded before are no longer held.
     */
    public static final class Error extends ListState {
        @NotNull
        public final NetException error;

        public Error(@NotNull NetException error) {
            this.error = error;
        }
    }

}
