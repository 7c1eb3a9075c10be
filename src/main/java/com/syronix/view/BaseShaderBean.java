/*
 * Observable base for shader state beans: it holds an enabled flag and a list of SpriteConfig
 * entries, clones with an empty list, and compares by flag and list. CounterBean builds on it and
 * pushes changes to observing layers through setChanged and notifyObservers.
 */
package com.syronix.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.sport.report.StatLogger;
import com.syronix.util.Logger2;

import java.util.ArrayList;
import java.util.Observable;

public abstract class BaseShaderBean extends Observable implements Cloneable {
    /**
     * Consulted by each PatchProxy.proxy call below; when the result is supported, the method
     * returns the patched result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Logger2 logger = Logger2.forTag("BaseShaderBean");
    public boolean enabled = false;
    protected ArrayList<SpriteConfig> listeners = new ArrayList();

    public BaseShaderBean() {
    }

    /**
     * Only assigns the flag; unlike the CounterBean methods, it does not notify observers.
     */
    public void setEnabled(boolean active) {
        if (this.enabled != active) {
            this.enabled = active;
        }
    }

    public void addListener(SpriteConfig listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 29682, new Class[]{SpriteConfig.class}, Void.TYPE).isSupported) {
            // Stores a new SpriteConfig built from the argument, not the argument itself.
            SpriteConfig c = new SpriteConfig(listener);
            this.listeners.add(c);
        }
    }

    public Object clone() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29683, new Class[0], Object.class);
        if (proxyResult.isSupported) {
            return (Object) proxyResult.result;
        } else {
            try {
                BaseShaderBean clone = (BaseShaderBean)super.clone();
                // The copy gets its own empty list, so adding entries to one bean never touches
                // the other's list.
                clone.listeners = new ArrayList();

                return clone;
            } catch (CloneNotSupportedException e) {
                StatLogger.logCrash(e);
                // If cloning is refused, the error is logged and this same instance is returned.
                return this;
            }
        }
    }

    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 29684, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (this == o) {
            return true;
        } else if (!(o instanceof BaseShaderBean)) {
            return false;
        } else {
            BaseShaderBean that = (BaseShaderBean)o;
            // Equal when both flags match and both lists hold equal entries in the same order; a
            // clone of a bean that has entries therefore differs from it.
            return this.enabled == that.enabled && this.listeners.equals(that.listeners);
        }
    }
}
