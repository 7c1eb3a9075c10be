package ad.frequency;

import com.homework.alrato.model.AdPosFrequencyModel;

/**
 * Holds the ad frequency records (exposures, clicks, rewards per ad position) in memory; the
 * frequency helpers extend it and read and write the same record.
 */
public class AdFreeConfigHolder {
    public static AdPosFrequencyModel frequencyModel;
}
