package com.baidu.mobads.sdk.api;

import java.util.HashMap;

/**
 * Stand-in for the ad SDK's answer to a reported bidding result (the SDK is not in this build).
 */
public interface BiddingListener {
    void onBiddingResult(boolean result, String message, HashMap<String, Object> info);
}
