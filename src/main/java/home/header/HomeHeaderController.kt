/*
 * Assembles the home header from a large-icon view, a small-icon presenter and, under one A/B
 * flag, an account holder, then requests fresh header data. Each response, whether from
 * construction or refresh, feeds the large icons only when its plan passes isValidPlan, while the
 * small-icon plan and account data are always passed on. The whole response is then stored in
 * preferences. A failed request changes nothing.
 */
package home.header

import abtest2.AbTestFlags
import app.privacy.AccountLoginHolder
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.baidu.homework.activity.homework.HomeworkPreference
import com.baidu.homework.activity.index.compliance_mode.ReviewPolicyKt.shouldRemoveCameraZuoWen
import com.baidu.homework.activity.index.vip.ZhiboShowConfig
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Home_indexv3
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.feature.home.pages.feed.header.DHPHeaderSmallJGWPresenter
import stats.LoginManager
import com.meituan.robust.ChangeQuickRedirect

class HomeHeaderController(view: View?, val activity: FragmentActivity) {

    /**
     * 大icon
     */
    val bigIconView = BigIconPlanView(view, activity)

    /**
     * 小icon
     */
    val smallIconPresenter = DHPHeaderSmallJGWPresenter(view, activity)

    /**
     * Evaluated once at construction, so flipping the A/B flag later does not add or remove this
     * header.
     */
    val optionalHeader = if (AbTestFlags.isTypeThree()) {
        AccountLoginHolder(view, activity)
    } else null

    init {
        // Runs after bigIconView has already drawn cached or local data, so the network result
        // replaces that view only when it is valid.
        loadData(false)
    }

    /**
     * needSend is passed through unchanged to the optional header's update; the two other header
     * parts ignore it.
     */
    fun refresh(needSend: Boolean) {
        loadData(needSend)
    }

    fun loadData(needSend: Boolean) {
        // Request parameters combine the user's grade, the A/B group, whether camera essay entries
        // are removed, and the live-show config and flag, the last two as "1" or "0" strings.
        val params = Home_indexv3.Input.buildInput(
            LoginManager.getInstance().gradeId,
            AbTestFlags.getGroupType().toString(),
            if (shouldRemoveCameraZuoWen()) "1" else "0",
            ZhiboShowConfig.buildConfigJson(),
            if (ZhiboShowConfig.showFlag == 1) "1" else "0"
        )

        NetRequest.request(
            activity,
            params,
            object : NetRequest.ResponseListener<Home_indexv3>() {
                override fun onResponse(response: Home_indexv3) {
                    // An invalid or missing large-icon plan leaves the current icons in place
                    // instead of clearing them.
                    if (bigIconView.isValidPlan(response.bigIconPlan)) {
                        bigIconView.update(response.bigIconPlan)
                    }
                    // The small-icon plan is handed over without any check here.
                    smallIconPresenter.bindPlan(response.smallIconPlan)
                    optionalHeader?.update(response.authAccountStudyData, needSend)

                    // Runs after the UI updates, storing the full response even when its
                    // large-icon plan was rejected.
                    PreferenceHelper.setObject(
                        HomeworkPreference.KEY_JGW_DATA_DHOME,
                        response
                    )
                }
            },
            object : NetRequest.ErrorListener() {
                override fun onErrorResponse(netError: NetException) {
                    // 请求失败时保持当前展示
                }
            }
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
