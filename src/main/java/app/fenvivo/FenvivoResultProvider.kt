/*
 * Returns the home page result string, read first from CommonDataStore and then from the global
 * web data map, or "" when both are empty or anything throws.
 */
package app.fenvivo

import com.baidu.homework.activity.base.ZybBaseActivity
import com.syronix.common.CommonDataStore

object FenvivoResultProvider {
    fun getFenvivoResult(): String = try {
        val fenvivoResult: CharSequence? =
            CommonDataStore.get("@zyb.fenvivoResultForHomePage")
        if (fenvivoResult.isNullOrEmpty()) {
            if (ZybBaseActivity.getGlobalWebData().containsKey("@zyb.fenvivoResultForHomePage")) {
                // A non-String value throws ClassCastException, which the catch turns into "".
                ZybBaseActivity.getGlobalWebData()["@zyb.fenvivoResultForHomePage"]
                    as String? ?: ""
            } else ""
        } else CommonDataStore.get("@zyb.fenvivoResultForHomePage")!!
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
