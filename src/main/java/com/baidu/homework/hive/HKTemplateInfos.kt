/*
 * Bundles template records under a name, description, version and update time.
 */
package com.baidu.homework.hive

import com.baidu.homework.common.utils.INoProguard

data class HKTemplateInfos(
    val name: String,
    val description: String,
    val sdkVersion: String,
    val updateTime: Long,
    val templates: MutableList<HKTemplateInfo> = mutableListOf()
) : INoProguard {
}
