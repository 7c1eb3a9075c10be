package com.syronix.controller.jumplateral;

import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.view.JumpEffectManager;

/**
 * The shader model of this sport: the counter clock, the jump count and the number border of
 * JumpEffectManager.
 */
public class JumpLateralShaderModel extends JumpEffectManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public JumpLateralShaderModel(int sportId, Handler shaderHandler) {
        super(sportId, shaderHandler);
    }
}
