/*
 * Error listener for practice network requests; it takes no action on a NetException.
 */
package practice.tab;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.NetException;
import com.meituan.robust.ChangeQuickRedirect;

public final class PracticeErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onErrorResponse(final NetException netError) {
    }
}
