/*
 * Routes a template string to an evaluator by its delimiter: @{...} goes to ConditionalExpression,
 * ${...} to JsonPathExpression, #{...} to ConcatExpression (string results only), and any other
 * text to the literal ValueTag. Every eval method follows the same steps: reject null or empty
 * input, pick the evaluator, call parse, and only when parse returns true call the typed evaluate
 * method for the requested result. A failed parse yields that method's empty result: null, false,
 * or for evalString the input text unchanged.
 */
package com.syronix.bridano.core.expr

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.ViewAttributes
import app.util5.LogHelper

object ExpressionUtils {


    /**
     * 是否为 ${...}、@{...} 或 #{...} 形式的表达式
     */
    @JvmStatic
    fun isExpression(expr:String?):Boolean{
        // A null string yields false through the elvis. At least four characters are required, so
        // "${a}" matches but "${}" does not. Only the first two characters and the last are
        // inspected, so "${a}b}" also counts.
        return expr?.let {
            if (it.isNotEmpty() && it.length > 3){
                val last = it.lastIndex
                (it[0] == '$' && it[1] == '{' && it[last] == '}') ||
                        (it[0] == '@' && it[1] == '{' && it[last] == '}') || (it[0] == '#' && it[1] == '{' && it[last] == '}')
            }else{
                false
            }
        } ?: false
    }

    /**
     * Uses the same length and delimiter rule as isExpression, limited to the ${...} prefix; the
     * typed eval methods send such text to JsonPathExpression.
     */
    @JvmStatic
    fun isVariableExpression(expr:String?):Boolean{
        return expr?.let {
            if (it.isNotEmpty() && it.length > 3){
                val last = it.lastIndex
                it[0] == '$' && it[1] == '{' && it[last] == '}'
            }else{
               false
            }
        } ?: false
    }

    /**
     * Matches @{...} under the same rule; ConditionalExpression evaluates these texts.
     */
    @JvmStatic
    fun isResourceExpression(expr:String?):Boolean{
        return expr?.let {
            if (it.isNotEmpty() && it.length > 3){
                val last = it.lastIndex
                it[0] == '@' && it[1] == '{' && it[last] == '}'
            }else{
                false
            }
        } ?: false
    }

    /**
     * Matches #{...}; only evalString accepts such text, and every other eval method logs an error
     * and returns its empty result.
     */
    @JvmStatic
    fun isReferenceExpression(expr:String?): Boolean {
        return expr?.let {
            if (it.isNotEmpty() && it.length > 3){
                val last = it.lastIndex
                it[0] == '#' && it[1] == '{' && it[last] == '}'
            }else{
                false
            }
        } ?: false
    }

    /**
     * Returns null for null, empty or #{...} input. A literal goes through ValueTag, so "12" gives
     * 12 while "abc" gives -1 rather than null.
     */
    @JvmStatic
    fun evalInt(expr:String?, hkContext: HKContext, viewAttributes: ViewAttributes?): Int? {
        return if (expr.isNullOrEmpty()) {
            null
        }else{
            if (isReferenceExpression(expr)){
                LogHelper.logError(hkContext,"返回值为 int 类型，不支持表达式的拼接操作")
                return null
            }
            val expression = if (isResourceExpression(expr)){
                ConditionalExpression()
            }else if (isVariableExpression(expr)){
                JsonPathExpression()
            }else{
                ValueTag()
            }
            if (expression.parse(expr) == true){
                expression.evaluateIndex(hkContext, viewAttributes)
            }else{
                null
            }
        }
    }

