/*
 * Runnable that runs one deferred UI action on target, chosen by kind. Kind 0 forwards a
 * Bluetooth-off event from the message handler, 1 half-hides a floating video tab, 2 opens camera
 * permission settings, 3 hides a Lottie animation view, and any other kind starts the keyboard
 * height provider. The target's runtime type must match the kind, or the cast throws.
 */
package com.lanlavo.libprinter.printer.connect.bluetooth.manage;

import com.baidu.homework.activity.web.keyboard.KeyboardHeightProvider;
import com.meituan.robust.PatchProxy;
import com.syronix.homework.video.clip.widget.VideoTabFloatView;
import com.dradenor.camera.view.CameraPermissionHelper;
import com.dradenor.parent.activity.practice.main.PracticeMainActivity$showCorrectAnim$1$1;
import com.dradenor.parent.widget.SecureLottieAnimationView;

public final class UiActionTask implements Runnable {
    public final int kind;
    public final Object target;

    public UiActionTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = kind;
        Object obj = target;
        switch (i) {

            case 0: {
                BluetoothManager.BluetoothMessageHandler.forwardBluetoothOff((BluetoothManager.BluetoothMessageHandler) obj);
                return;
            }

            case 1: {
                VideoTabFloatView.animateToHalfHideAction((VideoTabFloatView) obj);
                return;
            }

            case 2: {
                CameraPermissionHelper.openPermissionSettings((CameraPermissionHelper) obj);
                return;
            }

            case 3: {
                PracticeMainActivity$showCorrectAnim$1$1.hideAnimationView((SecureLottieAnimationView) obj);
                return;
            }

            // Only this default kind consults a Robust patch first; if the patch reports that it
            // handled the call, nothing below runs.
            default: {
                KeyboardHeightProvider keyboardHeightProvider = (KeyboardHeightProvider) obj;
                if (PatchProxy.proxy(new Object[]{keyboardHeightProvider}, null, KeyboardHeightProvider.changeQuickRedirect, true, 14593, new Class[]{KeyboardHeightProvider.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Attaches the global layout listener to the content frame, stores
                // getOrientation() in lastHeight, shows the popup, then calls ensureListener.
                keyboardHeightProvider.contentFrame.getViewTreeObserver().addOnGlobalLayoutListener(keyboardHeightProvider.globalLayoutListener);
                keyboardHeightProvider.lastHeight = keyboardHeightProvider.getOrientation();
                keyboardHeightProvider.showPopup();
                keyboardHeightProvider.ensureListener();
                return;
            }

        }
    }
}
