/*
 * Sends a name and an identity number as an Identity request, then hands back either the pass and
 * age fields or the network error. submitIdentity URL-encodes both values, picks a flow type from
 * an A/B test item and builds the request. The two nested listener classes forward results only
 * while the activity is not finishing.
 */
package com.baidu.homework.activity.index.compliance_mode

import android.app.Activity
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Identity
import com.baidu.homework.common.utils.StringUtils
import com.homework.abtest.ABTestManager

class IdentityVerifier {

    fun submitIdentity(
        activity: Activity,
        name: String,
        id: String,
        successResponse: (Int, Int) -> Unit,
        errorResponse: (NetException) -> Unit,
    ) {
        // Both values go through StringUtils.urlEncode first (as in IdentityUtils); the request only ever
        // carries the encoded forms.
        val encryptId = StringUtils.urlEncode(id)
        val encryptName = StringUtils.urlEncode(name)
        val bean = ABTestManager.AbTestClient.getAbItem("XSJZMSYZFW")
        // The flow type is 1 only when the test item exists and its value is exactly the string
        // "1". A missing item or any other value gives 0.
        val flowType = if (bean != null && bean.value == "1") 1L else 0L
        sendIdentityRequest(activity, encryptName, encryptId, flowType, successResponse, errorResponse)
    }

    private fun sendIdentityRequest(
        activity: Activity,
        name: String, id: String, flowType: Long,
        successResponse: (Int, Int) -> Unit,
        errorResponse: (NetException) -> Unit,
    ) {
        NetRequest.request(
            activity, Identity.Input.buildInput(name, id, flowType),
            IdentitySuccessCallback(activity, successResponse),
            IdentityErrorCallback(activity, errorResponse)
        )
    }

    class IdentitySuccessCallback(
        private val mActivity: Activity,
        private val mIdentitySuccessListener: (Int, Int) -> Unit
    ) :
        NetRequest.ResponseListener<Identity>() {
        override fun onResponse(t: Identity) {
            // A finishing activity drops the response, so the caller gets neither a success nor an
            // error for this request.
            if (mActivity.isFinishing) {
                return
            }
            // Pass comes first and age second, matching the (Int, Int) order that the caller's
            // lambda receives.
            mIdentitySuccessListener.invoke(t.pass, t.age)
        }
    }

    class IdentityErrorCallback(
        private val mActivity: Activity,
        private val mIdentityErrorListener: (NetException) -> Unit
    ) :
        NetRequest.ErrorListener() {
        override fun onErrorResponse(e: NetException) {
            // The same finishing check applies here, so an error arriving after the activity
            // starts finishing is also dropped silently.
            if (mActivity.isFinishing) {
                return
            }
            mIdentityErrorListener.invoke(e)
        }

    }
}
