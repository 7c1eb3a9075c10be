/*
 * Plain record of one template entry, holding five mutable string fields with data-class equality.
 */
package com.baidu.homework.hive

import com.baidu.homework.common.utils.INoProguard

data class HKTemplateInfo(
    var tid: String,
    var updateId: String,
    var updateTime: String,
    var address: String,
    var operator: String
) : INoProguard
