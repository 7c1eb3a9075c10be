/*
 * Lets an implementation receive engine monitor reports as onReport calls: report forwards its
 * event id as the type and its map as given, and DEFAULT ignores them.
 */
package com.syronix.bridano.wrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import hive.action.MonitorAction;

/**
 * Receives the engine's monitor records: a type and its parameters.
 */
public interface Monitor extends MonitorAction {
    Monitor DEFAULT = (type, args) -> {
    };

    void onReport(@NonNull String type, @Nullable Map args);

    @Override
    default void report(@NonNull String eventId, @Nullable HashMap param) {
        onReport(eventId, param);
    }
}
