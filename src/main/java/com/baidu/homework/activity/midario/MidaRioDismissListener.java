/*
 * Clears the activity's adReady flag whenever the dialog this listener is attached to is
 * dismissed, by any means.
 */
package com.baidu.homework.activity.midario;

import android.content.DialogInterface;

public final class MidaRioDismissListener implements DialogInterface.OnDismissListener {
    public final MidaRioActivity target;

    public MidaRioDismissListener(MidaRioActivity midaRioActivity) {
        this.target = midaRioActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.target.adReady = false;
    }
}
