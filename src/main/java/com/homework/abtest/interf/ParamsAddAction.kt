/*
 * Callback contract for receiving key/value pairs, where both the key and the value may be null.
 */
package com.homework.abtest.interf

interface ParamsAddAction {
    fun addParam(key: String?, value: String?)
}
