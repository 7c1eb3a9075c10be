/*
 * Adds ping urls to the sign-up view and always gives it a tracker wrapping itself.
 */
package com.baidu.homework.activity.newhomepage.widget

import com.baidu.homework.activity.base.ZybBaseActivity

class AdPhoneSubmitSession(
    @JvmField val pingUrl: ArrayList<String>,
    activity: ZybBaseActivity,
    url: String): AdPhoneSubmitView(activity, url) {
    init {
        tracker = AdPhoneSubmitWrapper(this)
    }
}
