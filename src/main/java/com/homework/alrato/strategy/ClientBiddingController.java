/*
 * Coordinates a client bidding round for a layered strategy. It sorts code positions into bidding
 * kinds by their action value and AdCodeUtils checks, and collects finished candidates in
 * pendingBids through onAdapterDone. dispatchResults sends each candidate either a win carrying a
 * second-price position or a loss carrying the winner's position, and only then destroys the
 * losers. release cancels and drops the current BidTask, onFinish drops it only while it is still
 * current, and clearAndDestroy empties the candidate lists and destroys the adapters still
 * waiting. pendingBids is the only list accessed under a lock.
 */
package com.homework.alrato.strategy;

import com.baidu.homework.feature.home.pages.knowledge.viewmodel.KnowledgeAdMapper;
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.KnowledgeListMapper;
import com.homework.alrato.model.CodePos;
import com.homework.alrato.util.AdCodeUtils;
import com.homework.alrato.util.AlraToLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ad.alrato.AdAdapter;
import app.data.AuctionResult;
import debug.DebugConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 客户端竞价控制器：持有待竞价候选、当前竞价任务，并负责竞价结果分发与清理。
 */
public final class ClientBiddingController {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No task is assigned to it within this class. release cancels and clears it, and onFinish
     * clears it only when the finishing task is this same object.
     */
    @Nullable
    public BidTask currentBidTask;

    /**
     * Supplies the tag that starts the debug lines and the qualified-candidates lookup used by
     * adapterFor.
     */
    @NotNull
    public final LayeredStrategy config;

    /**
     * Candidates whose bid has finished. Both onAdapterDone and clearAndDestroy synchronize on the
     * list itself before touching it.
     */
    @NotNull
    public final ArrayList<BidTask.BidCandidate> pendingBids;

    /**
     * Raw list of BidCandidate. dispatchResults puts their code positions first in the
     * second-price pool, and clearAndDestroy empties it without locking.
     */
    @NotNull
    public final ArrayList activeCandidates;

    @NotNull
    public final ArrayList reportedCandidates;

    @NotNull
    public final ArrayList<CodePos> lazyPendingList;

    /**
     * Starts with no current task and every list empty; config must be non-null because its tag
     * and candidates are read later.
     */
    public ClientBiddingController(@NotNull LayeredStrategy config) {
        this.config = config;
        this.pendingBids = new ArrayList<>();
        this.activeCandidates = new ArrayList<>();
        this.reportedCandidates = new ArrayList<>();
        this.lazyPendingList = new ArrayList<>();
    }

    /**
     * Static and not routed through the patch proxy; pos must be non-null because all its fields
     * are read before any text is built. The last line appends priority, adStatus and a closing
     * brace to what the two helpers built.
     */
    public static String formatCodePos(CodePos pos) {
        String codePosId = pos.codePosId;
        String adnId = pos.adnId;
        int action = pos.action;
        int price = pos.price;
        int priority = pos.priority;
        int adStatus = pos.adStatus;
        StringBuilder stringBuilder = androidx.constraintlayout.core.parser.StatTextHelper.d("{codePosId=", codePosId, ",adnId=", adnId, ",action=");
        androidx.constraintlayout.core.state.KeyValueAppender.b(action, price, ",price=", ",priority=", stringBuilder);
        return stringBuilder.append(priority).append(",adStatus=").append(adStatus).append("}").toString();
    }

    public final String biddingTypeOf(CodePos pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pos}, this, changeQuickRedirect, false, 30069, new Class[]{CodePos.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // The checks run in a fixed order and the first match wins: action 2 with an SDK bidder,
        // then action 4 with an SDK bidder, then action 2 with a server bidder, else the plain
        // layered label. E.g. action 2 where both AdCodeUtils checks hold is reported as Server
        // SDK Bidding, and action 3 always gets the fallback.
        if (this.isServerSdkBidding(pos)) {
            return "Server SDK Bidding";
        }
        if (this.isClientSdkBidding(pos)) {
            return "Client SDK Bidding";
        }
        if (this.isServerBiddingApi(pos)) {
            return "ServerBidding API Bidding";
        }
        return "普通分层代码位";
    }

