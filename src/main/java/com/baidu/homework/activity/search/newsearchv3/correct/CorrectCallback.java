/*
 * Implements four unrelated callback interfaces on one object holding a target and a type code.
 * Only call switches on the code: code 0 loads a URL into the search activity's current web view,
 * any other code passes a Uri to the camera view. onIndexedError and invoke ignore the code and
 * depend only on what target is.
 */
package com.baidu.homework.activity.search.newsearchv3.correct;

import android.net.Uri;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.util.ListenerSet;
import com.meituan.robust.PatchProxy;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;
import com.lanlavo.libprinter.printer.device.GetDeviceInfoError;
import com.dradenor.camera.view.CameraBottomOperationView;
import com.dradenor.keyboardprovider.KeyboardHeightInsetsProvider;
import com.dradenor.permission.CallBack;

import printer.callback.IndexedErrorCallback;

public final class CorrectCallback implements CallBack, IndexedErrorCallback, ListenerSet.Event, OnApplyWindowInsetsListener {
    /**
     * Read only by call; the other interface methods behave the same whatever this holds.
     */
    public final int type;
    public final Object target;

    public CorrectCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onIndexedError(int i, String str, GetDeviceInfoError getDeviceInfoError) {
        // The target must be a DeviceInfoCallback; the index, text and error pass unchanged to its
        // static forwardName.
        BluetoothManager.DeviceInfoCallback.forwardName((BluetoothManager.DeviceInfoCallback) target, i, str, getDeviceInfoError);
    }

    @Override
    public void call(Object p0) {
        switch (type) {
            case 0: {
                AbstractSearchV2Activity activity = (NewV2CorrectSearchActivity) target;
                String url = (String) p0;
                // When no patch claims the call, the URL is loaded into the activity's current web
                // view; with no web view the URL is dropped and nothing else happens.
                if (!PatchProxy.proxy(new Object[]{activity, url}, null,
                        NewV2CorrectSearchActivity.changeQuickRedirect, true, 7592,
                        new Class[]{NewV2CorrectSearchActivity.class, String.class}, void.class).isSupported) {
                    HybridWebView currentWebView = activity.getCurrentWebView();
                    if (currentWebView != null) {
                        currentWebView.loadUrl(url);
                    }
                }
                return;
            }
            default:
                // Any code other than 0 lands here, so target must then be a
                // CameraBottomOperationView and p0 a Uri.
                CameraBottomOperationView.onUriResult((CameraBottomOperationView) target, (Uri) p0);
                return;
        }
    }

    @Override
    public void invoke(Object p0) {
        // As a ListenerSet.Event, target holds the Metadata to deliver and p0 is the listener the
        // set hands over, which receives it through onMetadata.
        Metadata metadata = (Metadata) target;
        ((Player.Listener) p0).onMetadata(metadata);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View p0, WindowInsetsCompat p1) {
        // Stands inline in KeyboardHeightInsetsProvider (its setOnApplyWindowInsetsListener lambda).
        throw new UnsupportedOperationException("KeyboardHeightInsetsProvider sets its own insets listener");
    }
}
