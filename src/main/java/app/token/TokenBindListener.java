/*
 * Reports a failed token bind request. When the network layer calls onErrorResponse, the error
 * code is turned into text and sent, with the token fixed at construction, to PushStats.trackDiag
 * and then StatisticsLogger.logEvent.
 */
package app.token;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

public final class TokenBindListener extends NetRequest.ErrorListener {
    public final String token;
    
    public TokenBindListener(String token) {
        this.token = token;
    }
    
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onErrorResponse(NetException e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 31286, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        String str;
        String str2;
        // A null exception or a null error code sends empty strings. Otherwise both values are the
        // numeric code as text; for example, code 404 becomes 404 in both the errorCode and
        // error_no slots.
        if (e == null || e.getErrorCode() == null) {
            str = "";
            str2 = "";
        } else {
            str = String.valueOf(e.getErrorCode().code);
            str2 = String.valueOf(e.getErrorCode().code);
        }
        String[] params = {"reason", "network_error", "errorCode", str, "error_no", str2};
        PushStats.trackDiag(this.token, "token_bind", "failed", params);
        StatisticsLogger.logEvent(PushEvents.PUSH_TOKEN_BIND_ERROR, "errorCode", str, "errorNo", str2);
    }
}
