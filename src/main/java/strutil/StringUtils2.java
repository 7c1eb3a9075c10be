package strutil;

import com.homework.alrato.dispatch.AdStrategyManager;
import com.homework.alrato.dispatch.FrequencyController;
import com.homework.alrato.model.AdPos;

import java.util.List;

/**
 * The ad position check that a screen makes before it asks for an ad of its own.
 */
public class StringUtils2 {

    /**
     * Whether the frequency control of the ad position (its id, e.g. "257")
     * blocks a show now; a position with no configuration counts as blocked, as in the dispatcher.
     */
    public static boolean isBlocked(String adId) {
        List<AdPos> configs = AdStrategyManager.getInstance().getAdList();
        if (configs != null) {
            for (AdPos config : configs) {
                if (config != null && adId.equals(config.adId)) {
                    return FrequencyController.isBlocked(config);
                }
            }
        }
        return FrequencyController.isBlocked(null);
    }
}
