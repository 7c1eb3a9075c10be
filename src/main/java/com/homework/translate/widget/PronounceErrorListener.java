/*
 * Error callback passed to the network download of pronunciation audio; its handler receives the
 * network exception and takes no further action.
 */
package com.homework.translate.widget;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;

public final class PronounceErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onErrorResponse(NetException netException) {
    }
}
