package com.homework.alrato.model.local

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

/**
 * The shown ad that a user's feedback or report is about: which network, position and code
 * position served it, at what price, and its material, as the feedback submit sends them.
 */
class FeedBackModel : Serializable, INoProguard {
    var adnId: String = ""
    var adId: String = ""
    var codePosId: String = ""
    var codePosEcpm: Int = 0
    var adTitle: String = ""
    var adDesc: String = ""
    var url: String = ""
    var deepLink: String = ""
    var adOwnerName: String = ""
    var renderType: Int = 0
    var targetUrl: String = ""
    var materialContent: String = ""
}
