/*
 * Holds integer codes for the four data scopes, plus single-letter string codes for value types
 * and key types.
 */
package com.dradenor.doraemon.common.constant

class DataType {
    companion object{
        const val DATA_TYPE_GLOBAL = 1  // 全局属性
        const val DATA_TYPE_EVENT = 2  // 事件属性
        const val DATA_TYPE_NETWORK = 3  // 网络属性
        const val DATA_TYPE_CONTEXT = 4  // 上下文属性
    }

    /**
     * Nested holders keep the string codes apart from the integer data-type codes.
     */
    class ValueType{
        companion object{
            const val VALUE_TYPE_STRING = "s"  // string
            const val VALUE_TYPE_NUMBER = "n"  // number
        }
    }

    class KeyType{
        companion object{
            const val KEY_TYPE_DICT = "d"  // 字典
            const val KEY_TYPE_ARR = "a"  // 数组
        }
    }
}
