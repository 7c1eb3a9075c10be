package com.syronix.view;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A plain colour fill (the question's background in the oral-arithmetic ball game).
 */
public class ColorNode extends BaseShaderBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int color;

    public ColorNode() {
    }

    public ColorNode(boolean enabled, int color) {
        this.enabled = enabled;
        this.color = color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
