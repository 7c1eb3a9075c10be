/*
 * Error listener with an empty handler, so a failed request leaves stored grade data and its
 * timestamp unchanged.
 */
package app.usergrade;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;

public final class GradeEditErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public void onErrorResponse(NetException netException) {
    }
}
