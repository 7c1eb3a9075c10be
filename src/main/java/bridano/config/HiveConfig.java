/*
 * Holds a single HiveConfig, created when the nested Holder class is first loaded, and forwards
 * putCache key/value pairs to the shared BridaNoCore instance through registerClassPath. Each
 * method first offers the call to PatchProxy with changeQuickRedirect; when the result is
 * supported, that result is used and the rest of the body is skipped.
 */
package bridano.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.bridano.core.BridaNoCore;

import java.util.HashMap;
import java.util.HashSet;

/**
 * bridano 配置参数
 */
public final class HiveConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final boolean debugEnabled;

    static {
        // debugEnabled is final and set only here, so it is always true.
        boolean enabled = true;
        debugEnabled = enabled;

    }

    public static HashMap configMap;
    public boolean initialized = false;
    public static final HashSet keySet = new HashSet(1);


    public final ParamValidator store;

    public HiveConfig() {
        store = new ParamValidator();

    }


    public static HiveConfig getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37007, new Class[0], HiveConfig.class);
        if (result.isSupported) {
            return (HiveConfig) result.result;
        }
        // Class initialization of Holder runs once, so concurrent callers get the same instance
        // without any locking here.
        return Holder.instance;
    }

    /**
     * 将键值写入 bridano 的模板参数
     *
     * @param key   参数 key
     * @param value 参数值
     */
    public final void putCache(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 37010, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        BridaNoCore core = BridaNoCore.instance;
        // A second check uses BridaNoCore's own redirect; if that call is supported,
        // registerClassPath is skipped.
        if (PatchProxy.proxy(new Object[]{key, value}, core, BridaNoCore.changeQuickRedirect, false, 36113, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The value is written into the class paths held by BridaNoCore.
        core.registerClassPath(key, value);
    }


    public static final class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static final HiveConfig instance = new HiveConfig();

    }



}
