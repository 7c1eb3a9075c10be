/*
 * Holds one row, an integer rowType and its ShuShiItem cols, both required.
 */
package com.dradenor.parent.activity.practice.main

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

data class ShuShiRow(
    var rowType: Int,
    var cols: List<ShuShiItem>
) : Serializable, INoProguard
