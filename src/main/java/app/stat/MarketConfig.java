/*
 * Picks a market package name once, when the class loads, from the ROM type that RomDetector
 * reports. An OPPO ROM gets its own package name.
 */
package app.stat;

import com.meituan.robust.ChangeQuickRedirect;

public final class MarketConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String marketPackage;
    static {
        switch (RomDetector.detectRomType()) {
            case OPPO:
                marketPackage = "com.oppo.market";
                break;
            case VIVO:
                marketPackage = "";
                break;
            default:
                marketPackage = "";
                break;
        }
    }
}
