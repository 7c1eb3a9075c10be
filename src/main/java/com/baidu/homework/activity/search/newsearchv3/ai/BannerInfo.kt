/*
 * Groups a banner's url, two cover strings, two Int controls and a key; each property is non-null
 * and has a default.
 */
package com.baidu.homework.activity.search.newsearchv3.ai

import com.baidu.homework.common.utils.INoProguard

data class BannerInfo(
    var url: String = "",
    var cover: String = "",
    var coverv2: String = "",
    var dayMax: Int = 0,
    var closeDayControl: Int = 0,
    var bannerKey: String = ""
) : INoProguard
