/*
 * Observable counter state: applyFrame, addListener and reset update the fields, pass frame data
 * to ImageUtil2 and notify observers with UPDATE_EVENT or RESET_EVENT. CounterRenderer.update uses
 * that argument to choose between redrawing the count and clearing it.
 */
package com.syronix.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CounterBean extends BaseShaderBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean flipped = false;
    /**
     * Passed as the notifyObservers argument; observers compare it by value after unboxing.
     */
    public static int UPDATE_EVENT = 1;
    public static int RESET_EVENT = 2;
    public ImageUtil2.JumpCountValue time;
    public boolean active = false;

    public CounterBean(boolean flipped) {
        this.flipped = flipped;
        // A new counter starts enabled, even before any time is set.
        this.setEnabled(true);
    }

    public void applyFrame(boolean enabled, int sourceType, int[] buffers, int currentFrame) {
        if (!PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0), sourceType, buffers, currentFrame}, this,
                                  changeQuickRedirect, false, 29740, new Class[]{Boolean.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Void.TYPE).isSupported) {
            this.active = enabled;
            ImageUtil2.updateFrame(enabled, sourceType, buffers, currentFrame);
            // setChanged must come before notifyObservers, or Observable skips the notification.
            this.setChanged();
            this.notifyObservers(UPDATE_EVENT);
        }
    }

    public boolean isActive() {
        return this.active;
    }

    public void addListener(ImageUtil2.JumpCountValue listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 29741, new Class[]{ImageUtil2.JumpCountValue.class}, Void.TYPE).isSupported) {
            this.time = listener;
            // Setting a time enables the counter again after a reset.
            this.enabled = true;
            this.setChanged();
            this.notifyObservers(UPDATE_EVENT);
        }
    }

    public void reset() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29742, new Class[0], Void.TYPE).isSupported) {
            // Shows a zero time and clears the frame data before observers are told to refresh.
            this.time = new ImageUtil2.JumpCountValue("0:00");
            ImageUtil2.updateFrame(false, 0, null, 0);
            this.enabled = false;
            this.setChanged();
            this.notifyObservers(RESET_EVENT);
        }
    }
}