    /**
     * Null, empty and #{...} input all give false. For a literal, ValueTag treats only "0", "null"
     * and "false" as false, so "no" or "False" evaluates to true.
     */
    @JvmStatic
    fun evalBoolean(expr:String?, hkContext: HKContext, viewAttributes: ViewAttributes? = null): Boolean {
        return if (expr.isNullOrEmpty()) {
            false
        }else{
            if (isReferenceExpression(expr)){
                LogHelper.logError(hkContext,"返回值为 boolean 类型，不支持表达式的拼接操作")
                return false
            }
            val expression = if (isResourceExpression(expr)){
                ConditionalExpression()
            }else if (isVariableExpression(expr)){
                JsonPathExpression()
            }else{
                ValueTag()
            }
            if (expression.parse(expr) == true){
                // A null condition from the evaluator becomes false, so callers always get a plain
                // Boolean.
                expression.evaluateCondition(hkContext, viewAttributes)  ?: false
            }else{
                false
            }
        }
    }

    /**
     * Unlike the other eval methods, it returns the input itself for null, empty or non-expression
     * text. It is also the only one that accepts #{...}, which it passes to ConcatExpression.
     */
    @JvmStatic
    fun evalString(expr:String?, hkContext: HKContext, viewAttributes: ViewAttributes? = null): String? {
        return if (expr.isNullOrEmpty()) {
            expr
        }else{
            if (!isExpression(expr)) return expr
            val expression : BaseExpression = if (isReferenceExpression(expr)){
                ConcatExpression()
            }else if (isResourceExpression(expr)){
                ConditionalExpression()
            }else if (isVariableExpression(expr)){
                JsonPathExpression()
            }else{
                ValueTag()
            }
            if (expression.parse(expr) == true){
                expression.evaluate(hkContext, viewAttributes)
            }else{
                // On a failed parse the raw text, delimiters included, is returned instead of
                // null.
                expr
            }
        }
    }

    /**
     * Uses the same dispatch as evalInt and ends in evaluateObject; null, empty, #{...} or
     * unparsed input all yield null.
     */
    @JvmStatic
    fun evalJsonObject(expr:String?, hkContext: HKContext, viewAttributes: ViewAttributes?): JsonObject? {
        return if (expr.isNullOrEmpty()) {
            null
        }else{
            if (isReferenceExpression(expr)){
                LogHelper.logError(hkContext,"返回值为 JsonObject 类型，不支持表达式的拼接操作")
                return null
            }
            val expression = if (isResourceExpression(expr)){
                ConditionalExpression()
            }else if (isVariableExpression(expr)){
                JsonPathExpression()
            }else{
                ValueTag()
            }
            if (expression.parse(expr) == true){
                expression.evaluateObject(hkContext, viewAttributes)
            }else{
                null
            }
        }
    }

    /**
     * Mirrors evalJsonObject but asks the evaluator for a JsonArray through evaluateArray.
     */
    @JvmStatic
    fun evalJsonArray(expr:String?, hkContext: HKContext, viewAttributes: ViewAttributes?):JsonArray? {
        return if (expr.isNullOrEmpty()) {
            null
        }else{
            if (isReferenceExpression(expr)){
                LogHelper.logError(hkContext,"返回值为 JsonArray 类型，不支持表达式的拼接操作")
                return null
            }
            val expression = if (isResourceExpression(expr)){
                ConditionalExpression()
            }else if (isVariableExpression(expr)){
                JsonPathExpression()
            }else{
                ValueTag()
            }
            if (expression.parse(expr) == true){
                expression.evaluateArray(hkContext, viewAttributes)
            }else{
                null
            }
        }
    }

    /**
     * Mirrors evalJsonArray but returns a List of JsonElement through evaluateList.
     */
    @JvmStatic
    fun evalJsonList(exp:String?, hkContext: HKContext, viewAttributes: ViewAttributes?):List<JsonElement>? {
        return if (exp.isNullOrEmpty()) {
            null
        }else{
            if (isReferenceExpression(exp)){
                LogHelper.logError(hkContext,"返回值为 List 类型，不支持表达式的拼接操作")
                return null
            }
            val expression = if (isResourceExpression(exp)){
                ConditionalExpression()
            }else if (isVariableExpression(exp)){
                JsonPathExpression()
            }else{
                ValueTag()
            }
            if (expression.parse(exp) == true){
                expression.evaluateList(hkContext, viewAttributes)
            }else{
                null
            }
        }
    }



}