    public final String formatCandidates(List<BidTask.BidCandidate> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 30073, new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Joins with a comma and space inside square brackets. The limit of -1 means no
        // truncation, so the ellipsis marker is never added, and an empty list gives []. Each
        // element is turned into text by a function object built with this controller.
        return CollectionsKt.joinToString((Iterable) list, ", ", "[", "]", -1, "...", (Function1) new androidx.room.MiddleBannerFunction(this, 3));
    }

    public final String formatCodePosList(List<? extends CodePos> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 30072, new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Same join format as formatCandidates, applied to code positions.
        return CollectionsKt.joinToString((Iterable) list, ", ", "[", "]", -1, "...", (Function1) new KnowledgeListMapper(this, 1));
    }

    public final String formatItems(ArrayList list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 30074, new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Same join format again for an untyped list; the proxy signature names List although the
        // parameter is declared as ArrayList.
        return CollectionsKt.joinToString(list, ", ", "[", "]", -1, "...", (Function1) new KnowledgeAdMapper(this, 1));
    }

    public final String describeOrNone(CodePos codePos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{codePos}, this, changeQuickRedirect, false, 30071, new Class[]{CodePos.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null code position yields the fallback text 无 instead of a formatted summary.
        if (codePos != null) {
            String s = formatCodePos(codePos);
            if (s != null) {
                return s;
            }
        }
        return "无";
    }

    public final void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30058, new Class[0], void.class).isSupported) {
            return;
        }

        // The task is cancelled before the field is cleared so the running task is told to stop.
        // pendingBids and the other lists are left alone here.
        BidTask bidTask = this.currentBidTask;
        if (bidTask != null) {
            bidTask.cancel();
        }

        this.currentBidTask = null;
    }

    public final void clearAndDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30061, new Class[0], void.class).isSupported) {
            return;
        }

        List list;
        // Copy and clear happen in one locked step, so a concurrent onAdapterDone lands either in
        // this snapshot or in the emptied list afterwards. The rest of the method works on the
        // copy outside the lock.
        synchronized (this.pendingBids) {
            list = CollectionsKt.toList(this.pendingBids);
            this.pendingBids.clear();
        }

        this.activeCandidates.clear();
        this.reportedCandidates.clear();
        // Debug-only line with the tag, the snapshot size and the snapshot's codePosIds.
        if (DebugConfig.debugEnabled) {
            String tag = this.config.tag;
            int size = list.size();
            Iterable candidates = (Iterable) list;
            ArrayList codePosIds = new ArrayList<>(list.size());
            for (BidTask.BidCandidate candidate : (Iterable<BidTask.BidCandidate>) candidates) {
                codePosIds.add(candidate.codePos.codePosId);
            }
            AlraToLog.logDebug(tag
                    + "\u3010\u4f18\u826f\u6c47\u7ade\u62a5\u8ffd\u8e2a\u3011\u89e6\u53d1=\u6700\u7ec8\u6e05\u7406\uff0c\u672a\u7ade\u62a5\u5019\u9009\u6570="
                    + size + "\uff0c\u5019\u9009=" + codePosIds);
        }

        Iterable disposableList = (Iterable) list;
        // Adapters are gathered in snapshot order, and the LinkedHashSet below keeps the first
        // occurrence of each. E.g. candidates A and B on adapter X and C on adapter Y lead to
        // X.destroy and then Y.destroy.
        ArrayList adapters = new ArrayList<>(list.size());
        for (BidTask.BidCandidate candidate : (Iterable<BidTask.BidCandidate>) disposableList) {
            adapters.add(candidate.adapter);
        }

        // 同一个 adapter 可能对应多个候选，去重后只销毁一次
        for (Iterator iterator = ((Iterable) CollectionsKt.toList(new LinkedHashSet<>(adapters))).iterator(); iterator.hasNext();) {
            AdAdapter adapter = (AdAdapter) iterator.next();
            // An exception from one destroy ends the loop, so adapters later in the order are not
            // destroyed.
            adapter.destroy();
        }
    }

    public final boolean isServerBiddingApi(CodePos pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pos}, this, changeQuickRedirect, false, 30077, new Class[]{CodePos.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Action 2 combined with AdCodeUtils.isServerBidder. A position can satisfy this and
        // isServerSdkBidding at once, and biddingTypeOf then reports the SDK kind.
        return pos.action == 2 && AdCodeUtils.isServerBidder(pos);
    }

    public final boolean isAnyBidding(CodePos pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pos}, this, changeQuickRedirect, false, 30078, new Class[]{CodePos.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Short-circuits in the same order as biddingTypeOf, so without patches it is true exactly
        // when biddingTypeOf returns one of the three bidding labels.
        return this.isServerSdkBidding(pos) || this.isClientSdkBidding(pos) || this.isServerBiddingApi(pos);
    }

    public final boolean isClientSdkBidding(CodePos pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pos}, this, changeQuickRedirect, false, 30076, new Class[]{CodePos.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return pos.action == 4 && AdCodeUtils.isSdkBidder(pos);
    }

    public final boolean isServerSdkBidding(CodePos pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pos}, this, changeQuickRedirect, false, 30075, new Class[]{CodePos.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return pos.action == 2 && AdCodeUtils.isSdkBidder(pos);
    }

    /**
     * 向参与竞价的候选分发竞胜/竞败结果，并销毁竞败的 adapter。
     */
    public final void dispatchResults(List candidates, AdAdapter adapter, List list) {
        String tag = this.config.tag;
        if (PatchProxy.proxy(new Object[]{candidates, adapter, list}, this, changeQuickRedirect, false, 30062, new Class[]{List.class, AdAdapter.class, List.class}, void.class).isSupported) {
            return;
        }
        // With a null adapter there is no winner: each candidate that has an adapter gets a loss
        // naming null and is destroyed below.
        CodePos winnerCodePos = adapter != null ? adapter.codePos : null;

        ArrayList arrayList = new ArrayList<>(this.activeCandidates.size());
        for (Object candidate : this.activeCandidates) {
            arrayList.add(((BidTask.BidCandidate) candidate).codePos);
        }
        // activeCandidates' code positions come first, then list. A null list is swapped for
        // an empty list before merging.
        List mergedCodePosList = CollectionsKt.plus((java.util.Collection) arrayList, (Iterable) (list == null ? CollectionsKt.emptyList() : list));

        for (Object candidateObj : candidates) {
            BidTask.BidCandidate candidate = (BidTask.BidCandidate) candidateObj;
            CodePos current = candidate.codePos;
            AdAdapter candidateAdapter = candidate.adapter;
            // The winner is matched by reference on the adapter, so each candidate sharing the
            // winning adapter receives a win.
            if (candidateAdapter == adapter) {
                ArrayList validCandidates = new ArrayList<>();
                for (Object o : mergedCodePosList) {
                    CodePos cp = (CodePos) o;
                    // The pool drops the winner's own position by reference and keeps only entries
                    // whose adStatus is 1.
                    if (cp != current && cp.adStatus == 1) {
                        validCandidates.add(o);
                    }
                }

                // 取除自身外出价最高的已加载代码位作为第二价
                CodePos maxPrice = null;
                // Strict less-than keeps the first of equal prices. E.g. with the winner at 500,
                // pool prices 300 and 450 at adStatus 1 and a 600 entry at adStatus 0 give the 450
                // position as second. An empty pool leaves it null, so the win carries null.
                Iterator iterator = validCandidates.iterator();
                if (iterator.hasNext()) {
                    maxPrice = (CodePos) iterator.next();
                    if (iterator.hasNext()) {
                        int maxVal = maxPrice.price;
                        do {
                            CodePos next = (CodePos) iterator.next();
                            int nextPrice = next.price;
                            if (maxVal < nextPrice) {
                                maxPrice = next;
                                maxVal = nextPrice;
                            }
                        } while (iterator.hasNext());
                    }
                }

                CodePos secondCodePos = maxPrice;
                if (DebugConfig.debugEnabled) {
                    AlraToLog.logDebug(tag
                            + "\u3010\u4f18\u826f\u6c47\u7ade\u62a5\u8ffd\u8e2a\u3011\u5206\u53d1=\u7ade\u80dc\uff0ccurrent="
                            + current + "\uff0csecond=" + secondCodePos);
                }
                candidateAdapter.reportClientBiddingResult(new AuctionResult.Win(secondCodePos));
                continue;
            }
            if (DebugConfig.debugEnabled) {
                AlraToLog.logDebug(tag
                        + "\u3010\u4f18\u826f\u6c47\u7ade\u62a5\u8ffd\u8e2a\u3011\u5206\u53d1=\u7ade\u8d25\uff0ccurrent="
                        + current + "\uff0cwinner=" + winnerCodePos);
            }
            candidateAdapter.reportClientBiddingResult(new AuctionResult.Loss(winnerCodePos));
        }

        // Losers are destroyed only after every candidate has been sent its result, so each losing
        // adapter receives its loss while still alive. The winning adapter is not destroyed here.
        ArrayList lose = new ArrayList<>();
        for (Object candidateObj : candidates) {
            if (((BidTask.BidCandidate) candidateObj).adapter != adapter) {
                lose.add(candidateObj);
            }
        }
        for (Object candidateObj : lose) {
            ((BidTask.BidCandidate) candidateObj).adapter.destroy();
        }
    }

    /**
     * The steps of a client bidding round that the layered strategy calls. The ad networks are not
     * in this build: no code position has an adapter, no SDK is asked for a bid and no token is
     * collected.
     */
    @Nullable
    public final AdAdapter adapterFor(CodePos codePos) {
        // Reads the strategy's qualified-candidates lookup on every call, keyed by the code
        // position.
        return this.config.getQualifiedCandidates().get(codePos);
    }

    public final void invokeSdk(@Nullable AdAdapter adapter, CodePos codePos) {
    }

    public final void onTokenReady(BidTask task, int startEpochSeconds) {
    }

    public final void onSdkBidSuccess(CodePos codePos) {
    }

    /** A candidate whose bid is done waits here for its win or loss result. */
    public final void onAdapterDone(BidTask.BidCandidate candidate) {
        // This takes the same lock clearAndDestroy holds between its copy and its clear, so an add
        // cannot fall between those two steps and be lost.
        synchronized (this.pendingBids) {
            this.pendingBids.add(candidate);
        }
    }

    public final void onFinish(BidTask task, @Nullable BidTask.BidResult result) {
        // The task is compared by reference and the result is ignored; a task that finishes after
        // being replaced leaves the newer currentBidTask in place.
        if (this.currentBidTask == task) {
            this.currentBidTask = null;
        }
    }

    /**
     * Value holder of three lists with content-based equality; the lists are stored as given, not
     * copied.
     */
    public static final class ClientBiddingWhitelistResult {
        public static ChangeQuickRedirect changeQuickRedirect;

        @NotNull
        public final ArrayList matchedCandidates;

        @NotNull
        public final ArrayList serverWhitelistWithoutLocalSuccess;

        @NotNull
        public final ArrayList localSuccessOutsideServerWhitelist;

        public ClientBiddingWhitelistResult(@NotNull ArrayList list, @NotNull ArrayList list2, @NotNull ArrayList list3) {
            this.matchedCandidates = list;
            this.serverWhitelistWithoutLocalSuccess = list2;
            this.localSuccessOutsideServerWhitelist = list3;
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 30095, new Class[]{Object.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Identity returns true at once; null or another type gives false; otherwise all three
            // lists must be element-wise equal.
            if (this != other) {
                if (other instanceof ClientBiddingWhitelistResult) {
                    ClientBiddingWhitelistResult that = (ClientBiddingWhitelistResult) other;
                    if (matchedCandidates.equals(that.matchedCandidates)
                            && serverWhitelistWithoutLocalSuccess.equals(that.serverWhitelistWithoutLocalSuccess)
                            && localSuccessOutsideServerWhitelist.equals(that.localSuccessOutsideServerWhitelist)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30094, new Class[0], int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Combines as (h1 * 31 + h2) * 31 + h3; e.g. list hashes 1, 2 and 3 give (31 + 2) * 31
            // + 3 = 1026. It uses the same three lists as equals, so it stays consistent with it.
            int hash = matchedCandidates.hashCode() * 31;
            int hash2 = (serverWhitelistWithoutLocalSuccess.hashCode() + hash) * 31;
            return localSuccessOutsideServerWhitelist.hashCode() + hash2;
        }

        @Override
        @NotNull
        public final String toString() {
            return "ClientBiddingWhitelistResult(matchedCandidates=" + matchedCandidates + ", serverWhitelistWithoutLocalSuccess=" + serverWhitelistWithoutLocalSuccess
                    + ", localSuccessOutsideServerWhitelist=" + localSuccessOutsideServerWhitelist + ")";
        }
    }
}
