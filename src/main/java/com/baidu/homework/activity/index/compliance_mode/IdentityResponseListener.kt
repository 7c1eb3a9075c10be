/*
 * Passes an identity response's pass and age values to an IdentityResultCallback. Nothing is
 * passed when a patch takes the call or the activity is already finishing.
 */
package com.baidu.homework.activity.index.compliance_mode

import android.app.Activity
import com.baidu.homework.activity.web.actions.IdentityResultCallback
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Identity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class IdentityResponseListener(activity: Activity, f: IdentityResultCallback) : NetRequest.ResponseListener<Any?>() {
    @JvmField
    val activity: Activity = activity
    @JvmField
    val callback: IdentityResultCallback = f

    override fun onResponse(`object`: Any?) {
        // This hook covers the untyped entry; a second hook below covers the Identity handling.
        // Either one can stop delivery.
        var patchProxyResult = PatchProxy.proxy(
            arrayOf(`object`), this, changeQuickRedirect, false, 3496,
            arrayOf(Any::class.java), Void.TYPE
        )
        if (patchProxyResult.isSupported) {
            return
        }
        // The response must be an Identity; null or any other type throws at this cast.
        val identity = `object` as Identity
        if (PatchProxy.proxy(
                arrayOf(identity), this, changeQuickRedirect, false, 3495,
                arrayOf(Identity::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        activity.run {
            // Like the error listener, a response that arrives after the activity has begun
            // finishing is dropped.
            if (!isFinishing) {
                callback.invoke(identity.pass, identity.age)
            }
        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
