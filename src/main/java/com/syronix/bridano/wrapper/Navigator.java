package com.syronix.bridano.wrapper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hive.action.NavigateAction;

/**
 * Opens a url (a scheme or page) for a template, with the ad data that goes with it.
 */
public interface Navigator extends NavigateAction {
    Navigator DEFAULT = (context, url, data) -> {
    };

    void navigator(@NonNull Context context, @NonNull String url, @Nullable String data);

    @Override
    default void navigate(@NonNull Context context, @NonNull String url, String from) {
        navigator(context, url, from);
    }
}
