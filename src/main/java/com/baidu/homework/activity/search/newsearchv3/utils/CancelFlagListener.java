/*
 * Records a dialog's cancellation by setting the first slot of a boolean array that the caller
 * shares and checks later.
 */
package com.baidu.homework.activity.search.newsearchv3.utils;

import android.content.DialogInterface;

public final class CancelFlagListener implements DialogInterface.OnCancelListener {
    public final boolean[] cancelFlag;

    public CancelFlagListener(boolean[] flag) {
        this.cancelFlag = flag;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        cancelFlag[0] = true;
    }
}
