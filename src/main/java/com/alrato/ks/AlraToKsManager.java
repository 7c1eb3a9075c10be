package com.alrato.ks;

import com.homework.alrato.util.AlraToLog;
import com.homework.alrato.util.BiddingInitListener;
import com.kwad.sdk.api.KsCustomController;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

/**
 * Kuaishou SDK settings of the ad aggregator: the app's custom controller (what the SDK may read
 * from the device), set by the app before the SDK is started.
 */
public class AlraToKsManager {
    public static KsCustomController ksCustomController;

    /** Code reported when the SDK cannot be started. */
    public static final int INIT_FAILED = -1;

    /**
     * Starts the ks SDK and tells the caller how it went. The ks ad SDK is a stand-in in this build
     * that has nothing to start, so every start reports failure, as the other networks' starts do.
     */
    public static void initKsSdk(BiddingInitListener initCallback) {
        AlraToLog.logInfo("快手 sdk init fail: the ks ad SDK is a stand-in");
        if (initCallback != null) {
            initCallback.fail(INIT_FAILED, "no ad: the ks ad SDK is a stand-in");
        }
    }

    /** Keeps a yes/no answer the SDK hands to a callback in the caller's flag. */
    public static Unit handleResult(AtomicBoolean flag, Boolean result) {
        flag.set(result);
        return Unit.INSTANCE;
    }
}
