/*
 * Serves the wrong-question record feature through an ARouter path. It answers grade and semester
 * checks, login gating, the user id and an AB-test switch, and it opens the camera or learn-vue
 * web pages for the error book. Each method first offers itself to a Robust patch through
 * PatchProxy, then falls back to GradeHelper, LoginManager, UserIdUtils, AbTestFacade or
 * ZybWebActivity. The class holds no state beyond the patch field.
 */
package com.baidu.homework.router

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.collection.UserIdUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.common.camera.CameraIntentLauncher
import com.baidu.homework.common.camerasdk.CameraIntents
import com.homework.record.errors.util.PelriRiaService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import abtest.AbTestFacade
import stats.LoginManager

@Route(path = "/record/errors")
class PelriRiaServiceImpl : PelriRiaService {
    override fun init(context: Context?) {
    }

    override fun getTagName(grade: Int): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(grade), this, changeQuickRedirect, false, 24910, arrayOf<Class<*>>(Int::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }

        return GradeHelper.getGradeName(grade)
    }

    override fun canOpenRecord(activity: Activity): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 24909, arrayOf<Class<*>>(Activity::class.java), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A false result means login was launched instead, and the method returns without waiting
        // for login to finish.
        if (LoginManager.getInstance().isLoggedIn){
            return true
        }else{
            LoginManager.getInstance().launchLogin(activity)
            return false
        }
    }

    override fun isValidGrade(grade: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(grade), this, changeQuickRedirect, false, 24915, arrayOf<Class<*>>(Int::class.java), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }

        // The range is inclusive, so 11 and 16 pass while 10 and 17 fail.
        return grade in 11..16
    }

    override fun isValidSemester(int: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(int), this, changeQuickRedirect, false, 24916, arrayOf<Class<*>>(Int::class.java), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }

        // The range is inclusive, so 2, 3 and 4 are valid and 1 or 5 are not.
        return int in 2..4
    }

    override fun hasTagsFor(grade: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(grade), this, changeQuickRedirect, false, 24917, arrayOf<Class<*>>(Int::class.java), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }

        // Tags exist only for grades that GradeHelper counts as high school.
        return GradeHelper.isHighSchool(grade)
    }

    override fun openWrongQuestions(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 24913, arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported) {
            return
        }
        // The camera intent is started through CameraIntentLauncher so that its transition is
        // applied.
        CameraIntentLauncher.startActivityWithTransition(
            activity,
            CameraIntents.createCameraIntent(activity, 8)
        )
    }

    override fun openErrorsList(
        activity: Activity,
        courseId: Int?,
        pubGradeId: Int?,
        semesterId: Int?,
        type: String
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, "", courseId, pubGradeId, semesterId, type), this, changeQuickRedirect, false, 24919, arrayOf<Class<*>>(Activity::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // The nullable ids are inserted with Kotlin string templates, so a null courseId appears
        // as subjectId=null in the url, and favorId is always empty.
        activity.startActivity(ZybWebActivity.createIntent(activity, "zyb://learn-vue/page/wrong-question-book-tag?hideNativeTitleBar=1&SupportKeyBoard=1&from=tagModel&favorId=&subjectId=$courseId&gradeId=$pubGradeId&semesterId=$semesterId&type=$type"))
    }

    override fun openRecordPage(
        activity: Activity,
        count: Int,
        courseName: String,
        courseId: Int
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, count, courseName, courseId), this, changeQuickRedirect, false, 24914, arrayOf<Class<*>>(Activity::class.java, Int::class.java, String::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }
        // count, courseName and courseId are placed into the query exactly as given.
        activity.startActivity(ZybWebActivity.createIntent(activity, "zyb://learn-vue/page/wrong-question-book-add-complete?hideNativeTitleBar=1&count=$count&subject=$courseName&courseId=$courseId"))
    }

    override fun getUserId(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24918, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        return UserIdUtils.getUserId()
    }

    override fun isRecordEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24912, arrayOf<Class<*>>(), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }

        // The feature is enabled only when the AB value is exactly new, and a missing key yields
        // the default old, which keeps it off.
        return TextUtils.equals("new", AbTestFacade.helper.getStringValue("Optimization_wholepage_error_questions", "old"))
    }

    /**
     * Robust assigns this field when a patch for the class is loaded; while it is null, every
     * method runs its own body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
