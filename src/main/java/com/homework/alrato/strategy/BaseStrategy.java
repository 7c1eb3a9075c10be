package com.homework.alrato.strategy;

import com.baidu.homework.common.net.NetException;
import com.homework.alrato.model.AdPos;
import com.homework.alrato.model.AdQueueModel;
import com.homework.alrato.model.CodePos;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.Nullable;

import java.util.PriorityQueue;

/**
 * The aggregator's load strategy of one ad slot (waterfall / bidding over the code positions).
 * Stand-in: the aggregator's ad networks are not in this build, so no strategy loads anything;
 * it holds only the state that the splash timeout handling reads (ad.alrato.BaseAd attaches none).
 */
public class BaseStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public AdPos adPos;
    @Nullable
    public AdQueueModel queueModel;
    public boolean hasCache;
    public boolean hasBackup;
    private final PriorityQueue<CodePos> codePosQueue = new PriorityQueue<>(1, (a, b) -> Integer.compare(b.price, a.price));

    /** The code positions still waiting to load, highest price first. */
    public PriorityQueue<CodePos> getCodePosQueue() {
        return codePosQueue;
    }

    /** Result of the ad queue request (adReq) that a strategy sends for its code positions. */
    public interface AdQueueCallback {
        void onResponse(AdQueueModel response);

        void onError(NetException error);
    }
}
