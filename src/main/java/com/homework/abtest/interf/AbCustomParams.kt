/*
 * Read-only contract for nullable identity and context values, any of which may be absent.
 */
package com.homework.abtest.interf

//自定义参数
interface AbCustomParams {
    val userId: String?
    val appId: String?
    val gradeId: String?
    val channel: String?
    val cuid: String?
}
