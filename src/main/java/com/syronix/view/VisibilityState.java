/*
 * Observable visibility flag: setVisible stores the value and notifies observers, and
 * NumberBorderRenderer.update copies it into that layer's enabled state.
 */
package com.syronix.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VisibilityState extends BaseShaderBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean visible = false;

    public void setVisible(boolean visible) {
        // The argument reaches PatchProxy boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29846, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.visible = visible;
        setChanged();
        notifyObservers();
    }

    public boolean isVisible() {
        return visible;
    }
}
