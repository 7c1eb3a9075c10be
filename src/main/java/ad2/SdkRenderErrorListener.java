/*
 * Adapts a network failure into a RequestCallback error. The NetException becomes an integer code
 * and a message, and both go to the listener given at construction. When debugging is on, it first
 * logs the code position id.
 */
package ad2;

import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.homework.alrato.model.CodePos;
import com.homework.alrato.util.AlraToLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import debug.DebugConfig;
import ad.request.RequestCallback;

public final class SdkRenderErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RequestCallback listener;
    /**
     * Only read for the debug log line; it plays no part in the code or message passed on.
     */
    public final CodePos codePos;

    public SdkRenderErrorListener(RequestCallback listener, CodePos codePos) {
        this.listener = listener;
        this.codePos = codePos;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException error) {
        // Code 1 is the default for a null exception or a null error code; otherwise the error
        // code's value replaces it.
        int code = 1;
        String message;
        // If the patch proxy reports the call as handled, the method returns at once and the
        // listener is not called here.
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 28732, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        if (DebugConfig.debugEnabled) {
            AlraToLog.logError("SdkRenderRequestManager 代码位:" + this.codePos.codePosId + "  请求错误");
        }
        if (error != null) {
            ErrorCode errorCode = error.getErrorCode();
            if (errorCode != null) {
                code = errorCode.code;
            }
        }
        // A null exception or a null message becomes an empty string, so requestError never
        // receives a null message.
        this.listener.requestError(code, (error == null || (message = error.getMessage()) == null) ? "" : message);
    }
}
