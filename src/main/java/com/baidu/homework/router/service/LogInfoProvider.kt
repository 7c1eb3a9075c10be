/*
 * Supplies RLogCommonInfo with fixed single and batch log endpoints, plus the logged-in user id,
 * the device id and the ADid. Each id is read from its manager on every call rather than cached
 * here. The three id getters first ask PatchProxy whether a patch replaces them, and if one does
 * they return the patch's result cast to String.
 */
package com.baidu.homework.router.service

import android.app.Application
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.utils.DeviceIdManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.rlog.logger.RLogCommonInfo
import com.dradenor.adid.ADidHelper

/**
 * The constructor's application goes only to RLogCommonInfo. getADid uses BaseApplication's
 * instance instead.
 */
class LogInfoProvider(application: Application) : RLogCommonInfo(application) {
    
    /**
     * Unlike the id getters, both endpoint getters return constants and have no patch check.
     */
    override fun getLogUrl(): String {
        return "https://logs.example/api/frontend/log"
    }
    
    override fun getBatchLogUrl(): String {
        return "https://logs.example/api/frontend/log/batch"
    }
    
    override fun getUid(): String {
        // isSupport checks for a patch and accessDispatch runs it, both with the same empty
        // argument arrays and method number. The cast expects the patch to return a String.
        if (PatchProxy.isSupport(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 20152, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return (PatchProxy.accessDispatch(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 20152, arrayOfNulls<Class<*>>(0), String::class.java)) as String
        }
        // toString turns the uid into a String whatever type LoginManager returns it as.
        return LoginManager.getInstance().getUid().toString()
    }
    
    override fun getDeviceId(): String {
        if (PatchProxy.isSupport(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 20154, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return (PatchProxy.accessDispatch(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 20154, arrayOfNulls<Class<*>>(0), String::class.java)) as String
        }
        return DeviceIdManager.getDeviceId()
    }
    
    override fun getADid(): String {
        if (PatchProxy.isSupport(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 20155, arrayOfNulls<Class<*>>(0), String::class.java)) {
            return (PatchProxy.accessDispatch(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 20155, arrayOfNulls<Class<*>>(0), String::class.java)) as String
        }
        // Uses the global application rather than the one passed to the constructor.
        return ADidHelper.getADid(BaseApplication.getApplication())
    }
    
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    
}
