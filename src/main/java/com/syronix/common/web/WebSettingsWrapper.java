/*
 * Adapts android's WebSettings to the project's own WebSettings type by forwarding calls to the
 * wrapped platform object. Each method that touches that object checks it for null first, so a
 * wrapper over null ignores writes and getUserAgent returns an empty string. Most helpers pass
 * through PatchProxy before applying a value. setDomStorageEnabled, setTextZoom, setCacheMode,
 * setSupportZoom and setUseWideViewPort forward directly. User-agent writes also notify
 * mUserAgentListener, and applyDefaultSettings bundles four helpers into one call.
 */
package com.syronix.common.web;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Inside this class the simple name WebSettings means the imported android type, which shadows the
 * same-package one, so the superclass has to be written fully qualified.
 */
public final class WebSettingsWrapper extends com.syronix.common.web.WebSettings {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and never set by this class; when null, setUserAgent skips the notification.
     */
    public UserAgentListener mUserAgentListener;
    /**
     * May be null; every access below is guarded by a null check, so no call reaches it unguarded.
     */
    public final WebSettings settings;

    /**
     * Converted to the platform enum by constant name in setLayoutAlgorithm, so every constant
     * here needs an identically named android.webkit.WebSettings.LayoutAlgorithm constant.
     */
    public enum LayoutAlgorithm {
        NORMAL,
        @Deprecated
        SINGLE_COLUMN,
        @Deprecated
        NARROW_COLUMNS,
        TEXT_AUTOSIZING;
        
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public enum RenderPriority {
        NORMAL,
        HIGH,
        LOW;
        
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * The argument is stored as is, null included; no setting is applied at construction.
     */
    public WebSettingsWrapper(WebSettings settings2) {
        this.settings = settings2;
    }

    /**
     * Returns "" rather than null when no settings object is wrapped.
     */
    public final String getUserAgent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34528, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.settings != null) {
            return this.settings.getUserAgentString();
        } else {
            return "";
        }
    }

    /**
     * The listener is told only after the string has been written; with a null settings object,
     * neither the write nor the notification happens. A null string passes unchanged to both.
     */
    public final void setUserAgent(String userAgent) {
        if (!PatchProxy.proxy(new Object[]{userAgent}, this, changeQuickRedirect, false, 34527, new Class[]{String.class}, Void.TYPE).isSupported && this.settings != null) {
            this.settings.setUserAgentString(userAgent);
            // Notify the listener of the new user agent
            if (!PatchProxy.proxy(new Object[]{userAgent}, this, changeQuickRedirect, false, 34542, new Class[]{String.class}, Void.TYPE).isSupported && this.mUserAgentListener != null) {
                this.mUserAgentListener.onUserAgentChanged(userAgent);
            }
        }
    }

