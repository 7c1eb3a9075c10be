package com.homework.alrato.strategy;

import com.homework.alrato.model.CodePos;
import com.meituan.robust.ChangeQuickRedirect;

import android.os.Handler;

import com.homework.alrato.model.AdQueueModel;

import org.jetbrains.annotations.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ad.alrato.AdAdapter;

/**
 * One round of client-side (SDK) bidding over the candidates of a layer. Stand-in: the ad
 * networks' bidding is not in this build (AdCodeUtils: no code position bids), so no round is
 * started; it keeps the round's state that the timeout task, the candidate comparator and the
 * layered strategy read, and hands its candidates and result on to the callbacks it was given.
 */
public class BidTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public enum BiddingState {
        TIMEOUT
    }

    public enum EndReason {
        NO_ADAPTER
    }

    /** The bid a round ends with: the ad queue answer and its price. */
    public static final class BidResult {
        @Nullable
        public final AdQueueModel model;
        public final long price;

        public BidResult(@Nullable AdQueueModel model, long price) {
            this.model = model;
            this.price = price;
        }
    }

    /** Marks one open request of a round, from beginRequest to endRequest. */
    public static final class AdRequestToken {
        public final String reason;

        AdRequestToken(String reason) {
            this.reason = reason;
        }
    }

    /** One bidding candidate: a code position, its adapter and its place in the layer. */
    public static class BidCandidate {
        public final CodePos codePos;
        public final AdAdapter adapter;
        public final int index;
        public final int sortKey;
        public final int sdkIndex;

        public BidCandidate(CodePos codePos, AdAdapter adapter, int index) {
            this.codePos = codePos;
            this.adapter = adapter;
            this.index = index;
            this.sortKey = index;
            this.sdkIndex = index;
        }

        public CodePos getConfig() {
            return codePos;
        }

        public String getName() {
            return codePos.adnId + "/" + codePos.codePosId;
        }
    }

    public final Object lock = new Object();
    public final String tag;
    public final Map<CodePos, BidCandidate> candidates = new LinkedHashMap<>();
    public final List<BidCandidate> succeeded = new ArrayList<>();
    @Nullable
    public final Handler handler;
    public final long timeoutMillis;
    @Nullable
    private final Function1<BidCandidate, Unit> onCandidate;
    @Nullable
    private final Function1<BidResult, Unit> onFinish;
    @Nullable
    public BidResult acceptedBid;
    public boolean noAdapter;
    @Nullable
    public EndReason endReason;
    @Nullable
    public String finishReason;
    public int pendingCount;
    public boolean destroyed;
    public boolean finished;
    public boolean running;
    public boolean cancelled;
    public long startElapsed;
    public long expectedTriggerTime;
    @Nullable
    public BiddingState state;

    public BidTask(@Nullable Handler handler, long timeoutMillis, String tag,
                   @Nullable Function1<BidCandidate, Unit> onCandidate, @Nullable Function1<BidResult, Unit> onFinish) {
        this.handler = handler;
        this.timeoutMillis = timeoutMillis;
        this.tag = tag;
        this.onCandidate = onCandidate;
        this.onFinish = onFinish;
    }

    public void start(int count) {
        synchronized (lock) {
            running = true;
            pendingCount = count;
            startElapsed = android.os.SystemClock.elapsedRealtime();
            expectedTriggerTime = System.currentTimeMillis() + timeoutMillis;
        }
    }

    public boolean isPending(CodePos codePos) {
        synchronized (lock) {
            return !finished && candidates.containsKey(codePos);
        }
    }

    public void markCandidateDone() {
        pendingCount--;
    }

    /** Ends the round when forced or when no candidate is left; null while it goes on or once ended. */
    @Nullable
    public BidResult finish(String reason, boolean force) {
        if (finished || (!force && !candidates.isEmpty())) {
            return null;
        }
        finished = true;
        running = false;
        finishReason = reason;
        return acceptedBid != null ? acceptedBid : new BidResult(null, 0);
    }

    @Nullable
    public BidResult finish(String reason) {
        return finish(reason, false);
    }

    public void dispatch(@Nullable BidResult result) {
        if (result != null && onFinish != null) {
            onFinish.invoke(result);
        }
    }

    public void onCandidate(BidCandidate candidate) {
        if (onCandidate != null) {
            onCandidate.invoke(candidate);
        }
    }

    public static AdRequestToken beginRequest(BidTask task, String reason) {
        return new AdRequestToken(reason);
    }

    public void endRequest(AdRequestToken token) {
    }

    public void onCandidateDropped(BidCandidate candidate) {
        synchronized (lock) {
            candidates.remove(candidate.codePos);
        }
    }

    public void cancel() {
        synchronized (lock) {
            cancelled = true;
            destroyed = true;
            running = false;
            candidates.clear();
        }
    }

    public String formatTime(long wallMillis) {
        return new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(new Date(wallMillis));
    }
}
