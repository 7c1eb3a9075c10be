/*
 * Receives a Baidu bidding outcome and forwards it unchanged, together with the stored key and
 * code position, to BaiduBiddingUtil.logBiddingCallback.
 */
package com.alrato.baidu.util;

import com.baidu.mobads.sdk.api.BiddingListener;
import com.homework.alrato.model.CodePos;

import java.util.HashMap;

public final class BiddingResultListener implements BiddingListener {
    public final String key;
    public final CodePos codePos;

    /**
     * The constructor takes codePos before key, the reverse of the field order.
     */
    public BiddingResultListener(CodePos codePos, String key) {
        this.key = key;
        this.codePos = codePos;
    }

    @Override
    public final void onBiddingResult(boolean result, String message, HashMap hashMap) {
        BaiduBiddingUtil.logBiddingCallback(this.key, this.codePos, result, message, hashMap);
    }
}
