package ad

import ad.frequency.AdFreeConfigHolder
import com.homework.alrato.model.AdPosFrequencyModel
import com.homework.fastad.util.AlraToUtils

/**
 * Records of the ad-free offer dialog kept with the ad positions' frequency records.
 */
object AdPosFrequencyRecord {
    /**
     * The offer of ad position adId was declined: the chance (percent) that it shows again, from
     * nextShowTime (ms) on, is stored.
     */
    @JvmStatic
    fun saveNextTimeProb(adId: String, nextTimeProb: Int, nextShowTime: Long) {
        val frequencyModel = AdFreeConfigHolder.frequencyModel
            ?: AdPosFrequencyModel().also { AdFreeConfigHolder.frequencyModel = it }
        val record = AdPosFrequencyModel.NextTimeProbModel()
        record.nextTimeProb = nextTimeProb
        record.nextShowTime = nextShowTime
        frequencyModel.popAdFreeDialogNextTimeMap[adId] = record
        AlraToUtils.saveAdPosFrequency(frequencyModel)
    }
}
