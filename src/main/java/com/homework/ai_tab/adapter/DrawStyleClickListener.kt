/*
 * A click on the selected row clears the selection (-1); otherwise this row becomes selected.
 */
package com.homework.ai_tab.adapter

import android.view.View

class DrawStyleClickListener(val adapter: AiDrawStyleAdapter, val position: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.selectedPosition = if (position == adapter.selectedPosition) -1 else position
        adapter.notifyDataSetChanged()
    }
}
