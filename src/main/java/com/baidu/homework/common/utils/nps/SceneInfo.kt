/*
 * Pairs a scene name with a long timestamp value.
 */
package com.baidu.homework.common.utils.nps

data class SceneInfo (val scene: String, val timeStamp: Long)
