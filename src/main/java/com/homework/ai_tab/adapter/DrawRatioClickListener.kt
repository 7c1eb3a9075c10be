/*
 * A click selects this ratio row, saves its ratio string to preferences (empty when ratioData is
 * null) and rebinds all rows.
 */
package com.homework.ai_tab.adapter

import android.view.View
import com.baidu.homework.common.utils.PreferenceHelper
import com.homework.ai_tab.bean.DrawRatioData
import com.homework.ai_tab.utils.AiInputTypePreference

class DrawRatioClickListener(val adapter: AiDrawRatioAdapter, val position: Int, val ratioData: DrawRatioData?) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.selectedPosition = position
        PreferenceHelper.setString(AiInputTypePreference.AI_DRAW_RATIO, ratioData?.ratio ?: "")
        adapter.notifyDataSetChanged()
    }
}
