package com.dradenor.ad

/**
 * 聚合广告错误信息
 */
data class ZybAdError(val appId: String,val posId: String, val errorCode: Int?, val errorMessage: String?)
