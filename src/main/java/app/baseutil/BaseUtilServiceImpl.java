/*
 * Router-registered implementation of the antispam bridge that forwards each call to BaseUtils or
 * its native helper. Every method first offers the call to a Robust patch and returns the patched
 * result when one is supported. Otherwise it reads the random key, signature or init flag, or
 * resets the antispam start time.
 */
package app.baseutil;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import app.antispam.AntispamBridge;

import com.baidu.homework.common.utils.NumberParseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.baseutil.NativeHelper;
import com.dradenor.router.annotation.ServiceImpl;

import java.util.List;
import java.util.Map;

@ServiceImpl(AntispamBridge.class)
public class BaseUtilServiceImpl implements AntispamBridge {
    /**
     * Patch redirect shared by all four methods as their patch lookup.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.antispam.AntispamBridge
    public String getRandomKeyFromBaseUtil() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33641, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A second patch point, on BaseUtils, can also supply the key before the native call is
        // reached.
        PatchProxyResult handlerProxy = PatchProxy.proxy(new Object[0], null, BaseUtils.changeQuickRedirect, true, 33638,
                new Class[0], String.class);
        if (handlerProxy.isSupported) {
            return (String) handlerProxy.result;
        }
        return NativeHelper.nativeGetRandom();
    }

    @Override // app.antispam.AntispamBridge
    public String getSignFromBaseUtil(List<String> k) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{k}, this, changeQuickRedirect, false, 33643, new Class[]{List.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return BaseUtils.getSign(k);
    }

    @Override // app.antispam.AntispamBridge
    public boolean isBaseUtilInitSuccess() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33642, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A plain field read, so it reports whatever BaseUtils last stored.
        return BaseUtils.initSuccess;
    }

    @Override // app.antispam.AntispamBridge
    public void resetAntispam(@Nullable Map<String, String> map) {
        if (!PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 33644, new Class[]{Map.class}, Void.TYPE).isSupported) {
            // Defaults to the milliseconds since boot; a null map, or one without the key, keeps
            // this default.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (map != null && map.containsKey("kakorrhaphiophobia")) {
                // When the key is present, its value is parsed as a long and replaces the clock
                // reading; for example, value "5000" sets the start time to 5000.
                elapsedRealtime = NumberParseUtils.parseLong(map.get("kakorrhaphiophobia"));
            }
            BaseUtils.setStartTime(elapsedRealtime);
        }
    }
}
