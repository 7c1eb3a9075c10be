/*
 * Handles a web page's request to change the user's grade: it checks the gradeId, stores it
 * locally, and, for a logged-in user whose education-system list is loaded, sends a grade update
 * to the server. The education system sent is the saved one if the user's city allows it, else the
 * city's first allowed system, else 63. A successful response updates and saves the cached user,
 * stores the grade flag and education system, and re-requests user info. The JS callback gets
 * result -1 for a destroyed page or a bad id, and result 0 otherwise.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import android.text.TextUtils

import com.baidu.homework.R
import com.baidu.homework.activity.live.helper.LivePreference
import com.baidu.homework.activity.user.UserInfoRequests
import com.baidu.homework.activity.user.util.SelectGradeHelper
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.UserGradeUpdate
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.NumberParseUtils
import com.baidu.homework.common.utils.PreferenceUtils2
import com.syronix.design.toast.ToastUtils
import com.dradenor.annotation.FeAction

import app.usergrade.GradeCatalog
import app.ui4.ActivityUtils
import stats.LoginManager
import ui.ToastUtil

import org.json.JSONException
import org.json.JSONObject

@FeAction(name = "app_zyb_updateUserGrade")
class ZybUpdateUserGradeAction : WebAction() {
    /**
     * Kept as a field so the network callbacks can read the checked id; onAction sets it again on
     * each call.
     */
    private var gradeId: Int? = null

    private val dialogUtils: ToastUtil by lazy {
        ToastUtil()
    }

    @Throws(JSONException::class)
    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        if (ActivityUtils.isActivityDestroyed(activity)) {
            returnCallback?.call("""{"result":-1,"message":"页面不存在"}""")
            return
        }
        // A value that cannot be parsed falls back to -1, which is rejected below.
        gradeId = NumberParseUtils.parseIntOrDefault(params?.optString(GRADE_ID), -1)
        val gradeId = gradeId!!
        if (gradeId == -1) {
            returnCallback?.call("""{"result":-1,"message":"非法的gradeId"}""")
            return
        }
        if (gradeId !in GradeCatalog.gradeIds) {
            returnCallback?.call("""{"result":-1,"message":"非法的gradeId"}""")
            return
        }
        // 先在本地设置一次
        GradeCatalog.setLiveGradeId(gradeId)
        // A user who is not logged in gets success after the local change alone, and no server
        // request is made.
        if (!LoginManager.getInstance().isLoggedIn) {
            returnCallback?.call("""{"result":0}""")
            return
        }
        val cityId = GradeCatalog.getCityId()
        val eduSystemListResponse = GradeCatalog.eduSystemListResponse
        if (eduSystemListResponse == null) {
            returnCallback?.call("""{"result":0}""")
            return
        }
        // 可供选择的教育体系
        val eduSystemArray = ArrayList<String>()
        // Each list holds city ids, and a city may be in more than one, so eduSystemArray gets
        // every system the city allows, in the order 54, 63, mix.
        if (eduSystemListResponse.eduSystem54List.contains(cityId)) {
            eduSystemArray.add("54-edu-system")
        }
        if (eduSystemListResponse.eduSystem63List.contains(cityId)) {
            eduSystemArray.add("63-edu-system")
        }
        if (eduSystemListResponse.eduSystemMixList.contains(cityId)) {
            eduSystemArray.add("mix-edu-system")
        }

        var eduSystem: String =
            "63-edu-system" // 教育体系默认选择63
        val localEduSystem = GradeCatalog.getEduSystem()
        // Example: a city in the 54 and mix lists with a saved system of 63 gives [54, mix], so 54
        // is sent; a saved mix would be kept.
        if (eduSystemArray.isNotEmpty()) {
            eduSystem = if (eduSystemArray.contains(localEduSystem)) {
                localEduSystem!!
            } else {
                eduSystemArray[0]
            }
        }
        // This is 1 once a grade has been set and 0 before; it is sent to the server and later
        // saved by afterModifyGrade.
        val isShowGrade = if (SelectGradeHelper.isNotSetGrade()) 0 else 1

        val input = UserGradeUpdate.Input.buildInput(
            this.gradeId!!,
            GradeCatalog.getCityId(),
            eduSystem,
            isShowGrade
        )

        dialogUtils.showWaitingDialog(activity, "")

        NetRequest.request(activity, input, object : NetRequest.ResponseListener<UserGradeUpdate>() {
            override fun onResponse(response: UserGradeUpdate) {
                dialogUtils.dismissWaitingDialog()
                val user = LoginManager.getInstance().getUser()
                if (user != null) {
                    user.gradeId = this@ZybUpdateUserGradeAction.gradeId!!
                    user.gradeCid = response.gradeCid
                    user.eduSystem = eduSystem
                    // 如果服务端也有入学年份，写入
                    val year = response.enrollmentYear
                    if (year > 0) {
                        user.enrollmentYear = year
                    }
                    LoginManager.getInstance().saveUser(user)
                }
                dialogUtils.dismissDialog()
                afterModifyGrade(this@ZybUpdateUserGradeAction.gradeId!!, eduSystem, isShowGrade)
                UserInfoRequests.requestUserInfo(activity, null, null)

            }
        }, object : NetRequest.ErrorListener() {
            override fun onErrorResponse(e: NetException) {
                dialogUtils.dismissWaitingDialog()
                activity?.let {
                    ToastUtils.showToast(it.getString(R.string.request_failed_tips))
                }
            }
        })

        // Result 0 goes back as soon as the request is queued, before the server replies, so a
        // later failure only shows a toast.
        returnCallback?.call("""{"result":0}""")
    }

    private fun afterModifyGrade(gradeId: Int, eduSystem: String, isShowGrade: Int) {
        SelectGradeHelper.saveGradeFlag(isShowGrade)
        // Grade ids 0 and 255, and ids outside the catalog, are not set as the live grade.
        if (gradeId != 0 && gradeId != 255 && gradeId in GradeCatalog.gradeIds) {
            GradeCatalog.setLiveGradeId(gradeId)
        }
        if (!TextUtils.isEmpty(eduSystem)) {
            PreferenceUtils2.setString(LivePreference.KEY_USER_EDUCATIONAL_SYSTEM, eduSystem)
        }
    }

    private companion object {
        const val GRADE_ID = "gradeId"
    }
}
