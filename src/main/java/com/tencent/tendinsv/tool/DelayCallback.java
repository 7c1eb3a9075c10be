/*
 * Callback base whose subclasses implement onDelay, given a Context and a millisecond delay.
 */
package com.tencent.tendinsv.tool;

import android.content.Context;

public abstract class DelayCallback {

    public abstract void onDelay(Context context, long millSecond);

}
