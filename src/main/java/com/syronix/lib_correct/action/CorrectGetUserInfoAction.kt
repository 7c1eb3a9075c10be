/*
 * Builds a JSON user profile for the web page from the search view and always calls back, with an
 * empty object when no search view exists. Logged-in users get id, name, grade, avatar, role, sex
 * and a masked phone; others get an empty id and name. appid marks whether a search tab is
 * present.
 */
package com.syronix.lib_correct.action

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.StringUtils
import com.dradenor.annotation.FeAction
import essay.correct.EssayCorrectLauncher
import org.json.JSONException
import org.json.JSONObject
import java.util.regex.Pattern

@FeAction(name = "correct_getUserInfo")
class CorrectGetUserInfoAction : WebAction() {

    companion object {
        private const val CORRECT_UID = "uid"
        private const val CORRECT_UNAME = "uname"
        private const val CORRECT_APPID = "appid"
        private const val CORRECT_GRADEID = "gradeId"
        private const val CORRECT_GRADETXT = "gradeTxt"
        private const val CORRECT_AVATAR = "avatar"
        private const val CORRECT_IDENTITY = "identity"
        private const val CORRECT_SEX = "sex"
        private const val CORRECT_BIND_PHONE = "bindPhone"
        /**
         * Matches 11 characters: a 1, a two-digit group from the listed ranges, then eight digits.
         */
        private const val pattern = "[1](([3][0-9])|([4][0,1,4-9])|([5][0-3,5-9])|([6][2,5,6,7])|([7][0-8])|([8][0-9])|([9][0-3,5-9])|([1][5]))[0-9]{8}"
    }

    /**
     * Returns true when the whole phone string matches pattern; only then is the number masked and
     * sent.
     */
    private fun invalidPhone(phone: String): Boolean {
        var p = Pattern.compile(pattern)
        return p.matcher(phone).matches()
    }

    override fun onAction(
        activity: Activity,
        params: JSONObject,
        returnCallback: HybridWebView.JsCallback
    ) {
        val results = JSONObject()
        EssayCorrectLauncher.getSearchView()?.let {
            try {
                if (it.isLogin()) {
                    // -1 and null both mean no id and become an empty string.
                    var uid = it.getUid()
                    results.put(
                        CORRECT_UID,
                        if (uid != null && uid != -1L) uid.toString() else ""
                    )
                    results.put(
                        CORRECT_UNAME,
                        if (StringUtils.isEmpty(it.getUname()))
                            ""
                        else
                            it.getUname()
                    )
                    results.put(CORRECT_GRADEID, it.getGradeId())
                    results.put(CORRECT_GRADETXT, it.getGradeName())
                    results.put(CORRECT_AVATAR, it.getAvatar())
                    results.put(CORRECT_IDENTITY, it.getPlayRole())
                    results.put(CORRECT_SEX, it.getSex())
                    var phone = it.getPhone() ?: ""
                    if (StringUtils.isEmpty(phone)) {
                        results.put(CORRECT_BIND_PHONE, "")
                    } else {
                        if (invalidPhone(phone)) {
                            // A match is 11 characters, so this keeps the first three and last
                            // four: 13812345678 becomes 138****5678.
                            val header = phone.substring(0, 3)
                            val end = phone.substring(7, phone.length)
                            results.put(CORRECT_BIND_PHONE, "$header****$end")
                        }else{
                            // Phones that do not match are sent as an empty string rather than
                            // unmasked.
                            results.put(CORRECT_BIND_PHONE, "")
                        }
                    }
                } else {
                    // Logged-out users get only an empty uid and uname besides appid.
                    results.put(CORRECT_UID, "")
                    results.put(CORRECT_UNAME, "")
                }
                if (EssayCorrectLauncher.getSearchTab() != null) {
                    results.put(CORRECT_APPID, "knowledge")
                } else {
                    results.put(CORRECT_APPID, "")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        returnCallback.call(results)
    }
}
