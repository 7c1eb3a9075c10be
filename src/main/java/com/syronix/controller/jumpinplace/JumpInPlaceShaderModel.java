package com.syronix.controller.jumpinplace;

import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.view.JumpEffectManager;

/**
 * The shader model of this sport: the counter clock, the jump count and the number border of
 * JumpEffectManager.
 */
public class JumpInPlaceShaderModel extends JumpEffectManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public JumpInPlaceShaderModel(int sportId, Handler shaderHandler) {
        super(sportId, shaderHandler);
    }
}
