/*
 * Assembles ShareItem lists, logs share events with the current user's grade, age, sex and city,
 * and turns a SearchConfig.ShareInfo into a SocialMediaConfig whose empty or non-positive server
 * values fall back to defaults. Both list builders fill a fresh list through addShareItem, so
 * entry order is call order. The lazy values are computed on first read and then shared by all
 * callers.
 */
package com.baidu.homework.activity.search.newsearchv3.share

import com.baidu.homework.activity.index.tasks.SingletonSupplier
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity
import com.baidu.homework.activity.search.newsearchv3.model.SearchConfig
import com.baidu.homework.activity.midario.MidaRioConfigSupplier
import com.baidu.homework.activity.midario.MidaRioValueProvider
import com.baidu.homework.common.utils.DateUtils2
import com.baidu.homework.common.utils.INoProguard
import com.baidu.homework.common.utils.LocationUtils
import com.baidu.homework.share.ShareItem
import com.dradenor.parent.stat.log
import sharecallback.DefaultShareCallback
import stats.LoginManager
import com.meituan.robust.ChangeQuickRedirect

object SocialMediaShareUtils {

    private val SUPPORT_SCENE = listOf("\u4f5c\u4e1a\u5e2e", "\u5b66\u4e60\u5de5\u5177", "\u5c0f\u5b66", "\u521d\u4e2d", "\u9ad8\u4e2d")

    /**
     * Each lazy uses the default synchronized mode, so a successful initializer runs only once
     * even under concurrent first reads.
     */
    @JvmField
    val midaRioConfigLazy: Lazy<*> = lazy(MidaRioConfigSupplier(2))

    @JvmField
    val midaRioValueLazy: Lazy<*> = lazy(MidaRioValueProvider(5))

    @JvmField
    val socialMediaConfigLazy: Lazy<*> = lazy(SingletonSupplier(3))

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** Whether the social-media share dialog may show: the stored share-info switch, read once. */
    val isDialogSwitchOn: Boolean
        get() = midaRioValueLazy.value as Boolean

    /**
     * Returns a new list on each call, holding ids 2, 0, 3 and 1 in that order.
     */
    @JvmStatic
    fun getShareItems(tag: String, option: Boolean): List<ShareItem> {
        val list = ArrayList<ShareItem>()
        addShareItem(2, 2131231630, "\u5fae\u4fe1", list)
        addShareItem(0, 2131231618, "QQ", list)
        addShareItem(3, 2131231628, "\u670b\u53cb\u5708", list)
        addShareItem(1, 2131231620, "QQ\u7a7a\u95f4", list)
        return list
    }

    /**
     * After the same four entries it adds id 5 and two id -1 entries, seven in all, and the two id
     * -1 entries differ only by label and resId.
     */
    @JvmStatic
    fun getMoreShareItems(tag: String?, option: Boolean): List<ShareItem> {
        val list = ArrayList<ShareItem>()
        addShareItem(2, 2131231630, "\u5fae\u4fe1", list)
        addShareItem(0, 2131231618, "QQ", list)
        addShareItem(3, 2131231628, "\u670b\u53cb\u5708", list)
        addShareItem(1, 2131231620, "QQ\u7a7a\u95f4", list)
        addShareItem(5, 2131231613, "\u590d\u5236\u94fe\u63a5", list)
        // Entries without a share channel
        addShareItem(-1, 2131231621, "\u4e3e\u62a5", list)
        addShareItem(-1, 2131231616, "\u66f4\u591a", list)
        return list
    }

    /**
     * Logs the event with key and value pairs for source, gradeid, age, sex and city in that
     * order, and source defaults to PS. With no logged-in user, gradeid is 0 and age and sex are
     * empty strings.
     */
    fun reportShareEvent(event: String, source: String? = null, extra: String? = null) {
        val user = LoginManager.getInstance().getUser()
        var gradeId = 0
        val age: String
        val sex: String
        if (user != null) {
            gradeId = user.gradeId
            age = DateUtils2.formatSecondsAsDay(user.birthDay)
            sex = user.sex.getName()
        } else {
            age = ""
            sex = ""
        }
        val city = LocationUtils.getCity()
        // The city must be non-null here: a null from LocationUtils.getCity throws
        // NullPointerException, so nothing is logged.
        log(event, "source", source ?: "PS", "gradeid", gradeId.toString(), "age", age, "sex", sex, "city", city!!)
    }

