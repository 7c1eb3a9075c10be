/*
 * Requests startup stat-switch data for a version and passes the returned switches to
 * SwitchManager.
 */
package com.baidu.homework.activity.index

import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Napi_stat_sw

/**
 * 启动打点开关数据
 */
object StatSwitchRequester {

    fun requestStatSwitch(version: Int) {
        NetRequest.request(
            BaseApplication.getApplication(),
            Napi_stat_sw.Input.buildInput(version), StatSwitchCallback(), null
        )
    }

    class StatSwitchCallback :
        NetRequest.ResponseListener<Napi_stat_sw>() {
        /**
         * Only the success response is handled here.
         */
        override fun onResponse(response: Napi_stat_sw) {
            handleResponse(response)
        }

        /**
         * Applies response.switches unchanged.
         */
        fun handleResponse(response: Napi_stat_sw) {
            SwitchManager.applyStatSwitches(response.switches)
        }
    }
}