    /**
     * The Byte built from a constant mirrors the fixed argument this helper applies, here false,
     * as the proxy's only parameter.
     */
    public final void disableZoom() {
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) 0)}, this, changeQuickRedirect, false, 34462, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.settings != null) {
            this.settings.setSupportZoom(false);
        }
    }

    public final void disableDisplayZoomControls() {
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) 0)}, this, changeQuickRedirect, false, 34470, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.settings != null) {
            this.settings.setDisplayZoomControls(false);
        }
    }

    public final void enableBuiltInZoomControls() {
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) 1)}, this, changeQuickRedirect, false, 34468, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.settings != null) {
            this.settings.setBuiltInZoomControls(true);
        }
    }

    public final void enableLoadImagesAutomatically() {
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) 1)}, this, changeQuickRedirect, false, 34506, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.settings != null) {
            this.settings.setLoadsImagesAutomatically(true);
        }
    }

    /**
     * Like setJavaScriptEnabled and setLoadWithOverviewMode, this setter and the next two pass the
     * caller's flag through, encoded as a Byte of 1 or 0 for the proxy.
     */
    public final void setAllowUniversalAccessFromFileURLs(boolean allow) {
        if (!PatchProxy.proxy(new Object[]{new Byte(allow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 34513, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.settings != null) {
            this.settings.setAllowUniversalAccessFromFileURLs(allow);
        }
    }

    public final void setAllowFileAccessFromFileURLs(boolean allow) {
        if (!PatchProxy.proxy(new Object[]{new Byte(allow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 34514, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.settings != null) {
            this.settings.setAllowFileAccessFromFileURLs(allow);
        }
    }

    public final void setAllowFileAccess(boolean allow) {
        if (!PatchProxy.proxy(new Object[]{new Byte(allow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 34472, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.settings != null) {
            this.settings.setAllowFileAccess(allow);
        }
    }

    @Override
    public final void setJavaScriptEnabled(boolean flag) {
        if (!PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 34512, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.settings != null) {
            this.settings.setJavaScriptEnabled(flag);
        }
    }

    /**
     * valueOf(name()) maps by name, so TEXT_AUTOSIZING becomes the platform's TEXT_AUTOSIZING. A
     * null argument throws NullPointerException once the proxy declines and settings is non-null.
     */
    public final void setLayoutAlgorithm(LayoutAlgorithm layoutAlgorithm) {
        if (!PatchProxy.proxy(new Object[]{layoutAlgorithm}, this, changeQuickRedirect, false, 34484, new Class[]{LayoutAlgorithm.class}, Void.TYPE).isSupported && this.settings != null) {
            this.settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(layoutAlgorithm.name()));
        }
    }

    /** The settings a hybrid page starts with: JavaScript, DOM storage, UTF-8 and unscaled text. */
    public final void applyDefaultSettings() {
        // Each step runs its own proxy and null checks, so one step being redirected does not stop
        // the others.
        setJavaScriptEnabled(true);
        enableDomStorage();
        setDefaultUtf8Encoding();
        resetTextZoom();
    }

    /**
     * The platform's text zoom is in percent, so 100 draws text at its normal size.
     */
    public final synchronized void resetTextZoom() {
        if (!PatchProxy.proxy(new Object[]{100}, this, changeQuickRedirect, false, 34478, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && this.settings != null) {
            this.settings.setTextZoom(100);
        }
    }

    /**
     * Runs only on API 26 (Android O) and above; on older versions the call does nothing.
     */
    public final void disableOffscreenPreRaster() {
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) 0)}, this, changeQuickRedirect, false, 34541, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.settings != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            androidx.core.app.WebSettingsHelper.b(this.settings);
        }
    }

    public final synchronized void enableJavaScriptOpenWindows() {
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) 1)}, this, changeQuickRedirect, false, 34523, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.settings != null) {
            this.settings.setJavaScriptCanOpenWindowsAutomatically(true);
        }
    }

    public final void setDefaultUtf8Encoding() {
        if (!PatchProxy.proxy(new Object[]{"utf-8"}, this, changeQuickRedirect, false, 34525, new Class[]{String.class}, Void.TYPE).isSupported && this.settings != null) {
            this.settings.setDefaultTextEncodingName("utf-8");
        }
    }

    /**
     * Mode 0 is the platform's MIXED_CONTENT_ALWAYS_ALLOW.
     */
    public final void setMixedContentAlwaysAllow() {
        if (!PatchProxy.proxy(new Object[]{0}, this, changeQuickRedirect, false, 34534, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && this.settings != null) {
            this.settings.setMixedContentMode(0);
        }
    }

    public final void setCacheModeDefault() {
        if (!PatchProxy.proxy(new Object[]{WebSettings.LOAD_DEFAULT}, this, changeQuickRedirect, false, 34532, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && this.settings != null) {
            this.settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
    }

    public final void setLoadWithOverviewMode(boolean overviewMode) {
        if (!PatchProxy.proxy(new Object[]{new Byte(overviewMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 34476, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.settings != null) {
            this.settings.setLoadWithOverviewMode(overviewMode);
        }
    }

    public final void enableWideViewPort() {
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) 1)}, this, changeQuickRedirect, false, 34480, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.settings != null) {
            this.settings.setUseWideViewPort(true);
        }
    }

    public final void enableDomStorage() {
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) 1)}, this, changeQuickRedirect, false, 34518, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.settings != null) {
            this.settings.setDomStorageEnabled(true);
        }
    }

    /**
     * These overrides of the project base type forward straight to the platform without a
     * PatchProxy check, unlike fixed-value helpers such as enableDomStorage.
     */
    @Override
    public final void setDomStorageEnabled(boolean flag) {
        if (this.settings != null) {
            this.settings.setDomStorageEnabled(flag);
        }
    }

    @Override
    public final void setTextZoom(int textZoom) {
        if (this.settings != null) {
            this.settings.setTextZoom(textZoom);
        }
    }

    @Override
    public final void setCacheMode(int mode) {
        if (this.settings != null) {
            this.settings.setCacheMode(mode);
        }
    }

    /**
     * Both user-agent overrides route through getUserAgent and setUserAgent. Callers of the
     * base-type API therefore also get the empty-string fallback and the listener notification.
     */
    @Override
    public final String getUserAgentString() {
        return getUserAgent();
    }

    @Override
    public final void setUserAgentString(String userAgent) {
        setUserAgent(userAgent);
    }

    public final void setSupportZoom(boolean support) {
        if (this.settings != null) {
            this.settings.setSupportZoom(support);
        }
    }

    public final void setUseWideViewPort(boolean use) {
        if (this.settings != null) {
            this.settings.setUseWideViewPort(use);
        }
    }

    /**
     * Reads the platform default for the given context, independent of any wrapper, so a string
     * set through setUserAgent does not show up here.
     */
    public static String getDefaultUserAgent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34529, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return WebSettings.getDefaultUserAgent(context);
        }
    }
}
