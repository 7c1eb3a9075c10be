/*
 * Observable bean holding an origin, a frame index, a rotation, a scale and a z order. set and
 * reset each assign all six fields and then call setChanged and notifyObservers. Observers
 * therefore hear of every call, even when no value changes.
 */
package com.syronix.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ParamState extends BaseShaderBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float originX = 0.0f;
    public float originY = 0.0f;
    public int frameIndex = -1;
    public float rotation = 0.0f;
    public float scale = 0.0f;
    public int zOrder = -1;

    /**
     * Exposes the inherited enabled flag; neither set nor reset changes it.
     */
    public boolean isEnabled() {
        return enabled;
    }
    
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29806, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Restores exactly the field initializers: -1 for frameIndex and zOrder, and 0 for
        // everything else.
        this.originX = 0.0f;
        this.originY = 0.0f;
        this.frameIndex = -1;
        this.rotation = 0.0f;
        this.scale = 0.0f;
        this.zOrder = -1;
        // setChanged must come first, otherwise notifyObservers sends nothing.
        setChanged();
        notifyObservers();
    }

    public void set(float x, float y, int index, float angle, float scale, int z) {
        if (PatchProxy.proxy(new Object[]{new Float(x), new Float(y), new Integer(index), new Float(angle), new Float(scale), new Integer(z)}, this, changeQuickRedirect, false, 29807, new Class[]{Float.TYPE, Float.TYPE, Integer.TYPE, Float.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.originX = x;
        this.originY = y;
        this.frameIndex = index;
        this.rotation = angle;
        this.scale = scale;
        this.zOrder = z;
        setChanged();
        notifyObservers();
    }
}
