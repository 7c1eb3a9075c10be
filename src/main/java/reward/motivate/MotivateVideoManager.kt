/*
 * Caches a motivate video config parsed from stored JSON and decides whether the video may be
 * shown. The show check needs an A/B flag of "1", a VIP status other than 1, and a loaded config
 * marked low purchase intent. The check stays false until loadMotivateVideoConfig has set the
 * config.
 */
package reward.motivate

import com.baidu.homework.common.net.model.v1.KsnapiAppConfigv1
import com.dradenor.gson.GsonUtils
import abtest.AbTestFacade
import stats.LoginManager

/**
 * 激励视频配置管理类
 *
 * 管理激励视频配置的加载和缓存。
 */
object MotivateVideoManager {

    /** 激励视频广告配置对象 */
    @JvmField
    var motivateVideo: KsnapiAppConfigv1.MotivateVideo? = null

    /**
     * 是否可以显示激励视频
     *
     * 判断逻辑：VIP入口开关开启 && 非VIP用户 && 配置存在 && 是低购买意向用户
     */
    @JvmStatic
    fun canShowMotivateVideo(): Boolean {
        return AbTestFacade.getString("VIP_Motivatevideo_jzb", "0") == "1" &&
                LoginManager.getInstance().getVipStatus() != 1 &&
                motivateVideo != null &&
                motivateVideo?.isLowPurchaseIntent == true
    }

    /**
     * 加载激励视频配置
     *
     * 读取 motivateVideo 配置，如果存在则解析并赋值给 motivateVideo。
     */
    @JvmStatic
    fun loadMotivateVideoConfig() {
        // Once set, the config is never reloaded; an empty JSON string or a null parse result
        // leaves it null, so a later call tries again.
        if (motivateVideo != null) return
        val configJson = RewardQuota.getVideoConfigJson()
        if (configJson.isEmpty()) return
        GsonUtils.fromJsonSafe(configJson, KsnapiAppConfigv1.MotivateVideo::class.java)?.let {
            motivateVideo = it
        }
    }
}
