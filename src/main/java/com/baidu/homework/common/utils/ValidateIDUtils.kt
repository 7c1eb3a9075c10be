/*
 * Builds an ID from a cuid by removing every "|0", keeping only letters and digits, and appending
 * "|0". The first result is cached and returned by all later calls.
 */
package com.baidu.homework.common.utils

import java.io.IOException

object ValidateIDUtils {

    private var validateCuid = ""

    /**
     * 根据cuid拼接出只含字母数字并以|0结尾的ID，结果会缓存
     */
    @Throws(IOException::class)
    @JvmStatic
    fun getValidateCuid(cuid: String): String {
        // Once cached, the argument is ignored. For example, "ab|0-c" gives "abc|0", and a later
        // call with "xyz" still returns "abc|0".
        if (validateCuid.isEmpty()) {
            val stringBuilder = StringBuilder()
            var tempString = cuid.replace("|0","")
            tempString = tempString.filter {
                Character.isLetterOrDigit(it)
            }
            stringBuilder.append(tempString)
            stringBuilder.append("|0")
            validateCuid = stringBuilder.toString()
        }
        return validateCuid
    }
}
