/*
 * Holds the values carried into a page, and implements Serializable so a whole instance can be
 * written with Java serialization.
 */
package com.dradenor.imp.models

import java.io.Serializable

/**
 * Every field has a default, so callers may set any subset; only gradeId and innerJump are
 * non-null.
 */
data class TransferData(
    //页面id
    var pageContent: String? = "",
    //流池，可选参数
    var flowPond: String? = "",
    //渠道，可选参数
    var prov: String? = "",
    //上个页面的名称，可选参数
    var lastFrom: String? = "",
    //带入H5的URL信息，可选参数，
    var h5Url: String? = "",
    //扩展字段信息，可选参数
    var extData:String? = "",
    //gradeId，可选参数
    var gradeId: String = "",
    //版本信息
    var pageVersion: String? = "",
    //内部启动
    var innerJump:Boolean = false,
    //adid，可选参数
    var adId: String? = "",
) : Serializable
