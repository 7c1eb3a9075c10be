/*
 * Reads and writes the personal-ads switch kept in app preferences, and mirrors writes into the
 * debug config when debugging is on.
 */
package app.splashad;

import com.baidu.homework.ads.AdPreference;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import debug.DebugConfig;

import kotlin.jvm.JvmStatic;

public final class PersonalAdsKt {
    public static ChangeQuickRedirect changeQuickRedirect;

    @JvmStatic
    public static final boolean isPersonalAdsAllowed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15422, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Returns the stored switch value as it is; both methods use the same preference key.
        return PreferenceHelper.getBoolean(AdPreference.ALLOWED_PERSONAL_ADS_SWITCH);
    }

    @JvmStatic
    public static final void update(boolean z10) {
        // The boolean is boxed as a Byte for the proxy arguments, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{new Byte(z10 ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 15423, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PreferenceHelper.setBoolean(AdPreference.ALLOWED_PERSONAL_ADS_SWITCH, z10);
        DebugConfig debugConfig = DebugConfig.INSTANCE;
        // The preference is written first, so the debug mirror only follows a value that is
        // already saved.
        if (DebugConfig.debugEnabled) {
            debugConfig.updatePersonalAds(z10);
        }
    }
}
