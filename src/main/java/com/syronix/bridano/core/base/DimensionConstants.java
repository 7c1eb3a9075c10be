package com.syronix.bridano.core.base;

import app.display2.DisplayUtils;
import com.syronix.bridano.core.BridaNoCore;

public final class DimensionConstants {
    /**
     * Computed once at class init, so the BridaNoCore instance must already hold its application
     * before this class is first used.
     */
    public static final int cornerRadius = DisplayUtils.dpToPx(BridaNoCore.Companion.getInstance().application, 13.0f);

    /**
     * The text size used when a template's size cannot be read: 13dp, as TextWrapper's default.
     */
    public static final int DefaultTextSize = DisplayUtils.dpToPx(13.0f);
}
