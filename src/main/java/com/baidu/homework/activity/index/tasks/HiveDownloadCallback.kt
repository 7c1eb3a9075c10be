package com.baidu.homework.activity.index.tasks

import com.baidu.homework.activity.index.startup.BridaNoTemplateUpdateTask
import com.baidu.homework.common.net.NetException
import com.homework.alrato.model.CodePos
import com.homework.alrato.strategy.ComparatorUtil
import com.meituan.robust.PatchProxy
import diagnostics.Logger2
import app.stat.NlogStat

/**
 * 类型0：模板下载失败回调；其他类型：比较两个CodePos
 *
 */
class HiveDownloadCallback(val type: Int) : (Any?, Any?) -> Any? {
    /**
     * For type 0 the arguments must be a String address and a NetException; for any other type
     * they must be two CodePos. Other argument types fail the cast with ClassCastException. Type 0
     * returns Unit, and other types return ComparatorUtil's result.
     */
    override fun invoke(obj1: Any?, obj2: Any?): Any? {
        when (type) {
            0 -> {
                val address = obj1 as String
                val e = obj2 as NetException
                val result = PatchProxy.proxy(arrayOf<Any>(address, e), null, BridaNoTemplateUpdateTask.changeQuickRedirect, true, 3913, arrayOf<Class<*>>(String::class.java, NetException::class.java), Unit::class.java)
                // When PatchProxy reports the call as supported, its result is returned and the
                // logging below is skipped.
                if (result.isSupported) return result.result as Unit?

                val logger = Logger2.forTag("BridaNoTemplateDownloader")
                val message = StringBuilder().also {
                    it.append("Download failed : url = ").append(address)
                    it.append("\n error=")
                    it.append(e.message)
                }.toString()

                logger.error(message)
                NlogStat.logStatEvent("BRIDANO_JSON_ERROR")
            }

            else -> {
                val pos1 = obj1 as CodePos
                val pos2 = obj2 as CodePos
                return ComparatorUtil.compare(pos1, pos2)
            }
        }
        return Unit
    }
}
