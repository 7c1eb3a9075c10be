/*
 * Routed implementation that opens the community publish-content screen. openMatisse hands all its
 * arguments, unchanged, to the UgcPublishContentActivity launcher. When a PatchProxy hook reports
 * it handled the call, nothing is launched. init does nothing.
 */
package com.baidu.homework.router

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.homework.activity.newhomepage.d_home.publish.UgcPublishContentActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.zhihu.matisse.community.CommunityTopicInfo
import com.zhihu.matisse.community.ICommunityMatisseRoute
import com.zhihu.matisse.internal.entity.Item
import java.util.ArrayList

@Route(path = "/community/matisse/path")
class ICommunityMatisseImpl : ICommunityMatisseRoute {

    override fun init(context: Context?) {
    }

    override fun openMatisse(activity: Activity, list: ArrayList<Item>, mode: Int, from: String?, topicInfo: CommunityTopicInfo?, lastPage: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, list, mode, from, topicInfo, lastPage), this, changeQuickRedirect, false, 24894, arrayOf<Class<*>>(Activity::class.java, ArrayList::class.java, Int::class.java, String::class.java, CommunityTopicInfo::class.java, Int::class.java),
                Void.TYPE).isSupported) {
            return
        }
        // Arguments keep their order, so the item list, mode, source, topic info and last page
        // reach the screen exactly as received.
        UgcPublishContentActivity.launcher.startActivity(activity, list, mode, from, topicInfo, lastPage)
    }

    companion object {
        /**
         * Static hook slot passed to the PatchProxy.proxy call in openMatisse.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
