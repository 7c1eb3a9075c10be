package strutil;

import com.homework.alrato.dispatch.AdStrategyManager;
import com.homework.alrato.dispatch.FrequencyController;
import com.homework.alrato.model.AdPosConfig;

import java.util.List;

/**
 * The ad position check that a screen makes before it asks for an ad of its own.
 */
public class StringUtils2 {

    /**
     * Whether the frequency control of the ad position (its resource position id, e.g. "257")
     * blocks a show now; a position with no configuration counts as blocked, as in the dispatcher.
     */
    public static boolean isBlocked(String adResPosId) {
        List<AdPosConfig> configs = AdStrategyManager.getInstance().getAdList();
        if (configs != null) {
            for (AdPosConfig config : configs) {
                if (config != null && adResPosId.equals(config.adResPosId)) {
                    return FrequencyController.isBlocked(config);
                }
            }
        }
        return FrequencyController.isBlocked(null);
    }
}
