/*
 * Answers the ClientInfo queries with constants: empty strings, zeros and app id 1. getWrapper is
 * the exception, building its result on each call after giving PatchProxy the chance to supply one
 * instead.
 */
package app.symedor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.bridano.wrapper.impl.SimpleWrapper;

import hive.action.HiveActions;

public final class DefaultClientInfo implements ClientInfo {
    /**
     * Redirect hook that getWrapper passes to PatchProxy; the method's own body runs only when the
     * proxy result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getChannel() {
        return "";
    }

    @Override
    public String getVersion() {
        return "";
    }

    @Override
    public String getDeviceId() {
        return "";
    }

    @Override
    public long getTimestamp() {
        return 0;
    }

    @Override
    public int getNetworkType() {
        return 0;
    }

    @Override
    public String getOsVersion() {
        return "";
    }

    @Override
    public String getModel() {
        return "";
    }

    /**
     * The only non-zero constant in this class.
     */
    @Override
    public int getAppId() {
        return 1;
    }

    @Override
    public int getGradeId() {
        return 0;
    }

    @Override
    public int getPlatform() {
        return 0;
    }

    @Override
    public String getUserId() {
        return "";
    }

    @Override
    public String getToken() {
        return "";
    }

    @Override
    public HiveActions getWrapper() {
        // Passes no arguments and HiveActions as the expected return type.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38850, new Class[0], HiveActions.class);
        if (result.isSupported) {
            return (HiveActions)result.result;
        } else {
            // Each call that falls through builds a fresh SimpleWrapper; nothing is cached.
            return new SimpleWrapper();
        }
    }

    @Override
    public String getLanguage() {
        return "";
    }
}
