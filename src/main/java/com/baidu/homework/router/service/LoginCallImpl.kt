/*
 * Answers ILoginCall queries about the signed-in user and forwards login requests, reading user
 * data from LoginManager's instance and the token from PassportSession. Every method first calls
 * PatchProxy.proxy with its arguments, their types, its return type and changeQuickRedirect. If
 * the returned object isSupported, the method returns that result, or just returns for Unit
 * methods, and skips the body below. With no user, getters fall back to an empty string, 0,
 * Sex.UNKNOWN or null. The login overloads pick a LoginManager entry point by caller type and do
 * nothing when the context, activity or fragment is null.
 */
package com.baidu.homework.router.service

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.user.passport.PassportSession
import com.baidu.sapi2.social.config.Sex
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.baseinit.login.ILoginCall
import com.dradenor.parent.baseinit.login.KsUser

import stats.LoginManager

/**
 * The route path lets router callers obtain this ILoginCall implementation by that string instead
 * of naming the class.
 */
@Route(path = "/app/base/init/loginCall")
class LoginCallImpl : ILoginCall {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getUserId(): Long {
        // There are no arguments, so both arrays are empty; a supported patch result is cast to
        // Long and returned as is.
        val patch = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 25024, emptyArray<Class<*>>(), Long::class.java)
        // The fallback converts LoginManager's uid with toLong() to meet the Long return type.
        return if (patch.isSupported) patch.result as Long else LoginManager.getInstance().uid.toLong()
    }


    override fun getUserZybuss(): String {
        val patch = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 25031, emptyArray<Class<*>>(), String::class.java)
        return if (patch.isSupported) patch.result as String else {
            // A token is returned only while hasValidSession() is true; an invalid session and a
            // null token both give an empty string.
            if (PassportSession.INSTANCE.hasValidSession()) PassportSession.INSTANCE.zybussToken ?: "" else ""
        }
    }

    override fun init(context: Context) {
        // Unit methods only test isSupported: a supported patch ends the call here, otherwise the
        // body continues.
        if (PatchProxy.proxy(arrayOf(context),
                this,
                changeQuickRedirect,
                false,
                25022,
                arrayOf(Context::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
    }

    override fun isLogin(): Boolean {
        val patch = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 25023, emptyArray<Class<*>>(), Boolean::class.java)
        // Login state comes from LoginManager.isLoggedIn alone; PassportSession is not consulted
        // here, unlike in getUserZybuss.
        return if (patch.isSupported) patch.result as Boolean else LoginManager.getInstance().isLoggedIn
    }

    override fun getUserAvatar(): String {
        val patch = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 25026, emptyArray<Class<*>>(), String::class.java)
        return if (patch.isSupported) patch.result as String else {
            // Empty string when LoginManager has no user or the user has no avatar.
            LoginManager.getInstance().user?.avatar ?: ""
        }
    }

    override fun getUserName(): String {
        val patch = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 25025, emptyArray<Class<*>>(), String::class.java)
        return if (patch.isSupported) patch.result as String else {
            // Same fallback as getUserAvatar: no user or no name yields an empty string.
            LoginManager.getInstance().user?.uname ?: ""
        }
    }

    override fun getGradeId(): Int {
        val patch = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 25027, emptyArray<Class<*>>(), Int::class.java)
        return if (patch.isSupported) patch.result as Int else {
            // Returns 0 when LoginManager has no user.
            LoginManager.getInstance().user?.gradeId ?: 0
        }
    }

    override fun getUserSex(): Sex {
        val patch = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 25029, emptyArray<Class<*>>(), Sex::class.java)
        return if (patch.isSupported) patch.result as Sex else {
            // Sex.UNKNOWN when LoginManager has no user.
            LoginManager.getInstance().user?.sex ?: Sex.UNKNOWN
        }
    }

    override fun getUser(): KsUser? {
        val patch = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 25030, emptyArray<Class<*>>(), KsUser::class.java)
        return if (patch.isSupported) patch.result as KsUser? else {
            // Copies seven fields into a new KsUser on every call, with gradeId stored as grade; a
            // missing user makes the whole result null rather than an empty KsUser.
            LoginManager.getInstance().user?.let {
                KsUser().apply {
                    uid = it.uid
                    uname = it.uname
                    avatar = it.avatar
                    grade = it.gradeId
                    phone = it.phone
                    identity = it.identity
                    sex = it.sex
                }
            }
        }
    }

    override fun getGradeName(): String {
        val patch = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 25028, emptyArray<Class<*>>(), String::class.java)
        return if (patch.isSupported) patch.result as String else {
            // GradeHelper.getGradeName turns the gradeId into a name; no user, or a null name,
            // gives an empty string.
            LoginManager.getInstance().user?.gradeId?.let {
                GradeHelper.getGradeName(it)
            } ?: ""
        }
    }

    override fun login(context: Context?) {
        if (PatchProxy.proxy(arrayOf(context),
                this,
                changeQuickRedirect,
                false,
                25032,
                arrayOf(Context::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        // A null context skips the request silently; otherwise LoginManager.launchLogin receives
        // it.
        context?.also {
            LoginManager.getInstance().launchLogin(it)
        }
    }

    override fun login(context: Context?, source: String?) {
        if (PatchProxy.proxy(arrayOf(context, source),
                this,
                changeQuickRedirect,
                false,
                25033,
                arrayOf(Context::class.java, String::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        // Without a patch this matches login(context): source reaches only the patch check, not
        // launchLogin.
        context?.also {
            LoginManager.getInstance().launchLogin(it)
        }
    }

    override fun login(context: Context?, source: String?, from: String?) {
        if (PatchProxy.proxy(arrayOf(context, source, from),
                this,
                changeQuickRedirect, false,
                25034,
                arrayOf(Context::class.java, String::class.java, String::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        // This overload alone builds a card with buildLoginPostcard(1, source, context) and
        // navigates it with the same context; from reaches only the patch check.
        context?.also {
            LoginManager.getInstance().buildLoginPostcard(1, source, context).navigation(context)
        }
    }

    override fun login(activity: Activity?, requestCode: Int) {
        if (PatchProxy.proxy(arrayOf(activity, requestCode),
                this,
                changeQuickRedirect,
                false,
                25035,
                arrayOf(Activity::class.java, Int::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        // Passes requestCode through to startLoginActivity; a null activity does nothing.
        activity?.also {
            LoginManager.getInstance().startLoginActivity(it, requestCode)
        }
    }

    override fun login(activity: Activity?, requestCode: Int, source: String?) {
        if (PatchProxy.proxy(arrayOf(activity, requestCode, source),
                this,
                changeQuickRedirect,
                false,
                25036,
                arrayOf(Activity::class.java,
                    Int::class.java,
                    String::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        // source is forwarded as given, possibly null, to startLoginWithSource.
        activity?.also {
            LoginManager.getInstance().startLoginWithSource(it, requestCode, source)
        }
    }

    override fun login(activity: Activity?, requestCode: Int, source: String?, from: String?) {
        if (PatchProxy.proxy(arrayOf(activity, requestCode, source, from),
                this,
                changeQuickRedirect,
                false,
                25037,
                arrayOf(Activity::class.java,
                    Int::class.java,
                    String::class.java,
                    String::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        // Both source and from are forwarded unchecked, nulls included.
        activity?.also {
            LoginManager.getInstance().startLoginWithFrom(it, requestCode, source, from)
        }
    }

    override fun login(fragment: Fragment?, requestCode: Int) {
        if (PatchProxy.proxy(arrayOf(fragment, requestCode),
                this,
                changeQuickRedirect,
                false,
                25038,
                arrayOf(Fragment::class.java, Int::class.java),
                Void.TYPE).isSupported
        ) {
            return
        }
        // Fragment callers go through startLoginForFragment with their requestCode; a null
        // fragment does nothing.
        fragment?.also {
            LoginManager.getInstance().startLoginForFragment(it, requestCode)
        }
    }
}
