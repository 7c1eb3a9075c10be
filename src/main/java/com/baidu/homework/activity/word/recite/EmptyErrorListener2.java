/*
 * Network error listener that ignores every failure, so a failed request gives no feedback and
 * changes no state.
 */
package com.baidu.homework.activity.word.recite;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;

public final class EmptyErrorListener2 extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onErrorResponse(NetException exception) {
    }
}
