/*
 * pay takes the activity, the payment and the callback for its status; onActivityResult takes an
 * activity's result arguments.
 */
package com.syronix.export;

import android.app.Activity;
import android.content.Intent;

/**
 * Runs the payments that pages start.
 */
public interface FePayProvider {
    void pay(Activity activity, FePayInfo fePayInfo, FePayCallback callback);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
