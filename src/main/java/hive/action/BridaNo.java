/*
 * Keeps one process-wide holder of configuration (application, debug flag, actions, access key,
 * app name) and a map from access key to LogHub wrapper. getInstance creates the holder lazily.
 * getWrapper is a static lookup in that map and fails loudly for an unknown key, so a key must be
 * registered before it is looked up.
 */
package hive.action;

import android.app.Application;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

import app.log.LogHub;

public final class BridaNo {
    public Application application;
    public boolean debugEnabled;
    public HiveActions actions;

    public String accessKey;
    public String appName;

    public volatile static BridaNo instance;
    /**
     * This is a raw map keyed by access key, and its values are read back as LogHub.
     */
    public final HashMap wrappers;
    public static ChangeQuickRedirect changeQuickRedirect;

    public BridaNo() {
        this.wrappers = new HashMap<>(1);
    }

    public static BridaNo getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37051, new Class[0], BridaNo.class);
        if (proxy.isSupported) {
            return (BridaNo) proxy.result;
        }
        // Double-checked locking. The volatile field lets the unlocked first check see a fully
        // built object, and the second check inside the lock stops two threads from both creating
        // one.
        if (instance == null) {
            synchronized (BridaNo.class) {
                if (instance == null) {
                    instance = new BridaNo();
                }
            }
        }
        return instance;
    }


    public static LogHub getWrapper(@NonNull String accessKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{accessKey}, null, changeQuickRedirect, true, 37052, new Class[]{String.class}, LogHub.class);
        if (proxy.isSupported) {
            return (LogHub) proxy.result;
        }
        LogHub wrapperImpl = (LogHub) getInstance().wrappers.get(accessKey);
        if (wrapperImpl != null) {
            return wrapperImpl;
        }
        // A key with no entry or a null value throws a NullPointerException that names the key, so
        // callers never get null back.
        throw new NullPointerException(androidx.constraintlayout.core.motion.key.PrefixText.b("here is none WrapperImpl fond，please check already register accessKey ", accessKey));
    }
}
