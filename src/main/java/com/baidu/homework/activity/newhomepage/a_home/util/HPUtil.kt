/*
 * Formats like counts: below 10000 as digits, below ten million in 万 with one truncated decimal,
 * else a fixed capped label.
 */
package com.baidu.homework.activity.newhomepage.a_home.util

import java.math.RoundingMode
import java.text.DecimalFormat

object HPUtil {
    /**  点赞的时候的次数转换
     * 点赞数的显示规则：
    1.万以内的保留原数字；
    2.满万则以万为单位显示小数点后一位数值，向下取整不进位。如点赞数为28888，则显示为2.8万；
    3.单条帖子的点赞数满1000万后，点赞数显示为“999.9w+”
     */
    fun formatLikesCount(likesCount: Long): String {
        return  if (likesCount < 10000) likesCount.toString()
        else if (likesCount < 10000*1000) {
            val format = DecimalFormat("#.#")
            // DOWN truncates: 28888 / 10000f is 2.8888, which gives 2.8万, and 20000 gives 2万
            // because "#.#" drops a trailing zero.
            format.roundingMode = RoundingMode.DOWN
            "${format.format(likesCount/10000f)}万"
        } else
        //满1000w返回999.9w+
            "999.9w+"
    }
}
