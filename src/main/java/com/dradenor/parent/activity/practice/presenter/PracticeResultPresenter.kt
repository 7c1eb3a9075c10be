/*
 * Sends a finished practice's result to the server and clears mistake entries, then reports each
 * outcome to a PracticeResultContract.ViewAdapter. reportPracticeResult and clearMistake each make
 * their own model on first use and reuse it after that. Every success or NetException from a model
 * callback is handed to a matching view method through the nullable mView. On detachView both
 * models have any open request cancelled and are released. Each method, callbacks included, first
 * asks PatchProxy.proxy with changeQuickRedirect and returns at once when the answer is supported.
 */
package com.dradenor.parent.activity.practice.presenter

import android.content.Context

import com.baidu.homework.common.net.NetException
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.activity.practice.contract.PracticeResultContract
import com.dradenor.parent.activity.practice.model.PracticeClearMistakeModel
import com.dradenor.parent.activity.practice.model.PracticeReportPracticeResultModel
import com.dradenor.parent.base.mvp.BaseCallback
import com.dradenor.parent.base.mvp.BasePresenter
import com.dradenor.parent.common.net.model.v1.ParentarithPracticeClearmistake
import com.dradenor.parent.common.net.model.v1.ParentarithPracticeRecordexercise

class PracticeResultPresenter : BasePresenter<PracticeResultContract.ViewAdapter>(), PracticeResultContract.Presenter {

    /**
     * Made on the first reportPracticeResult call and cleared in detachView.
     */
    private var reportPracticeResultModel: PracticeReportPracticeResultModel? = null

    /**
     * Made on the first clearMistake call and cleared in detachView.
     */
    private var clearMistakeModel: PracticeClearMistakeModel? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun reportPracticeResult(context: Context, sectionId: String, exerciseResult: String, exerciseType: String,
                                      timeCostMs: Long, isHandWrite: String, shuShiResult: String, knowledgeResult: String,
                                      typeArithBookReport: Long, typeArithBookReportId: Long) {
        // The proxy gets all ten arguments with matching parameter types; the Long values are
        // boxed in the array and described as Long::class.java, Kotlin's primitive long class.
        if (PatchProxy.proxy(arrayOf<Any?>(context, sectionId, exerciseResult, exerciseType, timeCostMs, isHandWrite, shuShiResult, knowledgeResult, typeArithBookReport, typeArithBookReportId), this, changeQuickRedirect, false, 49954, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java, String::class.java, Long::class.java, String::class.java, String::class.java, String::class.java, Long::class.java, Long::class.java), Void.TYPE)!!.isSupported) {
            return
        }
        if (reportPracticeResultModel == null) {
            reportPracticeResultModel = PracticeReportPracticeResultModel()
        }
        // The ten values reach the model in the same order they arrived, so the order of the
        // parameters in this method and in the model call must stay matched.
        reportPracticeResultModel?.reportPracticeResult(context, sectionId, exerciseResult, exerciseType, timeCostMs, isHandWrite, shuShiResult,
                knowledgeResult, typeArithBookReport, typeArithBookReportId, object : BaseCallback<ParentarithPracticeRecordexercise> {
            override fun onSuccess(data: ParentarithPracticeRecordexercise?) {
                if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 49960, arrayOf<Class<*>>(ParentarithPracticeRecordexercise::class.java), Void.TYPE)!!.isSupported) {
                    return
                }
                mView?.reportPracticeResultSuccess(data)
            }

            override fun onError(e: NetException?) {
                if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 49961, arrayOf<Class<*>>(NetException::class.java), Void.TYPE)!!.isSupported) {
                    return
                }
                mView?.reportPracticeResultError(e)
            }
        })
    }

    override fun clearMistake(context: Context, wids: String, source: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, wids, source), this, changeQuickRedirect, false, 49955, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java), Void.TYPE)!!.isSupported) {
            return
        }
        if (clearMistakeModel == null) {
            clearMistakeModel = PracticeClearMistakeModel()
        }
        // The wids and source strings go to the model without any checks; an empty string is
        // passed on as it is.
        clearMistakeModel?.clearMistake(context, wids, source, object : BaseCallback<ParentarithPracticeClearmistake> {

            override fun onSuccess(data: ParentarithPracticeClearmistake?) {
                if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 49957, arrayOf<Class<*>>(ParentarithPracticeClearmistake::class.java), Void.TYPE)!!.isSupported) {
                    return
                }
                // With no view attached, mView is null and the result is dropped.
                mView?.clearMistakeSuccess(data)
            }

            override fun onError(e: NetException?) {
                if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 49958, arrayOf<Class<*>>(NetException::class.java), Void.TYPE)!!.isSupported) {
                    return
                }
                mView?.clearMistakeError(e)
            }
        })
    }

    override fun detachView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49956, arrayOf<Class<*>>(), Void.TYPE)!!.isSupported) {
            return
        }
        // The view is detached first, and then each model that exists has its request cancelled
        // and is set to null.
        super.detachView()
        // Through let, cancel and reset run only when the model was ever made, so a presenter that
        // never reported a result skips this block.
        reportPracticeResultModel?.let {
            it.cancelRequest()
            reportPracticeResultModel = null
        }
        // The clear-mistake model is handled apart from the report model, so either one can be
        // present without the other.
        clearMistakeModel?.let {
            it.cancelRequest()
            clearMistakeModel = null
        }
    }
}
