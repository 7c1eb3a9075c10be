/*
 * Handles clicks on a demo panel's close layout and go button. Both stop the demo first by
 * dismissing the controller's dialog and pausing the animated image, and the go button then calls
 * onGoDemoClick on the listener's target. All three collaborators are public fields set from
 * outside that may be null, so each is checked before use. Clicks on other views do nothing.
 */
package app.ui;

import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.widget.SecurePAGImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.util.CameraWrongDemoViewController;

import ui.ToastUtil;

/**
 * 错题演示点击处理器
 */
public final class WrongDemoClickHandler implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ToastUtil controller;

    public SecurePAGImageView demoImage;

    public ForwardingListener listener;

    @Override
    public final void onClick(View v) {
        Object[] arg = new Object[]{v};
        ChangeQuickRedirect red = changeQuickRedirect;
        Class[] clazz = new Class[]{View.class};
        // PatchProxy hook: when a patch supports this method, the patch handles the click and
        // nothing below runs.
        if (PatchProxy.proxy(arg, this, red, false, 9609, clazz, Void.TYPE).isSupported) {
            return;
        }

        int id = v.getId();
        if (id == R.id.wrong_do_close_layout) {
            pauseDemo();
        } else if (id == R.id.wrong_do_go_btn) {
            pauseDemo();
            ForwardingListener listener = this.listener;
            if (listener != null) {
                // Assumes the forwarding listener was built around an OnWrongDemoClickListener;
                // any other target throws ClassCastException here.
                CameraWrongDemoViewController.OnWrongDemoClickListener obj = (CameraWrongDemoViewController.OnWrongDemoClickListener) listener.target;
                // This check uses PelriRiaLauncher's hook; when a patch takes it,
                // onGoDemoClick is not called.
                if (!PatchProxy.proxy(new Object[]{obj}, null, PelriRiaLauncher.changeQuickRedirect, true, 9606, new Class[]{CameraWrongDemoViewController.OnWrongDemoClickListener.class}, Void.TYPE).isSupported) {
                    obj.onGoDemoClick();
                }
            }
        }
    }

    public final void pauseDemo() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9610, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        ToastUtil controller = this.controller;
        if (controller != null) {
            controller.dismissDialog();
        }

        SecurePAGImageView pagImage = this.demoImage;
        // The image is paused only while it is playing, and the null check covers an unset field.
        if (pagImage != null && pagImage.isPlaying()) {
            this.demoImage.pause();
        }
    }
}
