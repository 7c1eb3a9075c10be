package com.baidu.homework.router.welnerix

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.web.ZybWebActivity
import com.homework.welnerix.module.WelneRixCommonParam
import com.homework.welnerix.router.WelneRixServiceRouter
import stats.LoginManager

/**
 * Registered with ARouter under "/welnerix/load": the diagnose screens reach the app through it,
 * for the user's grade and to open the diagnose pages.
 */
@Route(path = "/welnerix/load")
class WelneRixServiceImpl : WelneRixServiceRouter {
    override fun init(context: Context?) {}

    /** The diagnose entry page (the thinking-study list), opened from the screen named by from. */
    override fun getRouteUrl(from: String?): String {
        return "zyb://vip-recharge/page/thinking-study-list?hideNativeTitleBar=1&ZybScreenFull=1&ZybDisableSlipBack=1&gradeId=" +
                GradeHelper.getCurrentGrade() + "&from=" + Uri.encode(from ?: "")
    }

    override fun getCommonParam(): WelneRixCommonParam {
        return WelneRixCommonParam(GradeHelper.getCurrentGrade(), LoginManager.getInstance().uid ?: 0L)
    }

    override fun startDiagnose(context: Context, router: String?) {
        context.startActivity(ZybWebActivity.createIntent(context, router))
    }

    override fun startDiagnoseFromActivity(zybBaseActivity: ZybBaseActivity, router: String?) {
        startDiagnose(zybBaseActivity, getRouteUrl(router))
    }
}
