/*
 * Closed set of user-tab UI events for an MVI layer. It has four stateless subtypes, each used
 * through its shared INSTANCE, so events can be matched by identity or by type.
 */
package com.baidu.homework.activity.user.user_tab;

import com.dradenor.base.ui.mvi.IUiEvent;

import org.jetbrains.annotations.NotNull;

public abstract class UserTabUiEvent implements IUiEvent {

    /**
     * Carries no data; each subtype here is used through its single static INSTANCE.
     */
    public static final class UiEventSingletonA extends UserTabUiEvent {

        @NotNull
        public static final UiEventSingletonA INSTANCE = new UiEventSingletonA();
    }

    public static final class UiEventSingletonB extends UserTabUiEvent {

        @NotNull
        public static final UiEventSingletonB INSTANCE = new UiEventSingletonB();
    }

    public static final class UiEventSingletonC extends UserTabUiEvent {

        @NotNull
        public static final UiEventSingletonC INSTANCE = new UiEventSingletonC();
    }

    public static final class UiEventSingletonD extends UserTabUiEvent {

        @NotNull
        public static final UiEventSingletonD INSTANCE = new UiEventSingletonD();
    }
}
