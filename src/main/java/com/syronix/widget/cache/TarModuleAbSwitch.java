package com.syronix.widget.cache;

import com.syronix.hybrid.abtest.HybridABTestManager;

/**
 * The switches of the page-module tar cache: whether page resources are served from the module's
 * tar (turned on at startup through HybridABTestManager), and whether the unpacked module folder
 * is then removed (nothing in this app turns that on, so the folder stays).
 */
public final class TarModuleAbSwitch {

    private TarModuleAbSwitch() {
    }

    public static boolean isEnableLoadResourceFromTar() {
        return HybridABTestManager.isReadFromTarEnabled();
    }

    public static boolean isEnableDeleteUntarFolder() {
        return false;
    }
}
