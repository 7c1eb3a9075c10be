/*
 * Runs an action that needs a signed-in user. If ImpRouter already reports a login, afterLogin
 * runs at once; otherwise ImpRouter.login() starts, and afterLogin runs only when its callback
 * reports state 1.
 */
package com.dradenor.imp.util

import android.app.Activity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.imp.router.ILoginState
import com.dradenor.imp.router.ImpRouter

object ImpLoginUtil {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun login(activity:Activity,afterLogin:()->Unit){
        if(PatchProxy.proxy(arrayOf(activity, afterLogin), this, changeQuickRedirect, false, 45289, arrayOf<Class<*>>(Activity::class.java, Function0::class.java), Void.TYPE).isSupported) return
        if(ImpRouter.isLogin()){
            afterLogin.invoke()
            return
        }

        ImpRouter.login(activity,object : ILoginState{
            override fun onLoginState(loginState: Int) {
                if(PatchProxy.proxy(arrayOf(loginState), this, changeQuickRedirect, false, 45290, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE).isSupported) return
                // Any other login state drops the action, and the caller gets no signal.
                if(loginState == 1){
                    afterLogin.invoke()
                }
            }
        })
    }
}
