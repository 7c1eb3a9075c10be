/*
 * Success callback of a home index request: it hands the reply's family-account data to owner, the
 * AccountLoginHolder, which works out the card's state again and redraws it.
 */
package app.privacy

import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Home_indexv3
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * The reloaded home index goes to the family-account card.
 */
class HomeIndexResponseListener(val owner: AccountLoginHolder) : NetRequest.ResponseListener<Home_indexv3>() {
    override fun onResponse(response: Home_indexv3) {
        if (PatchProxy.proxy(
                arrayOf<Any>(response),
                this as Any,
                changeQuickRedirect,
                false,
                22428,
                arrayOf<Class<*>>(Home_indexv3::class.java),
                Void.TYPE as Class<*>,
            ).isSupported
        ) return
        // needSend is false, so a reload redraws the card but never offers the binding guide, even
        // when no child is bound.
        owner.update(response.authAccountStudyData, false)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
