/*
 * Routes the outcome of a search submit upload to the activity: success goes to
 * reportSearchSuccess and errors go to handleSearchError. Each callback passes up to two patch
 * checks, one on this listener and one keyed to the activity. A supported patch at any point ends
 * the call.
 */
package search.pic

import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.UploadRequest
import com.baidu.homework.common.net.model.v1.SearchSubmitSingle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SearchSubmitListener(@JvmField val activity: NewV2DraroLioActivity) : UploadRequest.Callback2<Any?> {
    override fun onSuccess(model: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(model), this, changeQuickRedirect, false, 8419, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
            return
        }
        // The untyped model gets a nullable cast. A null model is dropped after the next check,
        // and a model of another type throws ClassCastException.
        val singleModel = model as SearchSubmitSingle?
        if (PatchProxy.proxy(arrayOf<Any?>(singleModel), this, changeQuickRedirect, false, 8417, arrayOf<Class<*>>(SearchSubmitSingle::class.java), Void.TYPE).isSupported || singleModel == null) {
            return
        }
        // This check receives both the activity and the model, so a patch here can replace the
        // reportSearchSuccess call entirely.
        if (PatchProxy.proxy(arrayOf<Any?>(activity, singleModel), null, NewV2DraroLioActivity.changeQuickRedirect, true, 8387, arrayOf<Class<*>>(NewV2DraroLioActivity::class.java, SearchSubmitSingle::class.java), Void.TYPE).isSupported) {
            return
        }
        activity.reportSearchSuccess(singleModel)
    }

    override fun onError(error: NetException) {
        if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 8418, arrayOf<Class<*>>(NetException::class.java), Void.TYPE).isSupported) {
            return
        }
        // A patch on the activity side can intercept the error before handleSearchError sees it.
        if (PatchProxy.proxy(arrayOf<Any?>(activity, error), null, NewV2DraroLioActivity.changeQuickRedirect, true, 8388, arrayOf<Class<*>>(NewV2DraroLioActivity::class.java, NetException::class.java), Void.TYPE).isSupported) {
            return
        }
        activity.handleSearchError(error)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
