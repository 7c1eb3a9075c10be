package com.syronix.bridano.core.expr

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.ViewAttributes

/**
 * 表达式接口，表示HiveKit模板中的一个表达式
 *
 */
interface Expression {
    /**
     * 分析表达式并执行语法检查
     *
     * @param expression 表达式
     * @param check 是否语法检查
     * @return 成功或失败
     */
    fun parse(expression: String?, check: Boolean = true): Boolean?

    /**
     * 执行表达式，应用ViewAttributes中的数据
     *
     * @param hkContext HiveKit上下文
     * @param attributes ViewAttributes对象
     * @return 表达式的计算值
     */
    fun evaluate(hkContext: HKContext, attributes: ViewAttributes?): String?

    /**
     * 执行表达式，并返回其值的数组下标，应用ViewAttributes中的数据
     *
     * @param hkContext HiveKit上下文
     * @param attributes ViewAttributes对象
     * @return 表达式的计算值
     */
    fun evaluateIndex(hkContext: HKContext, attributes: ViewAttributes?): Int?

    /**
     * 执行表达式，并将其值作为布尔值处理，应用ViewAttributes中的数据
     *
     * @param hkContext HiveKit上下文
     * @param attributes ViewAttributes对象
     * @return 表达式的计算值
     */
    fun evaluateCondition(hkContext: HKContext, attributes: ViewAttributes?): Boolean?

    /**
     * 执行表达式，并将其值作为数组，应用ViewAttributes中的数据
     *
     * @param hkContext HiveKit上下文
     * @param attributes ViewAttributes对象
     * @return 表达式的计算值
     */
    fun evaluateArray(hkContext: HKContext, attributes: ViewAttributes?): JsonArray?

    /**
     * 执行表达式，并将其值作为对象，应用ViewAttributes中的数据
     *
     * @param hkContext HiveKit上下文
     * @param attributes ViewAttributes对象
     * @return 表达式的计算值
     */
    fun evaluateObject(hkContext: HKContext, attributes: ViewAttributes?):JsonObject?

    /**
     * 执行表达式，并将其值作为列表，应用ViewAttributes中的数据
     *
     * @param hkContext HiveKit上下文
     * @param attributes ViewAttributes对象
     * @return 表达式的计算值
     */
    fun evaluateList(hkContext: HKContext, attributes: ViewAttributes?):List<JsonElement>?

    companion object
}
