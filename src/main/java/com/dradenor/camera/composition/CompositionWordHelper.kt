/*
 * Shows and edits the essay word-count range for the composition screen. initView binds a text
 * view and a close button, fills the text from the stored or grade-based range, and opens a popup
 * grid of all eight ranges when the text is tapped. Picking a range writes its key to
 * SearchPreference, closes the popup and refreshes the label, while the popup's dismiss listener
 * restores the title views that showChoiceView hid. getNumKey resolves the current key, and both
 * the label and the adapter's selection mark read it from there.
 */
package com.dradenor.camera.composition

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.camera.R
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.preference.SearchPreference
import com.dradenor.camera.util.CameraABUtils
import com.dradenor.camera.view.CustomPopWindow

/**
 *描述：写作文字数Helper
 */
@Keep
class CompositionWordHelper {

    private var mTvComposition: TextView? = null   //写作文字数

    private var mCloseBtn: View? = null  //关闭按钮View

    /**
     * Holds the popup from the latest showChoiceView call; it is never cleared after dismissal.
     */
    private var mPopWindow: CustomPopWindow? = null


    /**
     * Dismissal runs inside runCatching, so an exception is printed and swallowed rather than
     * reaching the click or reset caller.
     */
    private fun hidePopWindow() {
        kotlin.runCatching {
            mPopWindow?.dissmiss()
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * The label is visible only when its flag and CameraABUtils.showAI() are both true, while the
     * close button follows its flag alone; for example (true, false) shows the button and hides
     * the label whatever showAI returns.
     */
    private fun setTitleStatus(closeBtnVisibility:Boolean,compositionViewVisibility:Boolean){
        mCloseBtn?.visibility = if (closeBtnVisibility) View.VISIBLE else View.GONE

        mTvComposition?.visibility = if (compositionViewVisibility && CameraABUtils.showAI()) View.VISIBLE else View.GONE
    }

    /**
     * Builds a fresh content view, adapter and popup on each tap and replaces mPopWindow with the
     * new popup.
     */
    private fun showChoiceView(activity: Activity) {
        val contentView =
            LayoutInflater.from(activity).inflate(R.layout.layout_composition_pop_window, null)
        val recyclerView: RecyclerView = contentView.findViewById(R.id.recyclerView)
        val closeView = contentView.findViewById<TextView>(R.id.tvClose)
        recyclerView.layoutManager = GridLayoutManager(activity, 3)
        val adapter = NumAdapter()
        adapter.setModels(NumAdapter.getNumList())
        // Stores the key before refreshing the label, so getWordStr reads the key just picked.
        adapter.setOnItemClick { item: ItemModel ->
            SearchPreference.KEY_COMPOSITION_CHOICE_NUM.set(item.numKey)

            hidePopWindow()
            mTvComposition?.text = getWordStr();
        }
        recyclerView.adapter = adapter
        closeView.setOnClickListener {
            hidePopWindow()
        }

        // Pins the content to the top, start and end of a ConstraintLayout parent at full width
        // and wrapped height.
        val layoutParams =
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        contentView.layoutParams = layoutParams

        setTitleStatus(false,false)

        // If building or showing throws, the failure is discarded and the dismiss listener never
        // runs, so both title views stay hidden until initView or reset sets them again.
        kotlin.runCatching {
            //创建并显示popWindow
            mPopWindow = CustomPopWindow.PopupWindowBuilder(activity)
                .setView(contentView)
                .size(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                .enableBackgroundDark(false)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setOnDissmissListener {
                    setTitleStatus(true,true)
                }
                .create()
            // A finishing activity still gets the popup built and stored, but it is not shown;
            // otherwise it is anchored at the top of the activity's content root with no offset.
            if (!activity.isFinishing) {
                mPopWindow?.showAtLocation(activity.findViewById(android.R.id.content), Gravity.TOP, 0, 0)
            }
        }
    }

    /**
     * The view fields start null and every use is null-safe, so nothing is shown or hidden before
     * this runs.
     */
    fun initView(activity: Activity, leftView: View?) {
        mCloseBtn = leftView
        mTvComposition = activity.findViewById(R.id.tv_composition)
        setTitleStatus(true,true)

        mTvComposition?.text = getWordStr();
        mTvComposition?.setOnClickListener { showChoiceView(activity) }
    }

    /**
     * Dismisses any popup, then leaves the close button shown and the label hidden.
     */
    fun reset(){
        hidePopWindow()
        setTitleStatus(true,false)
    }

    companion object {
        /**
         * Close button of the word-count choice popup (start's ClickDispatcher, type 3): hides the popup.
         */
        fun onChoiceCloseClick(helper: CompositionWordHelper, v: View?) {
            helper.hidePopWindow()
        }

        /**
         * Prefixes a fixed label to the range, so the text reads that prefix followed by a range
         * such as 400-500.
         */
        private fun getWordStr(): String {
            return "字数" + getNumStr();
        }

        /**
         * A stored non-zero key wins, and 0 falls through to a default chosen from the grade id,
         * with unlisted ids getting NUM_KEY_5; for example, grade 4 with nothing stored gives
         * NUM_KEY_7, shown as 600-800.
         */
        fun getNumKey(): Int {
            val key = SearchPreference.KEY_COMPOSITION_CHOICE_NUM.get<Int>()
            if (key != 0)
                return key
            return when (CameraDelegateManager.getInstance().configDelegate.getGradeId()) {
                2, 3 -> NumAdapter.NUM_KEY_6
                4 -> NumAdapter.NUM_KEY_7
                5, 6, 7 -> NumAdapter.NUM_KEY_8
                11, 12 -> NumAdapter.NUM_KEY_3
                13, 14 -> NumAdapter.NUM_KEY_4
                15, 16 -> NumAdapter.NUM_KEY_5
                31, 32, 33 -> NumAdapter.NUM_KEY_8
                61, 62, 63, 64 -> NumAdapter.NUM_KEY_3
                else -> NumAdapter.NUM_KEY_5
            }
        }

        /**
         * A key outside 1 to 8, such as an unexpected stored value, falls back to the 400-500
         * label.
         */
        fun getNumStr() = when (getNumKey()) {
            NumAdapter.NUM_KEY_1 -> NumAdapter.NUM_VALUE_1
            NumAdapter.NUM_KEY_2 -> NumAdapter.NUM_VALUE_2
            NumAdapter.NUM_KEY_3 -> NumAdapter.NUM_VALUE_3
            NumAdapter.NUM_KEY_4 -> NumAdapter.NUM_VALUE_4
            NumAdapter.NUM_KEY_5 -> NumAdapter.NUM_VALUE_5
            NumAdapter.NUM_KEY_6 -> NumAdapter.NUM_VALUE_6
            NumAdapter.NUM_KEY_7 -> NumAdapter.NUM_VALUE_7
            NumAdapter.NUM_KEY_8 -> NumAdapter.NUM_VALUE_8
            else -> NumAdapter.NUM_VALUE_5
        }
    }

    data class ItemModel(val numKey: Int, val name: String)

    class NumAdapter : RecyclerView.Adapter<NumAdapter.Holder>() {

        private var mOnItemClick: ((ItemModel) -> Unit)? = null

        /**
         * setModels copies into this list and does not notify the adapter, so it has to run before
         * the adapter is attached, as showChoiceView does, or be followed by a notify call.
         */
        private val models = mutableListOf<ItemModel>()
        override fun getItemCount(): Int {
            return models.size
        }

        fun setModels(words: List<ItemModel>) {
            models.clear()
            models.addAll(words)
        }

        fun setOnItemClick(itemClick: (ItemModel) -> Unit) {
            mOnItemClick = itemClick
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_composition_num_item, parent, false)
            return Holder(view)
        }

        /**
         * Marks the cell whose key equals getNumKey(), which reads the preference again on each
         * bind, and wires the click to the callback.
         */
        override fun onBindViewHolder(holder: Holder, position: Int) {
            if (position < models.size) {
                val model = models[position];
                holder.tvNum.text = model.name
                if (model.numKey == CompositionWordHelper.getNumKey()) {

                    holder.tvNum.setSelected(true);
                }
                holder.tvNum.setOnClickListener {
                    mOnItemClick?.invoke(model)
                }
            }
        }

        class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvNum: TextView

            init {
                tvNum = itemView.findViewById(R.id.tv_num)
            }
        }

        companion object {
            const val NUM_VALUE_1 = "100-"
            const val NUM_VALUE_2 = "100-200"
            const val NUM_VALUE_3 = "200-300"
            const val NUM_VALUE_4 = "300-400"
            const val NUM_VALUE_5 = "400-500"
            const val NUM_VALUE_6 = "500-600"
            const val NUM_VALUE_7 = "600-800"
            const val NUM_VALUE_8 = "800+"

            const val NUM_KEY_DEFAULT = 0
            const val NUM_KEY_1 = 1
            const val NUM_KEY_2 = 2
            const val NUM_KEY_3 = 3
            const val NUM_KEY_4 = 4
            const val NUM_KEY_5 = 5
            const val NUM_KEY_6 = 6
            const val NUM_KEY_7 = 7
            const val NUM_KEY_8 = 8

            /**
             * Returns the eight ranges in ascending key order, which the three-column grid lays
             * out as rows of 3, 3 and 2.
             */
            fun getNumList(): List<ItemModel> {
                val list = mutableListOf<ItemModel>()
                list.add(ItemModel(NUM_KEY_1, NUM_VALUE_1))
                list.add(ItemModel(NUM_KEY_2, NUM_VALUE_2))
                list.add(ItemModel(NUM_KEY_3, NUM_VALUE_3))
                list.add(ItemModel(NUM_KEY_4, NUM_VALUE_4))
                list.add(ItemModel(NUM_KEY_5, NUM_VALUE_5))
                list.add(ItemModel(NUM_KEY_6, NUM_VALUE_6))
                list.add(ItemModel(NUM_KEY_7, NUM_VALUE_7))
                list.add(ItemModel(NUM_KEY_8, NUM_VALUE_8))
                return list
            }
        }

    }

}
