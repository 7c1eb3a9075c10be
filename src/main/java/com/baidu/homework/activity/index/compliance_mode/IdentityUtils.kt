/*
 * Sends a real-name check of a name and an ID number to the server and hands back the pass status
 * and the age. netIdentity URL-encodes both values, reads an AB test item to choose a ct flag, and
 * passes everything to identity, which issues the request. Neither callback runs once the activity
 * is finishing.
 */
package com.baidu.homework.activity.index.compliance_mode

import android.app.Activity
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.Identity
import com.baidu.homework.common.utils.StringUtils
import com.homework.abtest.AbTest

class IdentityUtils() {

    /**
     * 实名相关
     * name 名字
     * id 身份证
     *
     * successResponse 回调 pass 验证状态、age 年龄
     */
    fun netIdentity(
        activity: Activity,
        name: String,
        id: String,
        successResponse: (pass: Int, age: Int) -> Unit,
        errorResponse: (netError: NetError?) -> Unit,
    ) {
        // Both fields are passed through StringUtils.encode first, so identity() and the request only ever
        // see the encoded values.
        val idMask = StringUtils.urlEncode(id)
        val nameMask = StringUtils.urlEncode(name)
        // The AB item sets ct: a value of "1" gives 1L, and a missing item or any other value
        // gives 0L.
        val abItemBean = AbTest.getABItemBean("XSJZMSYZFW")
        val ct: Long = if (abItemBean != null && abItemBean.value == "1") {
            1L
        } else {
            0L
        }
        identity(
            activity,
            nameMask,
            idMask,
            ct,
            successResponse,
            errorResponse
        )
    }

    /**
     * Builds the Identity request from the already encoded name and id plus ct, then sends it
     * through NetRequestHelper.
     */
    private fun identity(
        activity: Activity,
        name: String,
        id: String,
        ct: Long,
        successResponse: (pass: Int, age: Int) -> Unit,
        errorResponse: (netError: NetError?) -> Unit,
    ) {
        NetRequestHelper.request(
            activity,
            Identity.Input.buildInput(name, id, ct),
            object : NetRequestHelper.ResponseListener<Identity>() {
                override fun onResponse(response: Identity) {
                    // Both listeners return early for a finishing activity, so a screen that is
                    // closing gets no result.
                    if (activity.isFinishing) {
                        return
                    }
                    successResponse(response.pass, response.age)
                }

            },
            object : NetRequestHelper.ErrorListener() {
                override fun onErrorResponse(e: NetError) {
                    if (activity.isFinishing) {
                        return
                    }
                    errorResponse(e)
                }
            })
    }

}
