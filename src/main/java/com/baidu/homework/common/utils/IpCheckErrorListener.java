/*
 * On a failed IP-check request, logs the error and resets the status to -1 so a later check
 * re-requests.
 */
package com.baidu.homework.common.utils;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;

public final class IpCheckErrorListener extends NetRequest.ErrorListener {

    @Override
    public final void onErrorResponse(NetException error) {
        OverseasUtils.LOG.debug("onErrorResponse: e=" + error);
        OverseasUtils.ipCheckStatus = -1;
    }
}
