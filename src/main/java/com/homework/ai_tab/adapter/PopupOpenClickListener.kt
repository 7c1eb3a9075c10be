/*
 * Opens a dropdown PopupWindow listing one row's options when that row is clicked. The popup and
 * its RecyclerView are stored on AiWriteTypeItemAdapter, so they are shared across rows. Picking
 * an option dismisses the popup, writes the text into the row's value view, and records the row's
 * id and chosen value in the adapter's selectionMap.
 */
package com.homework.ai_tab.adapter

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.base.AppContext
import com.baidu.homework.base.Pair2
import com.homework.ai_tab.R
import com.homework.ai_tab.bean.WriteTypeItemData
import app.display2.DisplayUtils

class PopupOpenClickListener(
    private val adapter: AiWriteTypeItemAdapter,
    private val holder: AiWriteTypeItemAdapter.ViewHolder,
    private val item: WriteTypeItemData?,
    private val position: Int,
) : View.OnClickListener {


    /**
     * The content view is rebuilt on each click, even when the PopupWindow is reused.
     */
    override fun onClick(v: View) {
        //通过设置item中itemView的点击事件来监听选取弹窗的出现
        //显示表项的值
        val tvValue: TextView? = holder.valueView
        //item数据列表 绑定key为item的id,value为item的list对应的选取值
        val itemList: List<String>? = item?.list
        //上下文
        val context = adapter.context

        //点击回调
        val callback = { index: Int ->
            adapter.selectionMap?.put(position, Pair2(item?.id, itemList?.get(index)))
        }

        // Returns before any popup work when the row has no options.
        if (itemList == null || itemList.isEmpty()) {
            return
        }

        // 获取当前值在列表中的索引
        val selectedIndex = itemList.indexOf(tvValue?.text ?: "")

        // 创建PopupWindow
        if (adapter.popupWindow == null) {
            // Created once and then reused for later clicks on any row.
            adapter.popupWindow = PopupWindow(context)
        }

        // 加载弹窗布局
        val popupView = View.inflate(context, R.layout.ai_write_filter_popup, null)
        adapter.popupWindow?.setContentView(popupView)

        // 设置RecyclerView
        adapter.recyclerView = popupView.findViewById<RecyclerView?>(R.id.rv_popup_content)

        // The selected index is -1 when the value shown is not one of the options.
        val popupAdapter = PopTextAdapter(itemList, selectedIndex)
        adapter.recyclerView?.setAdapter(popupAdapter)
        adapter.recyclerView?.layoutManager = LinearLayoutManager(context)

        // 滚动到当前选中的位置
        adapter.recyclerView?.post(Runnable {
            // Posting queues the scroll to run after the adapter and layout manager assignments
            // above.
            adapter.recyclerView?.layoutManager?.scrollToPosition(selectedIndex)
        })


        adapter.popTextAdapter = popupAdapter

        popupAdapter.setOnTextSelectListener(object :
            PopTextAdapter.OnTextSelectListener {
            override fun onTextSelect(position: Int, text: String) {
                // 处理选择事件
                // 使用选中的位置和文本
                adapter.popupWindow?.dismiss()

                // 使用局部变量进行判断
                if (tvValue != null) {
                    tvValue.text = text // 用户选择后更新value文本
                }
                // The popup's position parameter shadows the row position. The callback takes the
                // option index but keys selectionMap by the row position it captured.
                callback(position)
            }
        })



        // 设置PopupWindow属性
        adapter.popupWindow?.getContentView()?.measure(0, 0)
        // Measuring with 0 (UNSPECIFIED) for both sides gives the content's natural size, and the
        // popup takes that size.
        val popupWidth = adapter.popupWindow?.getContentView()?.measuredWidth ?: 0
        val popupHeight = adapter.popupWindow?.getContentView()?.measuredHeight ?: 0
        adapter.popupWindow?.width = popupWidth
        adapter.popupWindow?.height = popupHeight
        adapter.popupWindow?.isOutsideTouchable = true

        // For example, with a view at (100, 500), a popup height of 300 and density 3, x = 100 -
        // 48 = 52 and y = 500 - 300 + 24 = 224, so the bottom sits at 524.
        val location = IntArray(2)
        v.getLocationOnScreen(location)

        // 计算x坐标 - 相对点击视图左移16dp
        val x = location[0] - DisplayUtils.dpToPx(AppContext.context, 16f)

        // 计算y坐标 - popup底部位于点击视图顶部下方8dp处
        val y = (location[1] - adapter.popupWindow!!.getHeight()) + DisplayUtils.dpToPx(
            AppContext.context, 8f )

        // 设置背景
        adapter.popupWindow?.setBackgroundDrawable(ColorDrawable(0))

        // Gravity 0 places the popup at the raw screen x and y. Any exception from showing it is
        // swallowed.
        try {
            // 显示popup
            adapter.popupWindow?.showAtLocation(v, 0, x, y)
        } catch (e: Exception) {
        }
    }
}
