/*
 * Mutable holder of nullable strings for a landing page URL, image, title, three gifts and button
 * text.
 */
package com.baidu.homework.activity.web.lorbenix

public class LorbeNixTransformData {
    var landPageUrl: String? = ""

    var img: String? = ""

    var title: String? = ""

    var gift1: String? = ""

    var gift2: String? = ""

    var gift3: String? = ""

    var button: String? = ""
}
