/*
 * Holds the share parameters read from H5; the last three fields default to empty strings or zero.
 */
package com.baidu.homework.common.web

data class FeShareParamsData(
  val supportDyXhs: Boolean,
  val scene: String,
  val hasAnalysis: Boolean,
  val forbiddenReqMarket: Boolean,
  val feCurIndex: Int,
  val sceneTag: String,
  val aiExif: String = "",
  val isAiIcon: Int = 0,
  val produceId: String = "",
)
