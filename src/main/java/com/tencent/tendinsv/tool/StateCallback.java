/*
 * Callback base; subclasses receive a Context, success flag, time spent and retry time.
 */
package com.tencent.tendinsv.tool;

import android.content.Context;

public abstract class StateCallback {

    public abstract void onResult(Context context, boolean success, int spendTime, long retryTime);

}
