/*
 * Gives static, typed read access to A/B test parameters. Each getter fetches an ABItemBean
 * through getABItemBean and converts its string value only when the bean's type code matches the
 * requested type. Otherwise it returns the caller's default. The Int and Long getters reuse the
 * Float parser. init passes a new AbTest carrying a non-null context to AbTestRegister, while the
 * status getters only read flags and parameters held in AbTestConst and AbTestDataManager.
 */
package com.homework.abtest

import android.content.Context
import com.google.gson.Gson
import com.homework.abtest.model.ABItemBean

/**
 * 描述: ab测试sdk
 */
class AbTest {
    /**
     * Set only through the private context builder, so outside code can read it but only init can
     * fill it.
     */
    var context: Context? = null
        private set

    private fun context(context: Context): AbTest {
        this.context = context
        return this
    }

    companion object {
        /**
         * Type codes compared with ABItemBean.type; a bean whose code differs from the getter's
         * code is treated as absent.
         */
        private const val VALUE_TYPE_STRING = "1"
        private const val VALUE_TYPE_BOOLEAN = "2"
        private const val VALUE_TYPE_FLOAT = "4"
        private const val VALUE_TYPE_JSON = "5"

        /**
         * <pre>
         *     获取给定key的值类型为String
         * </pre>
         *
         * @param key          给定的key
         * @param defaultValue 默认值
         * @return 给定key的值
         */
        @JvmStatic
        fun getStringValue(key: String, defaultValue: String = ""): String {
            val itemBean = getABItemBean(key)
            if (itemBean != null && VALUE_TYPE_STRING == itemBean.type) {
                // A matching type with a null value still falls back to the default.
                return itemBean.value ?: defaultValue
            }
            return defaultValue
        }

        /**
         * 获取给定key的值类型为Boolean
         *
         * @param key          给定的key
         * @param defaultValue 默认值
         * @return 给定key的值
         */
        @JvmStatic
        fun getBooleanValue(key: String, defaultValue: Boolean = false): Boolean {
            val itemBean = getABItemBean(key)
            if (itemBean != null && VALUE_TYPE_BOOLEAN == itemBean.type) {
                // When the type matches, the default is ignored: only a case-insensitive "true"
                // gives true, and any other or null value gives false.
                return itemBean.value.toBoolean()
            }
            return defaultValue
        }

        /**
         * 获取给定key的值类型为Float
         *
         * @param key          给定的key
         * @param defaultValue 默认值
         * @return 给定key的值
         */
        @JvmStatic
        fun getFloatValue(key: String, defaultValue: Float = 0.0f): Float {
            var value = defaultValue
            val itemBean = getABItemBean(key)
            if (itemBean != null && VALUE_TYPE_FLOAT == itemBean.type) {
                try {
                    // A null value, or text that does not parse, throws here and is swallowed, so
                    // value keeps the default.
                    value = itemBean.value.orEmpty().toFloat()
                } catch (e: Exception) {
                }
            }
            return value
        }

        /**
         * 获取给定key的值类型为Int
         *
         * @param key          给定的key
         * @param defaultValue 默认值
         * @return 给定key的值
         */
        @JvmStatic
        fun getIntValue(key: String, defaultValue: Int = 0): Int {
            // Parses as Float and truncates toward zero, so a stored "3.7" yields 3 and "-3.7"
            // yields -3.
            return getFloatValue(key, defaultValue.toFloat()).toInt()
        }

        /**
         * 获取给定key的值类型为Long
         *
         * @param key          给定的key
         * @param defaultValue 默认值
         * @return 给定key的值
         */
        @JvmStatic
        fun getLongValue(key: String, defaultValue: Long = 0L): Long {
            // Shares the Float path, so fractional values are truncated the same way as in
            // getIntValue.
            return getFloatValue(key, defaultValue.toFloat()).toLong()
        }

        /**
         * 获取给定key的值类型为Json
         *
         * @param key       给定的key
         * @param typeClass JsonObject 类类型
         * @param T         任意类
         * @return 给定key的值
         */
        @JvmStatic
        fun <T> getJSONValue(key: String, typeClass: Class<T>): T? {
            var result: T? = null
            val itemBean = getABItemBean(key)
            if (itemBean != null && VALUE_TYPE_JSON == itemBean.type) {
                try {
                    // Any Gson failure, including malformed JSON, is swallowed and leaves result
                    // null, as does a type mismatch.
                    result = Gson().fromJson(itemBean.value, typeClass)
                } catch (e: Exception) {
                }
            }
            return result
        }

        /**
         * AB测试SDK是否初始化完成
         * @return 是否初始化完成
         */
        @JvmStatic
        val isInited: Boolean
            get() = AbTestConst.abInternalParams != null && AbTestConst.abCustomParams != null

        /**
         * 判断远程参数数据是否初始化
         * @return 远程参数数据是否初始化
         */
        @JvmStatic
        val isDataInitFromNet: Boolean
            get() = AbTestDataManager.isDataInitFromNet

        /**
         * ab测试初始化
         * @param context activity or app context
         * @return ab注册器
         */
        @JvmStatic
        fun init(context: Context?): AbTestRegister {
            // checkNotNull throws IllegalStateException for a null context before any AbTest is
            // built.
            return AbTestRegister.get(AbTest().context(checkNotNull(context)))
        }

        /**
         * 判断是否正在请求AB测试接口
         * @return 是否正在请求AB测试接口
         */
        @JvmStatic
        fun inRequest(): Boolean {
            return AbTestConst.inRequest
        }

        /**
         * 判断是否请求过AB测试接口
         * @return 是否请求过AB测试接口
         */
        @JvmStatic
        fun hasRequested(): Boolean {
            return AbTestConst.hasRequested
        }

        /**
         * 获取给定参数名的AB测试参数实体对象
         * @param key 给定参数名的key
         * @return 给定参数名的AB测试参数实体对象
         */
        @JvmStatic
        fun getABItemBean(key: String): ABItemBean? {
            val itemBean = AbTestDataManager.getABItemBean(key)
            // Every typed getter goes through here, so each lookup is logged at error level with
            // its key and bean.
            AbLogger.logError("AbTestRequest getABItemBean: $key=$itemBean")
            return itemBean
        }

        /**
         * 获取当前应用的所有AB测试参数实体对象列表
         * @return 当前应用的所有AB测试参数实体对象列表
         */
        @JvmStatic
        val allABItemBeans: List<ABItemBean>
            get() {
                val list = AbTestDataManager.getAllItemBeans()
                AbLogger.logError("AbTestRequest getAllABItemBeans: $list")
                return list
            }

        /**
         * 获取当前应用的非公参
         */
        @JvmStatic
        val nonpublicRequestParams: String?
            get() = AbTestDataManager.nonpublicRequestParams
    }
}
