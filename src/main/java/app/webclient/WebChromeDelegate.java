/*
 * Bridges the platform's WebChromeClient callbacks to a WebChromeClient2. Most overrides first ask
 * PatchProxy whether a patch handles the call and return its result if so. Otherwise they forward
 * to the delegate, replace the platform view argument with the stored wrapper, and wrap platform
 * callbacks and params in the small adapter classes declared below. onCreateWindow takes the only
 * multi-step path: it fills a holder and builds a new Message whose CreateWindowTask later
 * completes the original request.
 */
package app.webclient;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.BubbleCallback;
import com.syronix.common.web.WebChromeClient2;
import com.syronix.common.web.WebConsoleMessage;
import com.syronix.common.web.WebEventListener;
import com.syronix.common.web.WebMarker;
import com.syronix.common.web.WebView;
import com.syronix.common.web.PageLoadCallback;

import java.util.Objects;

/**
 * Forwards the platform chrome client callbacks to the wrapped client, passing the wrapping WebView.
 */
public final class WebChromeDelegate extends WebChromeClient {
    // Robust hot-fix redirect hook
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to the delegate in place of whatever platform view each callback receives.
     */
    public final WebView webView;
    /**
     * Receives each callback that a patch does not handle.
     */
    public final WebChromeClient2 delegate;

    public WebChromeDelegate(WebView webView, WebChromeClient2 chromeClient) {
        this.webView = webView;
        this.delegate = chromeClient;
    }

