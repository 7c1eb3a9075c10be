package com.dradenor.imp.models

/**
 * Every property has a default, so the class can be built with no arguments. Being a data class,
 * equals, hashCode and copy cover all fields, and since each is var, a copied instance can change
 * independently. bgColor, isAnimation, pageVersion, prov and h5Url are nullable, so readers must
 * handle null even though their defaults are not null.
 */
data class KeyInfo(

    /**
     * 按钮文案
     */
    var btnText: String = "",

    /**
     * 按钮中价格文案
     */
    var btnPriceText: String = "",

    /**
     * 是否显示年级切换导航条
     */
    var isShowGradeBtn: Boolean = false,

    /**
     * 默认年级需要替换的文案
     */
    var gradeDefaultText: String = "",

    /**
     * 按钮的颜色
     */
    var btnBgColor: String = "",

    /**
     * 运营配置的页面按钮样式
     * 0：普通按钮
     * 1：大按钮
     */
    var btnType: Int = 0,

    /**
     * 图片按钮的url
     */
    var btnImageUrl: String = "",

    /**
     * 图片按钮的宽度值，dp
     */
    var btnImageWidth: Float = 0f,


    /**
     * 图片按钮的高度值，dp
     */
    var btnImageHeight: Float = 0f,

    /**
     * 锚点高度的偏移量S
     */
    var slideBottom: Int = 0,

    /**
     * 支付渠道
     * 0:内部支付
     * 1:外部支付
     */
    var payChannelType: Int = 0,

    /**
     * 提单路线
     * 0:普通支付证样
     * 1:秒杀提单样
     * （针对所有提单按钮状态）
     */
    var scPathType: Int = 0,

    /**
     * 通用商店提单的提单路线
     * 0:普通支付证样
     * 1:秒杀提单样
     * （针对所有提单按钮状态）
     */
    var delayPathType: Int = 0,

    /**
     * 是否展示结果页弹窗
     * true:展示
     * false:不展示
     */
    var resultAd: Boolean = false,

    //用户在此次登录中的sessionId
    var sessionId: String = "",

    /**
     * 是否打开order-view聚合支付二级弹窗
     * true:打开
     * false:不打开
     */
    var showPay: Boolean = false,

    var skuId: Long = 0L,

    var saleChannel: Long = 0L,

    /**
     * 活动号
     */
    var actId: String = "",

    /**
     * 商详页id
     */
    var pageId: Long = 0L,

    /**
     * 从哪个页面进入支付弹窗的标题
     */
    var pageTitle: String = "",

    /**
     * flow-pond 提供的原始字符串
     */
    var flowPond: String = "",

    /**
     * 外层收集的埋点信息
     */
    var lastFrom: String = "",

    /**
     * 业务线：0:教学、1:阅读
     */
    var businessType: Int = 0,

    /**
     * 开屏原生页结果页是否需要展示弹窗：0不展示， 1展示
     */
    var nativeStayDialog: Int = 0,

    /**
     * 商详页背景色
     */
    var bgColor: String? = "#333333",

    /**
     * 是否显示动画
     */
    var isAnimation: Boolean? = false,

    /**
     * 详动透传字段 : flowPage页面版本
     */
    var pageVersion: String? = "",

    /**
     * 返回原始flowPond Json字符串
     */
    var flowPondJsonString: String = "",

    /**
     * 返回原始flowPond 查询字符串
     */
    var flowPondQueryString: String = "",

    /**
     * 详动透传字段 : 年级ID
     */
    var gradeId: String = "",

    /**
     * 透传业务方的字段
     */
    var extdata: String = "",

    /**
     * 省份code
     */
    var prov: String? = "",

    /**
     * 满减券领券详情页的url
     */
    var h5Url: String? = "",
    /**
     * 跳转协议处理方式
     * 0:验优跳转
     * 1:调用方处理
     */
    var handleScheme: Int = 0,

) {

    //大按钮样式
    val isBtnBig: Boolean
        // Only 1 means big; 0 and any other value fall back to the normal button.
        get() = btnType == 1

    //支付方式为内部
    val isPayInner: Boolean
        // Only 0 means inner; 1 or any other value counts as external payment.
        get() = payChannelType == 0
}
