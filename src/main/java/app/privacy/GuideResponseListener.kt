/*
 * Handles a Home_indexv3 response for an AccountLoginHolder. After giving Robust's PatchProxy the
 * first chance at the call, it tells the owner when the response carries no user list.
 */
package app.privacy

import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Home_indexv3
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GuideResponseListener(val owner: AccountLoginHolder) : NetRequest.ResponseListener<Home_indexv3>() {
    override fun onResponse(response: Home_indexv3) {
        if (PatchProxy.proxy(
                arrayOf<Any>(response),
                this as Any,
                changeQuickRedirect,
                false,
                22429,
                arrayOf<Class<*>>(Home_indexv3::class.java),
                Void.TYPE as Class<*>,
            ).isSupported
        ) return
        // This is true when authAccountStudyData is null, when its userList is null, or when the
        // list is empty; a non-empty list triggers nothing.
        if (response.authAccountStudyData?.userList.isNullOrEmpty()) {
            owner.onEmptyAuthUserList()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
