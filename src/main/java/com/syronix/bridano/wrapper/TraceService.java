/*
 * Adapts a short event sink to TraceAction. trace forwards the event id and its optional parameter
 * map unchanged to t, and DEFAULT drops every event.
 */
package com.syronix.bridano.wrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import hive.action.TraceAction;

/**
 * Receives a template's statistics event with its parameters.
 */
public interface TraceService extends TraceAction {
    TraceService DEFAULT = (key, value) -> {
    };

    void t(@NonNull String key, @Nullable Map<String, String> value);

    @Override
    default void trace(@NonNull String eventId, @Nullable Map<String, String> param) {
        t(eventId, param);
    }
}