    /**
     * This appends rather than replaces, so calling it twice with the same type adds two entries.
     */
    fun addShareItem(type: Int, iconRes: Int, name: String, list: MutableList<ShareItem>) {
        val item = ShareItem()
        item.label = name
        item.resId = iconRes
        item.id = type
        list.add(item)
    }

    /**
     * Casts the shared lazy value, so a value of another type throws ClassCastException; the same
     * instance comes back on each call, so changes to its var fields reach later callers.
     */
    fun getSocialMediaConfig(): SocialMediaConfig {
        return socialMediaConfigLazy.value as SocialMediaConfig
    }

    fun buildSceneInfo(
        activity: AbstractSearchV2Activity<*>,
        isOrder: Boolean,
        index: Int,
        scene: String,
        sceneTag: String,
        userOrder: Boolean,
        aiExif: String
    ): AbstractSearchV2Activity.ShareCallback {
        return DefaultShareCallback()
    }

    /**
     * With null info, fromShareInfo returns these defaults: empty texts, day 60, num 2, interval
     * 7, and priority and rewardId 0.
     */
    data class SocialMediaConfig(
        var titleStr: String = "",
        var contentStr: String = "",
        var bottomStr: String? = "",
        var leftBtnStr: String = "",
        var rightBtnStr: String = "",
        var markStr: String? = "",
        var day: Int = 60,
        var num: Int = 2,
        var interval: Int = 7,
        var priority: Int = 0,
        var rewardId: Long = 0L,
        var layerImage: String? = ""
    ) : INoProguard {

        companion object {
            @JvmStatic
            fun fromShareInfo(info: SearchConfig.ShareInfo?): SocialMediaConfig {
                val config = SocialMediaConfig()
                // Null info skips every fallback below, so the titles stay empty.
                if (info != null) {
                    // Server texts fall back to built-in defaults when empty
                    config.titleStr = if (info.title.main.isNullOrEmpty()) {
                        "\u6652\u51fa\u8fd9\u9053\u9898\u7684\u89e3\u9898\u601d\u8def"
                    } else {
                        info.title.main
                    }
                    // isNullOrEmpty keeps whitespace-only text, so blank server text is used as it
                    // is.
                    config.contentStr = if (info.title.sub.isNullOrEmpty()) {
                        "\u5206\u4eab\u8d85\u8d5e\u7684\u89e3\u7b54\uff0c\u53bb\u5e2e\u52a9\u66f4\u591a\u540c\u5b66"
                    } else {
                        info.title.sub
                    }
                    // bottomStr, markStr and layerImage are copied without a fallback and may end
                    // up null.
                    config.bottomStr = info.title.desc
                    config.leftBtnStr = if (info.button.exit.isNullOrEmpty()) {
                        "\u4e0b\u6b21\u518d\u8bf4"
                    } else {
                        info.button.exit
                    }
                    config.rightBtnStr = if (info.button.confirm.isNullOrEmpty()) {
                        "\u53bb\u5206\u4eab"
                    } else {
                        info.button.confirm
                    }
                    config.markStr = info.button.subscript
                    val day = info.throttle.day
                    // Non-positive throttle values take the defaults, so a day of 0 or -3 gives 60
                    // while 30 stays 30; num and interval follow the same rule with 2 and 7.
                    config.day = if (day <= 0) 60 else day
                    val num = info.throttle.num
                    config.num = if (num <= 0) 2 else num
                    val interval = info.throttle.interval
                    config.interval = if (interval <= 0) 7 else interval
                    // priority and rewardId are copied as given, including zero or negative
                    // values.
                    config.priority = info.priority
                    config.rewardId = info.rewardId
                    config.layerImage = info.image.layer
                }
                return config
            }
        }
    }
}
