/*
 * Gson type token that captures Map<String, Any> for generic deserialization.
 */
package com.baidu.homework.common.submission

import com.google.gson.reflect.TypeToken

class MapTypeToken : TypeToken<Map<String, Any>>()
