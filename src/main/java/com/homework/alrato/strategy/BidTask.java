package com.homework.alrato.strategy;

import com.homework.alrato.model.CodePos;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import ad.alrato.AdAdapter;

/**
 * One round of client-side (SDK) bidding over the candidates of a layer. Stand-in: the ad
 * networks' bidding is not in this build (AdCodeUtils: no code position bids), so no round is
 * started; it keeps the round's state that the timeout task and the candidate comparator read.
 */
public class BidTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public enum BiddingState {
        TIMEOUT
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
        @Nullable
        public final AdAdapter adapter;
        public final int index;
        public final int sortKey;
        public final int sdkIndex;

        public BidCandidate(CodePos codePos, @Nullable AdAdapter adapter, int index) {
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
    public boolean destroyed;
    public boolean finished;
    public boolean running;
    public boolean cancelled;
    public long startElapsed;
    public long expectedTriggerTime;
    @Nullable
    public BiddingState state;

    public BidTask(String tag) {
        this.tag = tag;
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
