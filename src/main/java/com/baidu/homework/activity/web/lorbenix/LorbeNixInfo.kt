package com.baidu.homework.activity.web.lorbenix

/**
 * lorbeNix fetch data
 */
class LorbeNixInfo {
    // 跳转链接
    var url: String? = ""
    // 头像图片
    var imageUrl: String? = ""
    // 标题
    var title: String? = ""
    // 展示常规text
    var giftText1: String? = ""
    /**
     * These fill the header's second and third gift text views.
     */
    var giftText2: String? = ""
    var giftText3: String? = ""
    // 按钮文字
    var buttonText: String? = ""

}
