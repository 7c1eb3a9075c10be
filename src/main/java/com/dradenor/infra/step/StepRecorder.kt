/*
 * Records a comma-joined trail of step identifiers in a StringBuffer and renders it after the
 * key=value global entries, with "_|_" between the two parts. Each step call appends one
 * identifier, then trims the oldest part once the buffer grows past maxLogLength.
 */
package com.dradenor.infra.step

/**
 * StepRecorder
 * 1、step线程安全，并进行了步骤长度字符串长度控制，默认最大10000
 * 2、使用"_|_"进行step与全局信息进行拼接
 * 3、使用","拼接全局信息
 * 4、使用","拼接step
 */
class StepRecorder {

    var enableLog = false

    private val mStringBuffer = java.lang.StringBuffer()

    private val typeSplitter = "_|_"

    private val identifierSplitter = ','

    private val keyValueSplitter = "="

    private val deleteLock = Any()

    /**
     * 降低长度字符串长度不要超过log打印最大长度
     */
    var maxLogLength = 10000

    /**
     * check长度，从中间开始查找identifierSplitter，并删除头部
     */
    private fun checkLength() {
        // The check runs once outside the lock so the usual short case takes no lock, and again
        // inside it because another thread may already have trimmed.
        if (maxLogLength > 0 && mStringBuffer.length > maxLogLength) {
            synchronized(deleteLock) {
                if (maxLogLength > 0 && mStringBuffer.length > maxLogLength) {
                    // Example: at length 10002 the search starts at 5001, and that comma plus
                    // everything before it is deleted, so the kept text begins with a whole
                    // identifier. With no comma in the back half, -1 comes back and nothing is
                    // removed.
                    val index = mStringBuffer.indexOfFirstAfterCenter { character -> character == identifierSplitter }
                    if (index > 0) {
                        mStringBuffer.delete(0, (index + 1))
                    }
                }
            }
        }
    }

    /**
     * 快速获取后半区的第一个目标字符的下坐标
     */
    private fun CharSequence.indexOfFirstAfterCenter(predicate: (Char) -> Boolean): Int {
        for (index in this.length / 2 until this.length) {
            if (predicate(this[index])) {
                return index
            }
        }
        return -1
    }

    private val globalData = mutableMapOf<String, String>()

    /**
     * 清除记录内容
     */
    fun clear() {
        // Only the step trail is emptied; globalData entries survive.
        mStringBuffer.setLength(0)
    }

    /**
     * 存放全局信息，会以","分割存放
     */
    fun putGlobalInfo(key: String, value: String) {
        globalData[key] = value
    }

    /**
     * 按照步骤记录，会以","分割存放
     */
    @JvmOverloads
    fun step(identifier: String, alias: String = "") {
        // The separator goes only between entries, never before the first.
        if (mStringBuffer.isNotEmpty()) {
            mStringBuffer.append(identifierSplitter)
        }
        mStringBuffer.append(identifier)
        checkLength()
        logStep(identifier, alias)
    }

    private fun globalInfo(): String {
        return globalData.entries.joinToString(identifierSplitter.toString()) { "${it.key}$keyValueSplitter${it.value}" }
    }

    override fun toString(): String {
        // Example: globals a=1,b=2 and steps x,y give "a=1,b=2_|_x,y"; with no globals it gives
        // "_|_x,y".
        return "${globalInfo()}$typeSplitter$mStringBuffer"
    }

    fun logStep(key: String, alias: String) {
    }
}