    @Override
    public final Bitmap getDefaultVideoPoster() {
        // A supported patch result is returned instead of the delegate's answer, and most methods
        // below open with the same check.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34702, new Class[0], Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        } else {
            return this.delegate.getDefaultVideoPoster();
        }
    }

    @Override
    public final View getVideoLoadingProgressView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34703, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            return this.delegate.getVideoLoadingProgressView();
        }
    }

    @Override
    public final void getVisitedHistory(ValueCallback<String[]> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 34704, new Class[]{ValueCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The platform callback is wrapped so the delegate answers through the library's
        // ValueResultCallback type.
        this.delegate.getVisitedHistory(new StringArrayCallback(callback));
    }

    @Override
    public final void onCloseWindow(android.webkit.WebView window) {
        if (PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 34694, new Class[]{android.webkit.WebView.class}, Void.TYPE).isSupported) {
            return;
        }
        // The platform window argument is ignored, and the delegate always gets this client's
        // wrapper.
        this.delegate.onCloseWindow(this.webView);
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{consoleMessage}, this, changeQuickRedirect, false, 34701, new Class[]{ConsoleMessage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The adapter holds the raw ConsoleMessage and converts each field only when the delegate
        // reads it.
        ConsoleMessageAdapter adapter = new ConsoleMessageAdapter();
        adapter.consoleMessage = consoleMessage;
        return this.delegate.onConsoleMessage(adapter);
    }

    @Override
    public final boolean onCreateWindow(android.webkit.WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The booleans are boxed as bytes for the patch argument array, for example isDialog true
        // becomes (byte) 1 and false becomes 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Byte(isDialog ? (byte) 1 : 0), new Byte(isUserGesture ? (byte) 1 : 0), resultMsg}, this, changeQuickRedirect, false, 34692, new Class[]{android.webkit.WebView.class, Boolean.TYPE, Boolean.TYPE, Message.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Throws NullPointerException if no wrapper was supplied, before any holder or message is
        // built.
        Objects.requireNonNull(this.webView);
        // The holder is filled under its own lock, the same lock CreateWindowTask takes when it
        // reads the view back.
        WebView.WebViewHolder holder = new WebView.WebViewHolder();
        synchronized (holder) {
            holder.webView = this.webView;
        }
        // The task fills the transport with the holder's WebView before the message is delivered
        Message obtain = Message.obtain(resultMsg.getTarget(), new CreateWindowTask(holder, resultMsg));
        // Message.obtain with a handler and a Runnable yields a message whose dispatch runs
        // CreateWindowTask on resultMsg's handler. Setting obj to the holder means the delegate
        // receives a holder rather than a WebViewTransport.
        obtain.obj = holder;
        // The delegate's boolean goes back to the platform unchanged and decides whether the
        // window request proceeds.
        return this.delegate.onCreateWindow(this.webView, isDialog, isUserGesture, obtain);
    }

    @Override
    @Deprecated
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // This override has no patch check. The adapter passes each updateQuota call from the
        // delegate on to the platform updater.
        QuotaUpdaterAdapter adapter = new QuotaUpdaterAdapter();
        adapter.quotaUpdater = quotaUpdater;
        this.delegate.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, adapter);
    }

    @Override
    public final void onGeolocationPermissionsHidePrompt() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34700, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.delegate.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (PatchProxy.proxy(new Object[]{origin, callback}, this, changeQuickRedirect, false, 34699, new Class[]{String.class, GeolocationPermissions.Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The delegate gets a new GeoPermissionCallback instance, and the platform callback
        // argument is not forwarded.
        this.delegate.onGeolocationPermissionsShowPrompt(origin, new GeoPermissionCallback());
    }

    @Override
    public final void onHideCustomView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34691, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.delegate.onHideCustomView();
    }

    @Override
    public final boolean onJsAlert(android.webkit.WebView view, String url, String message, JsResult jsResult) {
        // The patch sees the original platform view and JsResult. Only the unpatched path replaces
        // them with the wrapper and a new adapter.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url, message, jsResult}, this, changeQuickRedirect, false, 34695, new Class[]{android.webkit.WebView.class, String.class, String.class, JsResult.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            return this.delegate.onJsAlert(this.webView, url, message, new JsResultAdapter());
        }
    }

    @Override
    public final boolean onJsBeforeUnload(android.webkit.WebView view, String url, String message, JsResult jsResult) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url, message, jsResult}, this, changeQuickRedirect, false, 34698, new Class[]{android.webkit.WebView.class, String.class, String.class, JsResult.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            return this.delegate.onJsBeforeUnload(this.webView, url, message, new JsResultAdapter());
        }
    }

    @Override
    public final boolean onJsConfirm(android.webkit.WebView view, String url, String message, JsResult jsResult) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url, message, jsResult}, this, changeQuickRedirect, false, 34696, new Class[]{android.webkit.WebView.class, String.class, String.class, JsResult.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            return this.delegate.onJsConfirm(this.webView, url, message, new JsResultAdapter());
        }
    }

    @Override
    public final boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url, message, defaultValue, jsPromptResult}, this, changeQuickRedirect, false, 34697, new Class[]{android.webkit.WebView.class, String.class, String.class, String.class, JsPromptResult.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            return this.delegate.onJsPrompt(this.webView, url, message, defaultValue, new JsPromptResultAdapter());
        }
    }

    /**
     * The platform request reaches the delegate as it is, for a request and for its cancellation.
     */
    @Override
    public final void onPermissionRequest(PermissionRequest request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 34706, new Class[]{PermissionRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        this.delegate.onPermissionRequest(request);
    }

    @Override
    public final void onPermissionRequestCanceled(PermissionRequest request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 34707, new Class[]{PermissionRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        this.delegate.onPermissionRequestCanceled(request);
    }

    @Override
    public final void onProgressChanged(android.webkit.WebView view, int newProgress) {
        // newProgress, which the platform reports in the range 0 to 100, is boxed as an Integer
        // for the patch arguments and forwarded unchanged.
        if (PatchProxy.proxy(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, 34686, new Class[]{android.webkit.WebView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.delegate.onProgressChanged(this.webView, newProgress);
    }

    @Override
    public final void onReceivedIcon(android.webkit.WebView view, Bitmap icon) {
        if (PatchProxy.proxy(new Object[]{view, icon}, this, changeQuickRedirect, false, 34688, new Class[]{android.webkit.WebView.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        this.delegate.onReceivedIcon(this.webView, icon);
    }

    @Override
    public final void onReceivedTitle(android.webkit.WebView view, String title) {
        if (PatchProxy.proxy(new Object[]{view, title}, this, changeQuickRedirect, false, 34687, new Class[]{android.webkit.WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.delegate.onReceivedTitle(this.webView, title);
    }

    @Override
    public final void onReceivedTouchIconUrl(android.webkit.WebView view, String url, boolean precomposed) {
        // As in onCreateWindow, precomposed is boxed as a byte 1 or 0 for the patch array, while
        // the delegate receives the original boolean.
        if (PatchProxy.proxy(new Object[]{view, url, new Byte(precomposed ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 34689, new Class[]{android.webkit.WebView.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.delegate.onReceivedTouchIconUrl(this.webView, url, precomposed);
    }

    @Override
    public final void onRequestFocus(android.webkit.WebView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 34693, new Class[]{android.webkit.WebView.class}, Void.TYPE).isSupported) {
            return;
        }
        this.delegate.onRequestFocus(this.webView);
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
        if (PatchProxy.proxy(new Object[]{view, callback}, this, changeQuickRedirect, false, 34690, new Class[]{View.class, CustomViewCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The view passes through unwrapped. The platform callback is wrapped so the delegate can
        // report the view hidden through the library's listener.
        this.delegate.onShowCustomView(view, new CustomViewCallbackAdapter(callback));
    }

    @Override
    @Deprecated
    public final void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // This deprecated variant skips the patch check and forwards requestedOrientation
        // unchanged alongside the wrapped callback.
        this.delegate.onShowCustomView(view, requestedOrientation, new CustomViewCallbackAdapter(callback));
    }

    @Override
    public final boolean onShowFileChooser(android.webkit.WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, filePathCallback, fileChooserParams}, this, changeQuickRedirect, false, 34705, new Class[]{android.webkit.WebView.class, ValueCallback.class, FileChooserParams.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            // The returned boolean goes straight back to the platform. Because both the Uri
            // callback and the params are wrapped, the delegate answers with the chosen Uri array
            // through UriArrayCallback.
            return this.delegate.onShowFileChooser(this.webView, new UriArrayCallback(filePathCallback), new FileChooserParamsAdapter(fileChooserParams));
        }
    }

    /**
     * Library console message backed by a platform ConsoleMessage that onConsoleMessage assigns
     * after construction. Each getter dereferences that field when called, so the field must be
     * set before any read.
     */
    public static final class ConsoleMessageAdapter extends WebConsoleMessage {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ConsoleMessage consoleMessage;

        @Override // com.syronix.common.web.WebConsoleMessage
        public final int getLineNumber() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34722, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            } else {
                return this.consoleMessage.lineNumber();
            }
        }

        @Override // com.syronix.common.web.WebConsoleMessage
        public final String getMessage() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34720, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                return this.consoleMessage.message();
            }
        }

        @Override // com.syronix.common.web.WebConsoleMessage
        public final WebConsoleMessage.MessageLevel getMessageLevel() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34719, new Class[0], WebConsoleMessage.MessageLevel.class);
            if (result.isSupported) {
                return (WebConsoleMessage.MessageLevel) result.result;
            } else {
                // Levels are mapped by enum constant name, so a platform ERROR becomes
                // MessageLevel.valueOf("ERROR"). A platform level with no library constant of the
                // same name makes valueOf throw IllegalArgumentException.
                return WebConsoleMessage.MessageLevel.valueOf(this.consoleMessage.messageLevel().name());
            }
        }

        @Override // com.syronix.common.web.WebConsoleMessage
        public final String getSourceId() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34721, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                return this.consoleMessage.sourceId();
            }
        }
    }

    /**
     * Has no state or methods beyond the patch hook. Being an inner class, each instance is tied
     * to the enclosing delegate.
     */
    public final class GeoPermissionCallback implements WebMarker {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Forwards quota updates to the platform QuotaUpdater that onExceededDatabaseQuota assigns.
     * That field must be set before updateQuota runs, because the call dereferences it.
     */
    public final class QuotaUpdaterAdapter implements PageLoadCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WebStorage.QuotaUpdater quotaUpdater;

        @Override // com.syronix.common.web.PageLoadCallback
        public final void updateQuota(long quota) {
            if (PatchProxy.proxy(new Object[]{new Long(quota)}, this, changeQuickRedirect, false, 34730, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            this.quotaUpdater.updateQuota(quota);
        }
    }

    /**
     * Has no members beyond the patch hook. onJsPrompt creates a fresh instance for each prompt.
     */
    public static final class JsPromptResultAdapter implements WebEventListener {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Has no members beyond the patch hook. A fresh instance is created for each alert, confirm
     * and before-unload call.
     */
    public static final class JsResultAdapter implements BubbleCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Relays the delegate's hidden signal to the platform callback captured at construction. Each
     * onShowCustomView call creates its own adapter.
     */
    public final class CustomViewCallbackAdapter implements WebChromeClient2.CustomViewListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final CustomViewCallback callback;

        public CustomViewCallbackAdapter(CustomViewCallback callback2) {
            this.callback = callback2;
        }

        @Override // com.syronix.common.web.WebChromeClient2.CustomViewListener
        public final void onCustomViewHidden() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34723, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            this.callback.onCustomViewHidden();
        }
    }
}
