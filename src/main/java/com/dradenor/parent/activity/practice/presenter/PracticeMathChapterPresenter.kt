/*
 * Presents the chapter list of a practice book module: loadChapterData hands bookId and moduleId
 * to a chapter model and passes the answer on to the attached view. Success carries the
 * ParentarithPracticeChapters data and failure carries the NetException, each to its own view
 * method. The model is made on the first load and reused until detachView cancels its request and
 * drops it. Each method, callbacks included, first asks PatchProxy.proxy with changeQuickRedirect
 * and returns at once when the answer is supported.
 */
package com.dradenor.parent.activity.practice.presenter

import android.content.Context

import com.baidu.homework.common.net.NetException
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.activity.practice.contract.PracticeMathChapterContract
import com.dradenor.parent.activity.practice.model.PracticeLoadChapterModel
import com.dradenor.parent.base.mvp.BaseCallback
import com.dradenor.parent.base.mvp.BasePresenter
import com.dradenor.parent.common.net.model.v1.ParentarithPracticeChapters

class PracticeMathChapterPresenter : BasePresenter<PracticeMathChapterContract.View>(), PracticeMathChapterContract.Presenter {

    /**
     * Made on the first loadChapterData call, reused by later calls, and set back to null by
     * detachView.
     */
    private var loadChapterModel: PracticeLoadChapterModel? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 加载章节
     */
    override fun loadChapterData(context: Context, bookId: String, moduleId: String) {
        // When the proxy reports the call as supported, nothing below runs, so no model is made
        // and no request is sent.
        if (PatchProxy.proxy(arrayOf<Any?>(context, bookId, moduleId), this, changeQuickRedirect, false, 49936, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java), Void.TYPE)!!.isSupported) {
            return
        }
        if (loadChapterModel == null) {
            loadChapterModel = PracticeLoadChapterModel()
        }
        // The callback object holds the presenter, so results reach whichever view is attached
        // when the answer arrives.
        loadChapterModel?.loadChapterData(context, bookId, moduleId, object : BaseCallback<ParentarithPracticeChapters> {

            override fun onSuccess(data: ParentarithPracticeChapters?) {
                if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 49938, arrayOf<Class<*>>(ParentarithPracticeChapters::class.java), Void.TYPE)!!.isSupported) {
                    return
                }
                // mView is nullable, so with no view attached the data is dropped without a call.
                mView?.loadChapterDataSuccess(data)
            }

            override fun onError(e: NetException?) {
                if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 49939, arrayOf<Class<*>>(NetException::class.java), Void.TYPE)!!.isSupported) {
                    return
                }
                mView?.loadChapterDataError(e)
            }
        })
    }

    override fun detachView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49937, arrayOf<Class<*>>(), Void.TYPE)!!.isSupported) {
            return
        }
        super.detachView()
        // Cancelling comes after the view is detached and before the model is dropped, so a later
        // loadChapterData starts from a new model.
        loadChapterModel?.cancelRequest()
        loadChapterModel = null
    }
}
