/*
 * Implements two unrelated callback interfaces on one object, and whichever callback fires decides
 * how the activity and key fields are read. A collection result treats them as the correct-search
 * activity and a favor id. An Action callback treats them as a camera pre-opener and a
 * ResultCallback. If the pair was built for the other callback, the casts throw
 * ClassCastException.
 */
package com.baidu.homework.activity.search.newsearchv3.correct

import com.yanzhenjie.permission.Action
import com.baidu.homework.activity.web.actions.ChangeCollectionAction
import com.baidu.homework.base.ResultCallback
import com.meituan.robust.PatchProxy
import com.dradenor.camera.core.`CameraPreOpener$2`
import app.errorbook.ErrorBookStateHelper

/**
 * 收藏结果回调：记下收藏 id 并刷新错题本状态；onAction 转交给相机预打开逻辑。
 */
class CorrectCollectionListener(
    val activity: Any,
    val key: Any
) : ChangeCollectionAction.OnWebCollectionResultListener, Action<Any> {
    override fun collectionResultListener(result: String?) {
        val activity = this.activity as NewV2CorrectSearchActivity
        val favorId = this.key as String
        if (PatchProxy.proxy(arrayOf<Any?>(activity, favorId, result), null, NewV2CorrectSearchActivity.changeQuickRedirect, true, 7623, arrayOf<Class<*>?>(NewV2CorrectSearchActivity::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Only the key carries information here; the value is always empty, and a repeated id
        // overwrites its existing entry.
        activity.mFavorIdMap.put(favorId, "")
        // The raw result string, which may be null, is passed on unparsed.
        ErrorBookStateHelper.getInstance().updateErrorBookButtons(activity, result)
    }

    override fun onAction(obj: Any?) {
        // obj must be a List or null, otherwise the cast throws before the handler runs.
        `CameraPreOpener$2`.handleAction(this.activity as `CameraPreOpener$2`, this.key as ResultCallback, obj as List<*>?)
    }
}
