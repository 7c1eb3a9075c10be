/*
 * Describes the share dialog setup for a book: whether and where a banner shows, the dialog title
 * and banner image, and a list of share channels, each with its own icons, scene, reward id and
 * share text. Every field has a default, so a partly filled payload still gives usable values.
 */
package com.baidu.homework.activity.midario.data

import com.baidu.homework.common.utils.INoProguard

class BookShareConfigBean : INoProguard {
    /**
     * 是否存在Banner
     */
    var hasBanner = 0
    var bannerLocation = 0

    /**
     * 分享框标题
     */
    var dialogTitle: String = ""
        set(value) {
            field = value
        }

    /**
     * 分享框Banner图片地址
     */
    var bannerUrl: String = ""
        set(value) {
            field = value
        }
    /**
     * Starts as an empty list, so callers can loop over the channels without a null check.
     */
    var shareChannels: List<BookShareChannel> = ArrayList()
        set(value) {
            field = value
        }

    class BookShareChannel: INoProguard {
        /**
         * 分享渠道类型
         */
        var channelType = 0

        /**
         * 分享渠道名称
         */
        var channelName: String = ""
            set(value) {
                field = value
            }

        /**
         * 渠道icon
         */
        var channelIcon: String = ""
            set(value) {
                field = value
            }

        /**
         * 角标icon
         */
        var subscriptIcon: String = ""
            set(value) {
                field = value
            }

        /**
         * scene and sceneTag start as empty strings but are nullable, so a payload can set them to
         * null.
         */
        var scene: String? = ""

        var sceneTag: String? = ""

        /**
         * 奖励id
         */
        var rewardId: Long = 0L

        var forbiddenReqMarket: Int = 0

        var shareContent: String? = null

        var shareTitle: String? = null

        val shareIcon: String? = null

        var tag: String? = null

        val shareUrl: String? = null
    }
}
