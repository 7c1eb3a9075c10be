/*
 * Network error listener whose onErrorResponse ignores the exception, so a failed request it is
 * attached to gets no reaction.
 */
package com.baidu.homework.activity.composition.circle;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;

public final class CompositionErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onErrorResponse(NetException exc) {
    }
}
