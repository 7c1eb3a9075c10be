package com.dradenor.oaid;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Hands out the device's advertising ids (OAID, VAID, AAID) through a callback.
 */
public interface OaidProvider {
    void preRequestPermission(Activity activity, String title, String desc);

    void request(Context context, @NonNull OaidCallack callack);

    void setClient(OaidRequestClient client);
}
