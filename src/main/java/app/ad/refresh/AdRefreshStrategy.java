package app.ad.refresh;

import com.homework.alrato.model.AdPos;
import com.homework.alrato.model.AdStrategyModel;
import com.homework.alrato.strategy.AlraToStrategyConfig;
import com.homework.alrato.util.AlraToLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import debug.DebugConfig;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Ad refresh strategy decision model.
 * Multi-image refresh vs. single-image refresh vs. no refresh.
 * <p>
 * Decision logic:
 * 1. Check if feedAdId has a chained position and both have multi-image config (enableMultiPic == 1)
 * 2. If yes, build multi-image refresh chain
 * 3. If no, check if feed ad has flushTime > 0 (single-image refresh)
 * 4. Otherwise no refresh
 */
public final class AdRefreshStrategy {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public static final AdRefreshStrategy INSTANCE = new AdRefreshStrategy();
    /**
     * Decide refresh type for given ad position.
     * Returns the refresh type and, for multi-image refresh, the chained position.
     */
    public RefreshDecision decideRefresh(AdPos feedPos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feedPos}, this, changeQuickRedirect, false, 28534, new Class[]{AdPos.class}, RefreshDecision.class);
        if (result.isSupported) {
            return (RefreshDecision) result.result;
        }
        // 1. Check multi-image refresh
        AlraToStrategyConfig config = AlraToStrategyConfig.getInstance();
        // The model may be null. Then no chain is looked up, and only single-image refresh can
        // apply.
        AdStrategyModel strategyConfig = config.getModel();
        List<String> feedAdIdPair = null;
        if (strategyConfig != null) {
            Map<String, List<String>> feedAdIdMap = strategyConfig.feedAdIdMap;
            if (feedAdIdMap != null) {
                feedAdIdPair = feedAdIdMap.get(feedPos != null ? feedPos.adId : null);
            }
        }
        // The pair must hold exactly two ids. Only index 1, the chained position id, is read.
        if (feedAdIdPair != null && feedAdIdPair.size() == 2) {
            AdPos chainPos = config.getAdPos(feedAdIdPair.get(1));
            // Multi-image refresh needs enableMultiPic == 1 on both the feed and the chained
            // position. It is checked first, so it wins over flushTime.
            if (feedPos != null && feedPos.behavioralConfig != null && feedPos.behavioralConfig.enableMultiPic == 1
                    && chainPos != null && chainPos.behavioralConfig != null
                    && chainPos.behavioralConfig.enableMultiPic == 1) {
                if (DebugConfig.debugEnabled) {
                    AlraToLog.logDebug("构造双图刷新");
                }
                return new RefreshDecision(2, chainPos);
            }
        }
        // 2. Single image refresh
        Double flushTime = null;
        if (feedPos != null && feedPos.behavioralConfig != null) {
            flushTime = feedPos.behavioralConfig.flushTime;
        }
        // flushTime is non-null only when feedPos and its behavioralConfig are non-null, so the
        // second dereference cannot throw. A zero or negative flushTime means no refresh.
        if (flushTime != null && feedPos.behavioralConfig.flushTime > 0) {
            if (DebugConfig.debugEnabled) {
                AlraToLog.logDebug("构造单图刷新");
            }
            return new RefreshDecision(1, null);
        }
        return new RefreshDecision(0, null); // no refresh
    }

    /**
     * pos is the chained position for type 2 and null for types 0 and 1.
     */
    public static final class RefreshDecision {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final int type; // 0=none, 1=single, 2=multi
        @Nullable
        public final AdPos pos;
        public RefreshDecision(int t, @Nullable AdPos p) { type = t; pos = p; }

        public final int getType() {
            return type;
        }
    }
}
