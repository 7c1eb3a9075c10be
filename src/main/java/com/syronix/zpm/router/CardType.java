package com.syronix.zpm.router;

import com.baidu.homework.base.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The running app as the router sees it. The config files of one app version live in a directory
 * of that version's name, so an upgrade starts from a fresh config (RouterManager2.updateModules).
 */
public final class CardType {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final CardType INSTANCE = new CardType();

    private CardType() {
    }

    public static CardType getInstance() {
        return INSTANCE;
    }

    public String getAppVersion() {
        return AppContextHolder.getVersionName();
    }

    public String getCfgDirName() {
        return getAppVersion();
    }
}
