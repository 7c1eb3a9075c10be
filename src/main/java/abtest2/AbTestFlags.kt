/*
 * Answers A/B and feed-config questions for the feed and home pages as plain reads. Each method
 * first offers its call to PatchProxy under a fixed slot number. If the proxy reports it
 * supported, the patch's result is returned; otherwise the method computes the value itself. The
 * group type comes from MidaRioFeedConfig's feed show count, and the isType checks,
 * isAnyTypeEnabled and isFenvivoRecommendEnabled all build on it. The other flags read experiment
 * items or strings from AbTestFacade.helper. Nothing is cached, so every call reads its sources
 * again.
 */
package abtest2

import abtest.AbTestFacade
import com.baidu.homework.common.utils.NumberParseUtils
import com.baidu.homework.common.utils.MidaRioFeedConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object AbTestFlags {

    /**
     * Redirect that every PatchProxy.proxy call in this object consults; it starts null, and
     * JvmField exposes it as a plain mutable static field.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** 分组类型，取自 MidaRioFeedConfig */
    @JvmStatic
    fun getGroupType(): Int {
        // The group type is the feed show count from MidaRioFeedConfig. Values outside 1 to 4
        // match none of the isType checks.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 22625, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        // A supported result is cast straight to Int, so a patch on this slot must return a boxed
        // Int.
        if (result.isSupported) {
            return (result.result as Int)
        } else {
            return MidaRioFeedConfig.getFeedShowCount()
        }
    }

    /** 对应 MidaRioFeedConfig.isFeedAdEnabled */
    @JvmStatic
    fun isCommonFlagEnabled(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 22626, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return (result.result as Boolean)
        } else {
            return MidaRioFeedConfig.isFeedAdEnabled()
        }
    }

    /**
     * Whether feed cards show their first tag instead of the author row: the experiment value
     * must parse to 1; a missing item or value gives false.
     */
    @JvmStatic
    fun isFeedTagEnabled(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 22631, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return (result.result as Boolean)
        } else {
            val value = AbTestFacade.helper.getItem("")?.getValue()
            // Example: a value of "1" gives true, while "0" or "2" gives false; a present item
            // whose value is null short-circuits to false before any parsing.
            return value != null && NumberParseUtils.parseIntOrDefault(value, 0) == 1
        }
    }

    /** 分组类型为 1 */
    @JvmStatic
    fun isTypeOne(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 22627, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return (result.result as Boolean)
        } else {
            // Each isType check calls getGroupType again, so it rereads the feed show count and
            // passes through that method's own patch slot rather than reusing a cached type.
            return getGroupType() == 1
        }
    }
    /** 分组类型为 2 */
    @JvmStatic
    fun isTypeTwo(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 22628, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return (result.result as Boolean)
        } else {
            return this.getGroupType() == 2
        }
    }
    /** 分组类型为 3 */
    @JvmStatic
    fun isTypeThree(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 22629, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return (result.result as Boolean)
        } else {
            return this.getGroupType() == 3
        }
    }
    /** 分组类型为 4 */
    @JvmStatic
    fun isTypeFour(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 22633, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return (result.result as Boolean)
        } else {
            return this.getGroupType() == 4
        }
    }

    // paisoutuijian 实验命中 1，且分组类型为 1、2 或 4
    @JvmStatic
    fun isFenvivoRecommendEnabled(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 22637, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return (result.result as Boolean)
        } else {
            // A patch on MidaRioFeedConfig's slot 20664 can supply the experiment result
            // directly and bypass the paisoutuijian lookup.
            val configResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), null, MidaRioFeedConfig.changeQuickRedirect, true, 20664, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
            // zjbTest is the experiment hit: either the patched boolean or, with no patch, whether
            // the paisoutuijian value parses to 1.
            val zjbTest = if (configResult.isSupported) {
                (configResult.result as Boolean)
            } else {
                val item = AbTestFacade.helper.getItem("paisoutuijian")
                val value = item?.getValue()
                value != null && NumberParseUtils.parseIntOrDefault(value, 0) == 1
            }
            // Type 3 is left out, so with group type 3 the result is false even when the
            // experiment hits. The || chain stops at the first true check, so getGroupType runs
            // between one and three times.
            return zjbTest && (isTypeOne() || isTypeTwo() || isTypeFour())
        }
    }
    /**
     * Same type condition as the second half of isFenvivoRecommendEnabled, but without the
     * experiment check; example: type 2 gives true, type 3 or 5 gives false.
     */
    @JvmStatic
    fun isAnyTypeEnabled(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 22636, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return (result.result as Boolean)
        } else {
            return this.isTypeOne() || this.isTypeTwo() || isTypeFour()
        }
    }

    /** zjbimptest 实验值，默认 0 */
    fun getZjbImpTestValue(): Int {
        // Unlike the methods above, this one has no JvmStatic, so it passes this as the receiver
        // and false as the static flag to the proxy.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22632, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return (result.result as Int)
        } else {
            // Slot 20666 on MidaRioFeedConfig's redirect can supply the value before the
            // zjbimptest item is read.
            val configResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(),
                    null,
                    MidaRioFeedConfig.changeQuickRedirect,
                    true,
                    20666,
                    arrayOf<Class<*>>(),
                    Int::class.javaPrimitiveType)
            if (configResult.isSupported) {
                return (configResult.result as Int)
            } else {
                val item = AbTestFacade.helper.getItem("zjbimptest")
                val value = item?.getValue()
                // A missing item or a null value yields 0, which is also the default handed to
                // parseIntOrDefault, so callers cannot tell an absent item from one set to 0.
                return if (value != null) NumberParseUtils.parseIntOrDefault(value, 0) else 0
            }
        }
    }

    // 首页电子书：JZB_home_books 为 "1" 时开启，默认 "0"
    fun isHomeBooksEnabled(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 22630, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return (result.result as Boolean)
        } else {
            val configResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(),
                    null,
                    MidaRioFeedConfig.changeQuickRedirect,
                    true,
                    20673,
                    arrayOf<Class<*>>(),
                    Boolean::class.javaPrimitiveType)
            // Slot 20673 on MidaRioFeedConfig's redirect can decide the flag before the string
            // lookup.
            if (configResult.isSupported) {
                return (configResult.result as Boolean)
            } else {
                // This is string equality, not numeric parsing: only exactly "1" enables the flag,
                // so a value like "01" stays off, unlike the parsed flags above.
                return AbTestFacade.helper.getString("JZB_home_books", "0") == "1"
            }
        }
    }
}
