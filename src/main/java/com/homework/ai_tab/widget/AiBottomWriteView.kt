/*
 * Backs a bottom panel for picking writing options: a radio group switches between two option
 * blocks, and tapping an option row opens a popup list whose pick sets that row's label and writes
 * the chosen index back into the shared nested maps of AiDataStore. Those maps are read and
 * mutated in place: "YU_DATA" and "EN_DATA" each hold "NUM" (and for "YU_DATA" also "THEME") maps
 * carrying a "list" of strings and an "index". setData restores labels either from a JSON string
 * or from the store's saved indexes, and getData turns the current labels back into a JSONObject.
 * Closing and switching language publish values on the activity-scoped AiStateModel.
 */
package com.homework.ai_tab.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.base.AppContext
import com.homework.ai_tab.R
import com.homework.ai_tab.adapter.PopTextAdapter
import com.homework.ai_tab.bean.WriteToolData
import com.homework.ai_tab.model.AiStateModel
import com.dradenor.gson.GsonUtils
import app.display2.DisplayUtils
import store.AiDataStore
import org.json.JSONException
import org.json.JSONObject

class AiBottomWriteView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet
) :
    FrameLayout(context, attr) {
    /**
     * The constructor context is cast directly, so the view must be created with a
     * ZybBaseActivity; any other Context type throws ClassCastException when the view is built.
     */
    private var activity = context as ZybBaseActivity
    /**
     * These lazy lookups resolve on first access and depend on the layout already being inflated
     * into this view by init.
     */
    private val mIvAiWriteClose by lazy { findViewById<ImageView>(R.id.iv_ai_write_close) }
    private val mRgLanguage by lazy { findViewById<RadioGroup>(R.id.rg_write_language) }
    private val mTvAiWriteTypeYuwenZuowen by lazy { findViewById<RadioButton>(R.id.rb_yuwen_zuowen) }
    private val mTvAiWriteTypeYingyuXiezuo by lazy { findViewById<RadioButton>(R.id.rb_yingyu_xiezuo) }
    private val mLlDemandYuWrite by lazy { findViewById<LinearLayout>(R.id.ll_demand_yu_write) }
    private val mRlNumYuWords by lazy { findViewById<RelativeLayout>(R.id.rl_num_yu_words) }
    private val mTvNumberYuWord by lazy { findViewById<TextView>(R.id.tv_number_yu_word) }
    private val mRlWriteYuType by lazy { findViewById<RelativeLayout>(R.id.rl_write_yu_type) }
    private val mTvTypeWordYuContent by lazy { findViewById<TextView>(R.id.tv_type_word_yu_content) }

    private val mLlDemandEnWrite by lazy { findViewById<LinearLayout>(R.id.ll_demand_en_write) }
    private val mRlNumEnWords by lazy { findViewById<RelativeLayout>(R.id.rl_num_en_words) }
    private val mTvNumberEnWord by lazy { findViewById<TextView>(R.id.tv_number_en_word) }
    /**
     * The popup is created once and reused; its content view, list and adapter are replaced on
     * every showPopWindow call.
     */
    private var mPopWindow: PopupWindow? = null
    private var mPopRvList: RecyclerView? = null
    private var mPopAdapter: PopTextAdapter? = null

    init {
        // Inflation must come before setListener, because setListener touches the lazy views and
        // findViewById would otherwise find nothing.
        View.inflate(context, R.layout.ai_layout_bottom_write_view, this)
        setListener()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setListener() {
        // Clicks on the view itself are consumed without any action
        setOnClickListener { }
        // Writes 1 to countState of the AiStateModel shared through the activity; this view does
        // not hide itself here.
        mIvAiWriteClose.setOnClickListener {
            ViewModelProvider(activity).get(AiStateModel::class.java)
                .countState.value = 1
        }
        // Both branches publish the same Triple, so switching language only changes which option
        // block is visible and which button background is shown. The listener also runs when
        // setData calls setChecked, because RadioGroup reports those check changes.
        mRgLanguage.setOnCheckedChangeListener { view, id ->
            if (id == R.id.rb_yuwen_zuowen) {
                setChecked(mTvAiWriteTypeYuwenZuowen, true)
                setChecked(mTvAiWriteTypeYingyuXiezuo, false)
                mLlDemandYuWrite.visibility = View.VISIBLE
                mLlDemandEnWrite.visibility = View.GONE
                ViewModelProvider(activity).get(AiStateModel::class.java).intTextTripleState.value = Triple(
                    0,
                    activity.getString(R.string.ai_input_ask_desc_write),
                    activity.getString(R.string.ai_hint_content_write)
                )
            } else if (id == R.id.rb_yingyu_xiezuo) {
                setChecked(mTvAiWriteTypeYuwenZuowen, false)
                setChecked(mTvAiWriteTypeYingyuXiezuo, true)
                mLlDemandYuWrite.visibility = View.GONE
                mLlDemandEnWrite.visibility = View.VISIBLE
                ViewModelProvider(activity).get(AiStateModel::class.java).intTextTripleState.value = Triple(
                    0,
                    activity.getString(R.string.ai_input_ask_desc_write),
                    activity.getString(R.string.ai_hint_content_write)
                )
            }
        }
        mRlNumYuWords.setOnClickListener {
            // If the store has no "YU_DATA" map, null is passed on and the popup shows an empty
            // list.
            val yuMap = AiDataStore.data["YU_DATA"] as Map<String, Any>?
            showPopWindow(it, mTvNumberYuWord, yuMap?.get("NUM") as Map<String, Any>?) { index ->
                updateIndex("YU_DATA", "NUM", index)
            }
        }
        mRlWriteYuType.setOnClickListener {
            val yuMap = AiDataStore.data["YU_DATA"] as Map<String, Any>?
            showPopWindow(it, mTvTypeWordYuContent, yuMap?.get("THEME") as Map<String, Any>?) { index ->
                updateIndex("YU_DATA", "THEME", index)
            }
        }
        mRlNumEnWords.setOnClickListener {
            val enMap = AiDataStore.data["EN_DATA"] as Map<String, Any>?
            showPopWindow(it, mTvNumberEnWord, enMap?.get("NUM") as Map<String, Any>?) { index ->
                updateIndex("EN_DATA", "NUM", index)
            }
        }
    }

    private fun showPopWindow(
        anchor: View,
        target: TextView,
        data: Map<String, Any>?,
        onSelect: (Int) -> Unit
    ) {
        // Missing "index" or "list" entries fall back to 0 and an empty list.
        val index = (data?.get("index") ?: 0) as Int
        val list = (data?.get("list") ?: arrayListOf<String>()) as MutableList<String>

        if (mPopWindow == null) {
            mPopWindow = PopupWindow(activity)
        }

        // A fresh content view is inflated each time, so the previous adapter and its select
        // listener are dropped.
        val contentView = View.inflate(activity, R.layout.ai_pop_text_layout, null)
        mPopWindow?.contentView = contentView
        mPopRvList = contentView.findViewById(R.id.rv_pop_list)

        // Initialize adapter
        mPopAdapter = PopTextAdapter(list, index)

        mPopRvList?.adapter = mPopAdapter
        mPopRvList?.layoutManager = LinearLayoutManager(activity)

        // Set item click listener
        mPopAdapter?.setOnTextSelectListener(object : PopTextAdapter.OnTextSelectListener {
            // These parameters shadow the outer index. They carry the tapped position and its
            // text.
            override fun onTextSelect(index: Int, text: String) {
                // Dismiss popup
                mPopWindow?.dismiss()

                // Update target text view with selected item
                target.text = text

                // onSelect stores the index through updateIndex, so the next showPopWindow for
                // this row hands that index to the adapter.
                onSelect(index)
            }
        })

        // Measure content view
        mPopWindow?.contentView?.measure(0, 0)

        val popupWidth: Int = mPopWindow?.contentView?.measuredWidth ?: 0
        val popupHeight: Int = mPopWindow?.contentView?.measuredHeight ?: 0

        // Set popup window properties
        mPopWindow?.width = popupWidth
        mPopWindow?.height = popupHeight
        mPopWindow?.isOutsideTouchable = true

        val location = IntArray(2)
        anchor.getLocationOnScreen(location)

        // Calculate position to show the popup upwards
        val xOff = location[0] - DisplayUtils.dpToPx(AppContext.context, 16f)
        // Places the popup above the anchor with its bottom overlapping the anchor top by 8dp. For
        // example, with anchor top y=1200, popup height 400 and 8dp=24px, yOff is 824 and the
        // bottom lands at 1224; xOff likewise shifts 16dp left.
        val yOff = location[1] - mPopWindow!!.height +
                DisplayUtils.dpToPx(AppContext.context, 8f)

        // Set background drawable for popup window (transparent)
        mPopWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Any exception from showAtLocation is swallowed, leaving the popup unshown.
        try {
            // Show the popup window above the anchor view
            mPopWindow?.showAtLocation(anchor, Gravity.NO_GRAVITY, xOff, yOff)
        } catch (e: Exception) {
            // ignored
        }
    }


    /**
     * 恢复之前选中的条目
     */
    private fun initCheckedBtn() {
        // Restores the three labels from the store's saved indexes. The theme uses themeIndex()
        // rather than indexOf. An out-of-range index yields an empty label, but that index is
        // still written back.
        val dataMap = AiDataStore.data
        var index = AiDataStore.indexOf("YU_DATA")
        //再恢复做选中的语文语文、字数、作文主题
        val yuMap = dataMap["YU_DATA"] as Map<String, Any>?
        val numMap = yuMap?.get("NUM") as Map<String, Any>?
        val numList = numMap?.get("list") as List<String>?
        var str = numList?.getOrNull(index) ?: ""
        mTvNumberYuWord.text = str
        // Writes the same index back through updateIndex, which creates the "NUM" map if it is
        // missing.
        updateIndex("YU_DATA", "NUM", index)
        index = AiDataStore.themeIndex()
        val themeMap = yuMap?.get("THEME") as Map<String, Any>?
        val themeList = themeMap?.get("list") as List<String>?
        str = themeList?.getOrNull(index) ?: ""
        mTvTypeWordYuContent.text = str
        updateIndex("YU_DATA", "THEME", index)
        index = AiDataStore.indexOf("EN_DATA")
        //恢复英语写作，字数
        val enMap = dataMap["EN_DATA"] as Map<String, Any>?
        val enNumMap = enMap?.get("NUM") as Map<String, Any>?
        val enNumList = enNumMap?.get("list") as List<String>?
        str = enNumList?.getOrNull(index) ?: ""
        mTvNumberEnWord.text = str
        updateIndex("EN_DATA", "NUM", index)
    }

    /**
     * Keeps the radio state and the checked or unchecked background drawable in step.
     */
    private fun setChecked(btn: RadioButton, isChecked: Boolean) {
        if (isChecked) {
            btn.isChecked = true
            btn.background = ContextCompat.getDrawable(context, R.drawable.ai_bg_checked_radio_btn)
        } else {
            btn.isChecked = false
            btn.background =
                ContextCompat.getDrawable(context, R.drawable.ai_bg_unchecked_radio_btn)
        }
    }

    @Throws(JSONException::class)
    fun getData(): JSONObject {
        val jsonObject = JSONObject()
        // When no button is checked, checkedRadioButtonId matches neither branch and an empty
        // JSONObject is returned.
        when (mRgLanguage.checkedRadioButtonId) {
            R.id.rb_yuwen_zuowen -> {
                jsonObject.put("typeTag", "chinese")
                jsonObject.put("type", mTvAiWriteTypeYuwenZuowen.text)
                jsonObject.put("num", mTvNumberYuWord.text)
                // The "them" key is only written for the "chinese" tag. These literal keys equal
                // the companion constants.
                jsonObject.put("them", mTvTypeWordYuContent.text)
            }

            R.id.rb_yingyu_xiezuo -> {
                jsonObject.put("typeTag", "english")
                jsonObject.put("type", mTvAiWriteTypeYingyuXiezuo.text)
                jsonObject.put("num", mTvNumberEnWord.text)
            }
        }
        return jsonObject
    }

    /**
     * The height argument is ignored: any keyboard height change closes an open popup.
     */
    fun onKeyboardHeightChanged(height: Int) {
        dismissPopWindow()
    }

    private fun dismissPopWindow() {
        try {
            if (mPopWindow != null && mPopWindow!!.isShowing) {
                mPopWindow?.dismiss()
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * 根据入参恢复上一状态，如果没有入参表示重新录入
     *   {
     *        "typeTag": AiBottomWriteView.Companion.CHINESE,
     *        "type":  "作文",
     *        "num": "" // 选择单位格式 "100个字"
     *        "them": "" // 语文作文主题
     *   }
     */
    @SuppressLint("SetTextI18n")
    fun setData(data: String?) {
        // A null or empty string resets to the first button and the stored defaults. Checking the
        // button also fires the group listener, which shows the matching option block.
        if (data.isNullOrEmpty()) {
            setChecked(mTvAiWriteTypeYuwenZuowen, true)
            setChecked(mTvAiWriteTypeYingyuXiezuo, false)
            initCheckedBtn()
        } else {
            // If parsing gives null or a typeTag equal to neither constant, neither branch runs
            // and the view keeps its current state.
            val toolData = GsonUtils.fromJsonSafe(data, WriteToolData::class.java)
            if (toolData?.typeTag == CHINESE) { // 语文
                setChecked(mTvAiWriteTypeYuwenZuowen, true)
                setChecked(mTvAiWriteTypeYingyuXiezuo, false)
                // Starts from the stored index, and the loop overrides it with the last position
                // whose text equals toolData.num. For example, list ["a","b","c"] with num "b"
                // gives 1; with no match, the stored index stays.
                var index = AiDataStore.indexOf("YU_DATA")
                //再恢复做选中的语文语文、字数、作文主题
                val yuMap = AiDataStore.data["YU_DATA"] as Map<String, Any>?
                val numMap = yuMap?.get("NUM") as Map<String, Any>?
                val list = numMap?.get("list") as List<String>?
                list?.withIndex()?.forEach { wd ->
                    if (wd.value == toolData?.num) {
                        index = wd.index
                    }
                }
                val str = list?.getOrNull(index) ?: ""
                mTvNumberYuWord.text = str
                updateIndex("YU_DATA", "NUM", index)
                // The theme uses the same match-or-keep rule, starting from themeIndex() and
                // comparing against toolData.them.
                index = AiDataStore.themeIndex()
                val themeMap = yuMap?.get("THEME") as Map<String, Any>?
                val themeList = themeMap?.get("list") as List<String>?
                themeList?.withIndex()?.forEach { wd ->
                    if (wd.value == toolData?.them) {
                        index = wd.index
                    }
                }
                val themStr = themeList?.getOrNull(index) ?: ""
                mTvTypeWordYuContent.text = themStr
                updateIndex("YU_DATA", "THEME", index)
            } else if (toolData?.typeTag == ENGLISH) { // 英语
                setChecked(mTvAiWriteTypeYuwenZuowen, false)
                setChecked(mTvAiWriteTypeYingyuXiezuo, true)
                // Only the count is restored for "EN_DATA"; it has no theme entry here.
                var index = AiDataStore.indexOf("EN_DATA")
                val yuMap = AiDataStore.data["EN_DATA"] as Map<String, Any>?
                val numMap = yuMap?.get("NUM") as Map<String, Any>?
                val list = numMap?.get("list") as List<String>?
                list?.withIndex()?.forEach { wd ->
                    if (wd.value == toolData.num) {
                        index = wd.index
                    }
                }
                val str = list?.getOrNull(index) ?: ""
                mTvNumberEnWord.text = str
                updateIndex("EN_DATA", "NUM", index)
            }
        }
    }

    /**
     * Changes the store only when the top-level value is a MutableMap. If the nested value is
     * missing or not a MutableMap, it is replaced by a new map holding only "index", without any
     * "list".
     */
    fun updateIndex(topLevelKey: String, nestedKey: String, newIndex: Int) {
        val dataMap = AiDataStore.data[topLevelKey] as? MutableMap<String, Any>
        if (dataMap != null) {
            val updateDataMap = dataMap[nestedKey] as? MutableMap<String, Any> ?: mutableMapOf()
            updateDataMap["index"] = newIndex
            dataMap[nestedKey] = updateDataMap
        }
    }

    companion object {
        /**
         * These keys match those written by getData and read into WriteToolData by setData. THEM
         * is only used for the "chinese" tag.
         */
        const val TYPE_TAG = "typeTag" // 写作类型标识（chinese,english）

        const val CHINESE = "chinese" // 语文
        const val ENGLISH = "english" // 英语

        const val TYPE = "type" // 写作类型
        const val NUM = "num" // 字数
        const val THEM = "them" // 语文主题作文、英语写作没有这个字段
    }


}
