/*
 * Counts how often the user has given ad feedback and turns that count into an escalating ad-free
 * response. recordFeedBack increments the persisted count held in feedBackModel, calls
 * getFeedBackIntervals to read three thresholds from the strategy config, which first clears the
 * count once isDaysSince reports the reset period has passed, then picks a bucket with
 * getFeedBackBucket and acts on it. Bucket 2 suppresses feed ads for the app's lifetime, bucket 3
 * enables ad-free for the position's configured duration, and bucket 4 clears the count and
 * enables ad-free for a day. recordFeedBack is synchronized, while the other methods touch the
 * same model without the lock.
 */
package app.ad

import ad.AdFreeHelper
import debug.DebugConfig
import app.data.AdEventData
import com.baidu.homework.common.utils.TimeUtils
import com.homework.alrato.model.AdPos
import com.homework.alrato.model.local.FeedBackTimesModel
import com.homework.alrato.strategy.AlraToStrategyConfig
import com.homework.alrato.util.AlraToLog
import com.homework.fastad.util.AlraToUtils
import com.meituan.robust.ChangeQuickRedirect

object AdFeedBackManager {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    // 反馈次数记录，首次使用时加载，之后全程复用同一个model
    val feedBackModel: FeedBackTimesModel by lazy {
        // Changes made to this model's fields reach storage only when
        // AlraToUtils.saveFeedBackTimes is called with it.
        AlraToUtils.getFeedBackTimes()
    }

    /**
     * 获取反馈区间配置
     * @return 区间列表，配置无效或处理失败返回null
     */
    fun getFeedBackIntervals(): List<Int>? {
        // Never throws: missing config, fewer than three intervals and any exception all produce
        // null.
        return try {
            // 获取反馈配置，无配置返回null
            val config = AlraToStrategyConfig.getInstance().model?.feedBackConfig ?: return null

            // 检查是否需要重置反馈次数
            if (config.resetDays > 0 && feedBackModel.feedBackTimes > 0) {
                // Reached only when resetDays is positive and at least one feedback has been
                // counted; the reset is saved at once, independent of recordFeedBack's later save.
                if (AlraToUtils.isDaysSince(config.resetDays, feedBackModel.feedBackStartDay)) {
                    // 重置反馈计数
                    feedBackModel.feedBackTimes = 0
                    // Clearing the start day lets recordFeedBack stamp a new day on the next
                    // feedback, so the reset period restarts from then.
                    feedBackModel.feedBackStartDay = ""
                    AlraToUtils.saveFeedBackTimes(feedBackModel)
                }
            }

            // Only the first three entries are read by the bucket methods; any further entries are
            // ignored.
            val intervals: List<Int>? = config.intervals?.toList()
            // 校验区间有效性（至少需要3项）
            if (intervals == null || intervals.size < 3) {
                if (DebugConfig.isDebug) {
                    AlraToLog.logError("\u53cd\u9988\u533a\u95f4\u914d\u7f6e\u65e0\u6548\uff0c\u81f3\u5c11\u9700\u89813\u9879\uff0c\u5b9e\u9645\u4e3a${intervals?.size ?: 0}\u9879")
                }
                return null
            }
            intervals
        } catch (e: Exception) {
            if (DebugConfig.isDebug) {
                AlraToLog.logError("\u5904\u7406\u53cd\u9988\u914d\u7f6e\u5931\u8d25\uff1a${e.message}")
            }
            null
        }
    }


    /**
     * 获取当前反馈次数对应的区间档位
     * 根据小于等于的区间来分类
     * 档位 1-4 分别对应以下区间
     * 1.[0, intervals[0]] 正常加载广告
     * 2.(intervals[0], intervals[1]] 当前APP生命周期内信息流不展示广告
     * 3.(intervals[1], intervals[2]] 按配置时长全局免广告
     * 4.(intervals[2], ∞] 重置反馈记录，当天全局免广告
     */
    fun getFeedBackBucket(intervals: List<Int>): Int {
        // Each bound is inclusive. With intervals [2, 5, 8]: counts 0 to 2 give bucket 1, 3 to 5
        // give 2, 6 to 8 give 3, 9 and up give 4. A list shorter than three throws
        // IndexOutOfBoundsException, and a non-ascending list can make middle buckets unreachable.
        return if (feedBackModel.feedBackTimes <= intervals[0]) {
            1
        } else if (feedBackModel.feedBackTimes <= intervals[1]) {
            2
        } else if (feedBackModel.feedBackTimes <= intervals[2]) {
            3
        } else {
            4
        }
    }

    /**
     * 获取当前反馈次数对应的区间档位，按小于区间上限来分类
     */
    fun getFeedBackBucketStrict(intervals: List<Int>): Int {
        // Same walk with exclusive bounds: with [2, 5, 8], counts 0 to 1 give 1, 2 to 4 give 2, 5
        // to 7 give 3, 8 and up give 4.
        return if (feedBackModel.feedBackTimes < intervals[0]) {
            1
        } else if (feedBackModel.feedBackTimes < intervals[1]) {
            2
        } else if (feedBackModel.feedBackTimes < intervals[2]) {
            3
        } else {
            4
        }
    }

