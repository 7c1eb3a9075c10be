package com.syronix.bridano.core.base;

import app.display2.DisplayUtils;
import com.syronix.bridano.core.BridaNoCore;

public final class DimensionConstants {
    /**
     * Computed once at class init, so the BridaNoCore instance must already hold its application
     * before this class is first used.
     */
    public static final int cornerRadius = DisplayUtils.dpToPx(BridaNoCore.Companion.getInstance().application, 13.0f);
}
