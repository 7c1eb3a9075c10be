/*
 * Bridges a media-scanner completion callback into the continuation passed to the constructor,
 * turning the scan result into a single boolean.
 */
package com.baidu.homework.activity.midario.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.meituan.robust.PatchProxy;

public final class AdLoadListener implements MediaScannerConnection.OnScanCompletedListener {
    public final kotlinx.coroutines.channels.s_2 continuation;

    public AdLoadListener(kotlinx.coroutines.channels.s_2 sVar) {
        this.continuation = sVar;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        kotlinx.coroutines.channels.v_2 kVar = this.continuation;
        // Unless PatchProxy claims the call, the scan outcome is forwarded; the path string is
        // never read.
        if (!PatchProxy.proxy(new Object[]{kVar, str, uri}, null, PasswordValidator.changeQuickRedirect, true, 10351, new Class[]{kotlinx.coroutines.channels.s_2.class, String.class, Uri.class}, Void.TYPE).isSupported) {
            // True only for a non-null uri, so a failed scan delivers false.
            boolean z = false;
            if (uri != null) {
                z = true;
            }
            // Report whether the scan produced a uri, then close the channel
            kVar.k(Boolean.valueOf(z));
            kVar.u(null);
        }
    }
}
