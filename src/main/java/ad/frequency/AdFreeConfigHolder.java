package ad.frequency;

import com.baidu.homework.common.utils.TimeUtils;
import com.homework.alrato.model.AdPosFrequencyModel;

/**
 * Holds the ad frequency records (exposures, clicks, rewards per ad position) in memory; the
 * frequency helpers extend it and read and write the same record.
 */
public class AdFreeConfigHolder {
    public static AdPosFrequencyModel frequencyModel;

    /** Whether today's count of the record has reached maxCount; a record of another day counts 0. */
    public static boolean isReachMaxCount(int maxCount, AdPosFrequencyModel.FrequencyModel model) {
        int count = TimeUtils.formatDateTime(System.currentTimeMillis()).equals(model.dayDeviceDate) ? model.dayDeviceCount : 0;
        return count >= maxCount;
    }
}
