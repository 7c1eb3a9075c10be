package com.dradenor.parent.qiyu

import com.qiyukf.unicorn.api.ConsultSource

/**
 * Stand-in for the app's bridge to the customer-service SDK (com.qiyukf.unicorn, itself a stand-in
 * under stubs/): there is no customer service in this build, so init and config only mark their
 * step once, and a consult request is kept as the last one asked for; no chat window opens.
 */
object QiYuManager {
    private var initialized = false
    private var configured = false
    private var consult: Triple<String, ConsultSource?, List<String>>? = null

    @JvmStatic
    fun initQiYuSdk() {
        initialized = true
    }

    @JvmStatic
    fun configQiYuSdk() {
        configured = true
    }

    @JvmStatic
    fun setUserInfo(userType: String, source: ConsultSource?, urls: MutableList<String>) {
        consult = Triple(userType, source, urls.toList())
    }
}
