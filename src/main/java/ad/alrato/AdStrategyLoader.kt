package ad.alrato

import com.homework.alrato.strategy.AdStrategyPicker
import com.homework.alrato.strategy.BaseStrategy
import com.homework.alrato.strategy.CacheStrategy
import com.homework.alrato.strategy.ComparatorUtil
import com.homework.alrato.strategy.LayeredStrategy
import com.homework.alrato.util.Callback2
import com.homework.alrato.util.AlraToLog
import com.homework.alrato.AdFormat
import debug.DebugConfig

/**
 * AdStrategyLoader — picks the ad strategy and assigns it to the ad
 *
 * Uses AdStrategyPicker to determine the strategy type for the ad type
 * and posId, then instantiates the matching strategy:
 * - ComparatorUtil for type 4
 * - CacheStrategy for type 5
 * - LayeredStrategy for any other type
 */
class AdStrategyLoader(
    val adHost: BaseAd,
    val adPosId: String,
    val loadTimePair: Pair<Long, Long>
) : Callback2 {

    /**
     * Order matters: the strategy is attached to adHost and prepared before startLoad runs, so
     * loading never starts on this host without this strategy in place.
     */
    override fun onResult() {
        val adType: AdFormat = adHost.adType
        // Only types 4 and 5 get dedicated strategies; every other value, including unknown ones,
        // falls back to LayeredStrategy.
        val strategy: BaseStrategy = when (AdStrategyPicker.getStrategyType(adType, adPosId)) {
            4 -> {
                val strategy = ComparatorUtil(adPosId, adType, adHost, loadTimePair)
                if (DebugConfig.debugEnabled) {
                    AlraToLog.logDebug("构造 ${strategy.tag}")
                }
                strategy
            }
            5 -> {
                val strategy = CacheStrategy(adPosId, adType, adHost, loadTimePair)
                if (DebugConfig.debugEnabled) {
                    // CacheStrategy exposes its log name as logTag, while the other two use tag.
                    AlraToLog.logDebug("构造 ${strategy.logTag}")
                }
                strategy
            }
            else -> {
                val strategy = LayeredStrategy(adPosId, adType, adHost, loadTimePair)
                if (DebugConfig.debugEnabled) {
                    AlraToLog.logDebug("构造 ${strategy.tag}")
                }
                strategy
            }
        }
        adHost.strategy = strategy
        strategy.prepare(1, adPosId)
        adHost.startLoad()
    }
}
