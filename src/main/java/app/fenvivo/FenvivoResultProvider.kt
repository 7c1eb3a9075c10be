package app.fenvivo

import com.baidu.homework.activity.base.ZybBaseActivity
import com.syronix.common.GlobalDataStore

object FenvivoResultProvider {
    fun getFenvivoResult(): String = try {
        val fenvivoResult: CharSequence? =
            GlobalDataStore.getString("@zyb.fenvivoResultForHomePage")
        if (fenvivoResult.isNullOrEmpty()) {
            if (ZybBaseActivity.getGlobalWebData().containsKey("@zyb.fenvivoResultForHomePage")) {
                ZybBaseActivity.getGlobalWebData()["@zyb.fenvivoResultForHomePage"]
                    as String? ?: ""
            } else ""
        } else GlobalDataStore.getString("@zyb.fenvivoResultForHomePage")!!
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
