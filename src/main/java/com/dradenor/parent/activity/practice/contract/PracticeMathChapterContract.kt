/*
 * Declares the MVP contract for fetching the chapters of a book and module. The Presenter takes
 * bookId and moduleId without a callback. The Model takes the same values plus an optional
 * BaseCallback for ParentarithPracticeChapters. The View gets separate success and NetException
 * methods, both with nullable arguments.
 */
package com.dradenor.parent.activity.practice.contract

import android.content.Context

import com.baidu.homework.common.net.NetException
import com.dradenor.parent.base.mvp.BaseCallback
import com.dradenor.parent.base.mvp.BaseModel
import com.dradenor.parent.base.mvp.BaseView
import com.dradenor.parent.common.net.model.v1.ParentarithPracticeChapters

class PracticeMathChapterContract {

    interface Model : BaseModel {
        fun loadChapterData(context: Context, bookId: String, moduleId: String, callback: BaseCallback<ParentarithPracticeChapters>?)
    }

    /**
     * Every override here is empty, so the callback is never invoked; a subclass must override
     * loadChapterData for any result to arrive.
     */
    open class ModelAdapter : Model {
        override fun cancelRequest() {}

        override fun loadChapterData(context: Context, bookId: String, moduleId: String, callback: BaseCallback<ParentarithPracticeChapters>?) {}
    }

    interface View : BaseView {
        fun loadChapterDataSuccess(data: ParentarithPracticeChapters?)
        fun loadChapterDataError(e: NetException?)
    }

    /**
     * Empty defaults, so a view can extend this class and override only the outcome it handles.
     */
    open class ViewAdapter : View {
        override fun loadChapterDataSuccess(data: ParentarithPracticeChapters?) {}
        override fun loadChapterDataError(e: NetException?) {}
    }

    interface Presenter {
        fun loadChapterData(context: Context, bookId: String, moduleId: String)
    }
}
