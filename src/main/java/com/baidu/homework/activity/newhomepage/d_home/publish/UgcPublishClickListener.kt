package com.baidu.homework.activity.newhomepage.d_home.publish

import android.view.View
import app.callback4.PageStateListener
import com.baidu.homework.activity.homework.HomeworkPreference
import com.baidu.homework.activity.user.searchhistory.update.UserNewAskRecordActivity
import com.baidu.homework.common.utils.PreferenceUtils2

/**
 * Click listener shared by the publish and record screens; [kind] selects the handler run on
 * [target]: 0 toggles the publish screen's AI switch, 3 is the record screen's delete entry.
 */
class UgcPublishClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val enabled = !UgcPublishContentActivity.isAiSwitchOn(this.target as UgcPublishContentActivity)
                PreferenceUtils2.setBoolean(HomeworkPreference.KEY_UGC_PUBLISH_AI_SWITCH, enabled)
                v?.isSelected = enabled
            }

            3 -> {
                // The current page asks to confirm deleting its selected records.
                val controller = (this.target as UserNewAskRecordActivity).tabController ?: return
                (controller.adapter?.getFragmentAt(controller.selectedIndex) as? PageStateListener)?.onShow()
            }
        }
    }
}
