/*
 * A network error listener with an empty handler, so failed requests end with no callback, log or
 * message.
 */
package app.netlistener;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;

public final class SilentErrorListener extends NetRequest.ErrorListener { // 静默的异常监听
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onErrorResponse(NetException exception) {
    }
}
