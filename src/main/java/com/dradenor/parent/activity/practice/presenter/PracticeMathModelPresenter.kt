/*
 * Drives the math practice module screen through three requests: the grade list, the module data
 * for a chosen grade and book, and a switch of city. Each request has its own model, made the
 * first time its method runs and then reused. The model answers through a BaseCallback, and the
 * presenter turns each success or NetException into the matching view call. The caller's
 * ResultCallback goes to the view with the grade results, and the original request goes to the
 * view with the module results. Each method and callback first asks PatchProxy.proxy with
 * changeQuickRedirect and stops when the answer is supported.
 */
package com.dradenor.parent.activity.practice.presenter

import android.content.Context

import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.net.NetException
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.activity.practice.PracticeGradeCallbackItem
import com.dradenor.parent.activity.practice.PracticeModulesRequestItem
import com.dradenor.parent.activity.practice.contract.PracticeMathModelContract
import com.dradenor.parent.activity.practice.model.PracticeLoadGradeModel
import com.dradenor.parent.activity.practice.model.PracticeLoadModelDataModel
import com.dradenor.parent.activity.practice.model.PracticeSwitchCityModel
import com.dradenor.parent.base.mvp.BaseCallback
import com.dradenor.parent.base.mvp.BasePresenter
import com.dradenor.parent.common.net.model.v1.ParentarithPracticeModules
import com.dradenor.parent.common.net.model.v1.ParentarithYwBooks
import com.dradenor.parent.common.net.model.v1.SwitchAddress

class PracticeMathModelPresenter : BasePresenter<PracticeMathModelContract.View>(), PracticeMathModelContract.Presenter {

    /**
     * Like the two fields below, this model stays null until its method first runs, and after that
     * one instance serves every later call.
     */
    private var switchCityModel: PracticeSwitchCityModel? = null
    private var loadModelDataModel: PracticeLoadModelDataModel? = null
    private var loadGradeModel: PracticeLoadGradeModel? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 加载年级列表
     */
    override fun loadGradeData(context: Context, subjectId: String, callback: ResultCallback<PracticeGradeCallbackItem>?) {
        // A supported proxy result ends the call before any model exists, and the caller's
        // callback is never passed on.
        if (PatchProxy.proxy(arrayOf<Any?>(context, subjectId, callback), this, changeQuickRedirect, false, 49942, arrayOf<Class<*>>(Context::class.java, String::class.java, ResultCallback::class.java), Void.TYPE)!!.isSupported) {
            return
        }
        if (loadGradeModel == null) {
            loadGradeModel = PracticeLoadGradeModel()
        }
        loadGradeModel?.loadGradeData(context, subjectId, object : BaseCallback<ParentarithYwBooks> {

            override fun onSuccess(data: ParentarithYwBooks?) {
                if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 49945, arrayOf<Class<*>>(ParentarithYwBooks::class.java), Void.TYPE)!!.isSupported) {
                    return
                }
                // The caller's callback goes to the view along with the data, so the view decides
                // how and when to answer it, on success and on error alike.
                mView?.loadGradeDataSuccess(data, callback)
            }

            override fun onError(e: NetException?) {
                if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 49946, arrayOf<Class<*>>(NetException::class.java), Void.TYPE)!!.isSupported) {
                    return
                }
                mView?.loadGradeDataError(e, callback)
            }
        })
    }

    /**
     * 加载所有模块数据
     */
    override fun loadModulesData(context: Context, request: PracticeModulesRequestItem) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, request), this, changeQuickRedirect, false, 49941, arrayOf<Class<*>>(Context::class.java, PracticeModulesRequestItem::class.java), Void.TYPE)!!.isSupported) {
            return
        }
        if (loadModelDataModel == null) {
            loadModelDataModel = PracticeLoadModelDataModel()
        }
        // Only gradeId, bookId and subjectId are taken out of the request for the model; the whole
        // request object is kept for the success path.
        loadModelDataModel?.loadModulesData(context, request.gradeId, request.bookId, request.subjectId,
                object : BaseCallback<ParentarithPracticeModules> {

                    override fun onSuccess(data: ParentarithPracticeModules?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 49948, arrayOf<Class<*>>(ParentarithPracticeModules::class.java), Void.TYPE)!!.isSupported) {
                            return
                        }
                        // The request is given back with the data so the view can match the
                        // modules to the grade and book that were asked for; the error path below
                        // sends only the exception.
                        mView?.loadModulesDataSuccess(request, data)
                    }

                    override fun onError(e: NetException?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 49949, arrayOf<Class<*>>(NetException::class.java), Void.TYPE)!!.isSupported) {
                            return
                        }
                        mView?.loadModulesDataError(e)
                    }
                })
    }

    /**
     * 切换城市
     */
    override fun switchCity(context: Context, cityCode: Int, city: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, cityCode, city), this, changeQuickRedirect, false, 49943, arrayOf<Class<*>>(Context::class.java, Int::class.java, String::class.java), Void.TYPE)!!.isSupported) {
            return
        }
        if (switchCityModel == null) {
            switchCityModel = PracticeSwitchCityModel()
        }
        // Both cityCode and the city name are passed through unchanged, and the SwitchAddress
        // reply, which may be null, goes straight to the view.
        switchCityModel?.switchCity(context, cityCode, city, object : BaseCallback<SwitchAddress> {

            override fun onSuccess(data: SwitchAddress?) {
                if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 49951, arrayOf<Class<*>>(SwitchAddress::class.java), Void.TYPE)!!.isSupported) {
                    return
                }
                mView?.switchCitySuccess(data)
            }

            override fun onError(e: NetException?) {
                if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 49952, arrayOf<Class<*>>(NetException::class.java), Void.TYPE)!!.isSupported) {
                    return
                }
                mView?.switchCityError(e)
            }
        })
    }

    override fun detachView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49944, arrayOf<Class<*>>(), Void.TYPE)!!.isSupported) {
            return
        }
        super.detachView()
        // Here only the modules model is cancelled and set to null, while switchCityModel and
        // loadGradeModel keep their instances across a detach.
        loadModelDataModel?.cancelRequest()
        loadModelDataModel = null
    }
}
