/*
 * Handles a tap on a function list item by hiding the holder's subtitle view and then running the
 * item's own click listener with the same view.
 */
package app.function.list

import android.view.View
import com.baidu.homework.activity.user.user_tab.func.UserKeyFuncRecyclerAdapter

class FuncItemClickListener(
    private val holder: UserKeyFuncRecyclerAdapter.ViewHolder,
    private val adapter: UserKeyFuncRecyclerAdapter,
    private val item: UserKeyFuncItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.subtitleView?.visibility = View.GONE
        // 比较结果未被使用
        item.desc == "1"
        item.onClickListener.onClick(v)
    }
}
