/*
 * Turns a network failure for one request into a NetException and reports some failures on the
 * way. convertNetError first queues a certificate reset when the throwable or its root cause is an
 * expired or not-yet-valid certificate. It then reports the failure with ErrorReporter when the
 * request URL contains NetworkConfig's second host. Finally it picks the code: LOCAL_ERROR_D for
 * timeouts, the carried code for ResponseContentErrorCompact, and LOCAL_ERROR_B for everything
 * else.
 */
package com.dradenor.net.v2.error;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.utils.ThrowableUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.network2.ErrorReporter;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;

import javax.net.ssl.SSLHandshakeException;

import rx.SerialExecutorProvider;

import okhttp3.Request;

public class HWCommonErrorHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Request request;

    public HWCommonErrorHandler(Request request) {
        this.request = request;
    }

    private void handleCertError(Throwable t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 46420, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        Throwable rootCause = ThrowableUtils.getRootCause(t);
        // Only the throwable itself and its root cause are checked; a certificate exception in an
        // intermediate cause does not trigger the reset.
        if (!isCertException(t) && !isCertException(rootCause)) {
            return;
        }
        // The reset runs on the serial executor, so convertNetError returns without waiting for
        // it.
        SerialExecutorProvider.h().execute(new CertErrorRunnable());
    }

    private void handleError(Throwable t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 46423, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        String urlStr = this.request.url().toString();
        // The branches are exclusive: a timeout is reported as LOCAL_ERROR_D, an SSL handshake
        // failure as LOCAL_ERROR_F and anything else as LOCAL_ERROR_B, each only for URLs
        // containing the second host.
        if (isTimeoutError(t)) {
            if (urlStr.contains(NetworkConfig.getHost2())) {
                ErrorReporter.report(ErrorCode.LOCAL_ERROR_D, ThrowableUtils.getStackTraceString(t));
            }
        } else if (t instanceof SSLHandshakeException) {
            if (urlStr.contains(NetworkConfig.getHost2())) {
                ErrorReporter.report(ErrorCode.LOCAL_ERROR_F, ThrowableUtils.getStackTraceString(t));
            }
        } else if (urlStr.contains(NetworkConfig.getHost2())) {
            ErrorReporter.report(ErrorCode.LOCAL_ERROR_B, ThrowableUtils.getStackTraceString(t));
        }
    }

    private boolean isCertException(Throwable t) {
        return (t instanceof CertificateNotYetValidException) || (t instanceof CertificateExpiredException);
    }

    private boolean isOkhttpTimeout(Throwable t) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 46421, new Class[]{Throwable.class}, Boolean.TYPE);
        // Matches only an InterruptedIOException whose message is exactly "timeout"; other
        // interruptions are not treated as timeouts.
        return result.isSupported ? (Boolean) result.result : (t instanceof InterruptedIOException) && "timeout".equals(t.getMessage());
    }

    private boolean isTimeoutError(Throwable t) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 46422, new Class[]{Throwable.class}, Boolean.TYPE);
        // ConnectException counts as a timeout here, so a refused connection also maps to
        // LOCAL_ERROR_D.
        return result.isSupported ? (Boolean) result.result : (t instanceof SocketTimeoutException) || isOkhttpTimeout(t) || (t instanceof ConnectException);
    }

    public NetException convertNetError(Throwable t) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 46419, new Class[]{Throwable.class}, NetException.class);
        if (result.isSupported) {
            return (NetException) result.result;
        }
        handleCertError(t);
        handleError(t);
        if (isTimeoutError(t)) {
            return new NetException(ErrorCode.LOCAL_ERROR_D, t);
        }
        // An SSLHandshakeException, reported as LOCAL_ERROR_F above, still returns LOCAL_ERROR_B
        // here.
        return t instanceof ResponseContentErrorCompact ? new NetException(((ResponseContentErrorCompact) t).getErrorCode(), t) : new NetException(ErrorCode.LOCAL_ERROR_B, t);
    }
}