    /**
     * Returns true only when global ad-free was enabled (buckets 3 and 4); every other path,
     * including exceptions, returns false. The lock serializes concurrent calls so two feedbacks
     * cannot read and increment the same count.
     */
    @Synchronized
    fun recordFeedBack(pos: AdPos?, adEventCallback: (AdEventData) -> Unit): Boolean {
        return try {

            // 获取区间配置，配置无效时仍记录本次反馈
            val intervals = getFeedBackIntervals()


            // 更新反馈次数
            feedBackModel.feedBackTimes++
            //更新 FeedBackStartDay
            if (feedBackModel.feedBackStartDay.isEmpty()) {
                // Stamped only on the first feedback after a reset, so the reset period is
                // measured from that day, not from the latest feedback.
                feedBackModel.feedBackStartDay = TimeUtils.formatDay(System.currentTimeMillis())
            }

            // Without a usable config the incremented count is still saved, so earlier feedback is
            // kept for when the config becomes valid.
            if (intervals == null) {
                AlraToUtils.saveFeedBackTimes(feedBackModel)
                return false
            }

            // 计算当前档位并处理相应逻辑


            val result = when (getFeedBackBucket(intervals)) {
                // The count already includes this feedback, so with intervals [2, 5, 8] the third
                // feedback (count 3) is the first to reach bucket 2.
                1 -> {
                    // 1档：[0, intervals[0]] 不做特殊处理
                    if (DebugConfig.isDebug) {
                        AlraToLog.logDebug("\u66f4\u65b0\u5b8c\u53cd\u9988\u8bb0\u5f55\uff0c\u57281\u533a\u95f4\u5185\uff0c\u4e0d\u505a\u7279\u6b8a\u5904\u7406")
                    }
                    false
                }

                2 -> {
                    // 2档：(intervals[0], intervals[1]] 当前APP生命周期内信息流免广告
                    if (DebugConfig.isDebug) {
                        AlraToLog.logDebug("\u66f4\u65b0\u5b8c\u53cd\u9988\u8bb0\u5f55\uff0c\u57282\u533a\u95f4\u5185\uff0c\u5f53\u524dAPP\u751f\u547d\u5468\u671f\u5185\u4fe1\u606f\u6d41\u514d\u5e7f\u544a")
                    }
                    // The process-wide flag is set before the callback runs, so the callback
                    // already sees it set.
                    AdFreeHelper.isAppLifeCycleAllExpressAdNotLoad = true
                    adEventCallback.invoke(AdEventData.ALL_EXPRESS_ONE_LIFE)

                    false
                }

                // pos is nullable; with no position or no ad-free config, enableAdFree receives a
                // duration of 0.
                3 -> {
                    // 3档：(intervals[1], intervals[2]] 按配置的免广告时长全局免广告
                    AdFreeHelper.enableAdFree(pos?.adFreeConfig?.adFreeButtonDuration ?: 0) {
                        "停止广告 反馈3档位"
                    }
                    adEventCallback.invoke(AdEventData.ALL_AD)

                    true
                }

                4 -> {
                    // 4档：(intervals[2], ∞] 重置反馈记录，一天内全局免广告

                    feedBackModel.feedBackTimes = 0
                    // Clearing count and start day sends the next feedback back to bucket 1; this
                    // reset is saved by the single save after the when.
                    feedBackModel.feedBackStartDay = ""
                    // The fixed 3600 * 24 = 86400 duration ignores the position's configured
                    // duration that bucket 3 uses.
                    AdFreeHelper.enableAdFree(3600 * 24) {
                        "停止广告 反馈4档位"
                    }
                    if (DebugConfig.isDebug) {
                        AlraToLog.logDebug("\u66f4\u65b0\u5b8c\u53cd\u9988\u8bb0\u5f55\uff0c\u57284\u533a\u95f4\u5185\uff0c\u5f53\u5929\u5168\u5c40\u514d\u5e7f\u544a")
                    }
                    adEventCallback.invoke(AdEventData.ALL_AD)
                    true

                }
                else -> false
            }
            // One save covers every bucket's changes; if an exception is thrown earlier, this is
            // skipped and the in-memory count stays ahead of the stored one.
            AlraToUtils.saveFeedBackTimes(feedBackModel)
            result


        } catch (e: Exception) {
            // 异常处理，不影响主流程
            if (DebugConfig.isDebug) {
                AlraToLog.logError("\u66f4\u65b0\u53cd\u9988\u8bb0\u5f55\u5931\u8d25\uff1a${e.message}")
            }
            false
        }
    }
}
