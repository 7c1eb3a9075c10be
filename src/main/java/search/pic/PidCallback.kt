/*
 * Copies the pid of a delivered PictureInfo into the activity's currentPid and, when a search
 * result exists, into that result as well. A null result or a patched call changes neither.
 */
package search.pic

import com.baidu.homework.activity.search.newsearchv3.model.PictureInfo
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity
import com.baidu.homework.base.ResultCallback
import com.meituan.robust.PatchProxy

class PidCallback(@JvmField val activity: NewV2DraroLioActivity) : ResultCallback<Any?> {
    override fun callback(m: Any?) {
        // A value of another type throws ClassCastException here, while null passes this nullable
        // cast.
        val pictureInfo = m as PictureInfo?
        if (PatchProxy.proxy(arrayOf<Any?>(activity, pictureInfo), null, NewV2DraroLioActivity.changeQuickRedirect, true, 8371, arrayOf<Class<*>>(NewV2DraroLioActivity::class.java, PictureInfo::class.java), Void.TYPE).isSupported || pictureInfo == null) {
            return
        }
        val pid = pictureInfo.pid
        activity.currentPid = pid
        activity.searchResult?.pid = pid
    }
}
