/*
 * Lets a data item report its own integer view type.
 */
package com.baidu.homework.activity.homepage2.multiple

interface IMultipleTypeData {
    fun getItemViewType(): Int
}
