package com.baidu.homework.eventbus.util;

import eventbus.EventBus;

/**
 * The error-dialog set-up ErrorDialogManager keeps as pendingDialog: its config (a) names the bus
 * the manager fragment listens on (a()).
 */
public class ErrorDialogFragmentFactory<T> {
    public final Config a;

    public ErrorDialogFragmentFactory(Config config) {
        this.a = config;
    }

    public static class Config {
        public final EventBus eventBus;

        public Config(EventBus eventBus) {
            this.eventBus = eventBus;
        }

        /** The configured bus, or the default one. */
        public EventBus a() {
            return eventBus != null ? eventBus : EventBus.getDefault();
        }
    }
}
