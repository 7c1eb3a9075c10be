/*
 * Holds the number and text to show and tells observers what changed: setNumber notifies with
 * SET_CODE and clear with CLEAR_CODE, and NumberEffectView's update uses the code to choose
 * between rendering the number and resetting.
 */
package com.syronix.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NumberModel extends BaseShaderBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int number;
    public ImageUtil2.JumpCountValue text;
    public static int SET_CODE = 1;
    public static int CLEAR_CODE = 2;

    public NumberModel() {
        this.setEnabled(true);
    }

    public void setNumber(int number, ImageUtil2.JumpCountValue text) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(number), text}, this, changeQuickRedirect, false, 29859, new Class[]{Integer.TYPE, ImageUtil2.JumpCountValue.class}, Void.TYPE).isSupported) {
            this.number = number;
            this.text = text;
            this.enabled = true;
            // setChanged has to come before notifyObservers, since Observable notifies only while
            // its changed flag is set.
            this.setChanged();
            this.notifyObservers(SET_CODE);
        }
    }

    public void clear() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29860, new Class[0], Void.TYPE).isSupported) {
            this.number = 0;
            // The text is set to null here, but the view's reset renders its own 0 and doesn't
            // read it.
            this.text = null;
            this.enabled = false;
            this.setChanged();
            this.notifyObservers(CLEAR_CODE);
        }
    }
}
