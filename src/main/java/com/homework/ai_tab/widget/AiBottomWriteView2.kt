/*
 * A bottom panel that reads a JSON writing-type config, hides tags whose grade list excludes the
 * current grade, and shows the rest as selectable tags with a horizontal list of sub-items.
 * Choosing a tag, through listener, swaps the sub-items and pushes a hint Triple into the shared
 * AiStateModel. setData must run before setLastEditData, because the latter maps a saved selection
 * onto the tags that setData left in typeTagAdapter. getData then reads the current tag and the
 * sub-item choices back out as JSON.
 */
package com.homework.ai_tab.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.bumptech.glide.Glide
import com.homework.ai_tab.R
import com.homework.ai_tab.adapter.AiWriteTypeItemAdapter
import com.homework.ai_tab.adapter.WriteTypeTagAdapter
import com.homework.ai_tab.bean.AiWriteTypes
import com.homework.ai_tab.bean.WriteTypeTagData
import com.homework.ai_tab.model.AiStateModel
import com.homework.ai_tab.router.AITabService
import com.homework.ai_tab.widget.tag.TagFlowLayout
import com.dradenor.gson.GsonUtils

import com.alibaba.android.arouter.launcher.ARouter

import org.json.JSONObject

class AiBottomWriteView2(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {

    /**
     * Raw config kept so setLastEditData can parse it again: setData removes hidden tags from the
     * parsed object itself, so the unfiltered list only exists in this string.
     */
    private var aiWriteDataStr: String? = null
    private var aiWriteData: AiWriteTypes? = null
    /**
     * The view must be inflated inside a ZybBaseActivity; any other context throws
     * ClassCastException when the view is constructed.
     */
    private val activity = context as ZybBaseActivity

    private val writeTitle by lazy {
        findViewById<TextView>(R.id.write_title)
    }

    private val writeIcon by lazy {
        findViewById<ImageView>(R.id.write_icon)
    }

    private val aiClose by lazy {
        findViewById<ImageView>(R.id.ai_close)
    }

    private val tagFlowLayout by lazy {
        findViewById<TagFlowLayout>(R.id.tag_flow_layout)
    }

    /**
     * Stays null until setData finds at least one tag to show, so every later use goes through a
     * null check.
     */
    private var typeTagAdapter: WriteTypeTagAdapter? = null
    /**
     * Runs when a tag is chosen. A tag with no diwenci entry leaves the header hint as it was, but
     * its types still replace the sub-item list, even when types is null.
     */
    val listener = fun (data: WriteTypeTagData?) {
        data?.diwenci?.getOrNull(0)?.let {
            ViewModelProvider(activity)
                .get(AiStateModel::class.java).apply {
                    intTextTripleState.value = Triple(
                        0,
                        activity.getString(R.string.ai_input_ask_desc_normal),
                        it
                    )
                }
        }
        typeItemAdapter?.setData(data?.types)
    }

    private val typeItemRv by lazy {
        findViewById<RecyclerView>(R.id.type_item_rv)
    }
    private var typeItemAdapter: AiWriteTypeItemAdapter? = null

    private val zwpgLl by lazy {
        findViewById<ImageView>(R.id.zwpg_ll)
    }

    /**
     * Inflation comes first because every lazy findViewById above only resolves once the layout is
     * attached.
     */
    init {
        inflate(context, R.layout.sxf_bottom_write, this)
        // The empty handler still makes the panel clickable, so touches on its blank area are
        // consumed rather than passed to views behind it.
        setOnClickListener { onDefaultClick(it) }
        zwpgLl?.setOnClickListener { onAiEntryClick(this, it) }
        aiClose?.setOnClickListener { onAiCloseClick(this, it) }

        typeItemAdapter = AiWriteTypeItemAdapter(context)
        typeItemRv?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        typeItemRv?.adapter = typeItemAdapter
    }

    /**
     * When no tag is selected, both puts receive null, and Android's JSONObject.put removes the
     * key instead of storing null. Each selectionMap entry adds its pair's first as the key and
     * second as the value, so a repeated key keeps the last value.
     */
    fun getData(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put(TYPE_TAG, typeTagAdapter?.getSelectedData()?.typeTag)
        jsonObject.put(TYPE, typeTagAdapter?.getSelectedData()?.typeTagName)

        val selectionMap = typeItemAdapter?.selectionMap
        selectionMap?.forEach {
            jsonObject.put(it.value.first, it.value.second)
        }

        return jsonObject
    }

    /**
     * Only an open sub-item popup is dismissed. Any exception from dismiss is swallowed, so a
     * keyboard change never throws from here.
     */
    fun onKeyboardHeightChanged(height: Int) {
        // 键盘高度变化时关闭子项的弹窗
        typeItemAdapter?.let {
            try {
                if (it.popupWindow?.isShowing == true) {
                    it.popupWindow?.dismiss()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 填充第一个数据
     * {"icon":"","title":"智文排格","typeTags":[{"diwenci":["开始写学科标准作文，请输入题目"],"typeTag":"学科标准","typeTagName":"学科标准","types":[{"default":"1","name":"议论文","tip":"更偏议论","type":"genre"}]},{"diwenci":["开始写命题作文，请输入题目"],"typeTag":"命题作文","typeTagName":"命题","types":[{"default":"1","name":"高考","tip":"强调点题，观点突出（华丽元素没有征文多）","type":"genre"}]},{"diwenci":["开始写征文比赛作文，输入读后感题目"],"typeTag":"征文比赛","typeTagName":"征文","types":[{"default":"1","name":"读后感","tip":"主要就是你在看了文章后的感受和评论","type":"genre"},{"name":"高考","tip":"文体结合、华丽型（可自主选择侧重：论述、描写、抒情的比例）","type":"genre"},{"name":"记叙文","tip":"真实故事，自然而然引发恰到好处的思考；文笔优美、细腻","type":"genre"},{"name":"散文","tip":"文笔优美、细腻（抒情元素多于议论）","type":"genre"}]}]}
     */
    fun setData(data: String?) {
        this.aiWriteDataStr = data
        // A null or empty string leaves the previously parsed aiWriteData in place, and the rest
        // of the method renders that.
        if (!data.isNullOrEmpty()) {
            this.aiWriteData = GsonUtils.fromJsonSafe(data, AiWriteTypes::class.java)
        }
        if (aiWriteData?.title?.isNotEmpty() == true) {
            writeTitle?.text = aiWriteData?.title
        }
        if (!aiWriteData?.icon.isNullOrEmpty()) {
            writeIcon?.let {
                Glide.with(context)
                    .load(aiWriteData?.icon)
                    .placeholder(R.drawable.sxf_chat_icon_default)
                    .error(R.drawable.sxf_chat_icon_default)
                    .dontAnimate()
                    .into(it)
            }
        }
        // 对typeTags数组进行遍历，对于每一个元素的showGradeList，要查看当前用户年级是否在列表内，如果不在列表内，要将元素从列表中移除
        val iterator = aiWriteData?.typeTags?.iterator()
        while (iterator?.hasNext() == true) {
            val writeTypeTagData = iterator.next()
            // A tag with a null or empty showGradeList is kept for every grade. For example, a
            // list holding only grade X is removed when the current grade is Y.
            if (writeTypeTagData.showGradeList?.isNotEmpty() == true) {
                if (!writeTypeTagData.showGradeList!!.contains(
                        GradeHelper.getCurrentGrade()
                    )
                ) {
                    iterator.remove()
                }
            }
        }
        // 如果aiWriteData的typeTags不为空，直接设置text和event
        if (aiWriteData?.typeTags?.isNotEmpty() == true) {
            typeTagAdapter = WriteTypeTagAdapter(context, aiWriteData?.typeTags, listener)
            tagFlowLayout?.setAdapter(typeTagAdapter)
            // --- 子项渲染 ---
            typeItemAdapter?.setData(aiWriteData?.typeTags?.getOrNull(0)?.types)
            // --- 头部渲染 ---
            ViewModelProvider(activity)
                .get(AiStateModel::class.java).apply {
                    intTextTripleState.value = Triple(
                        0,
                        activity.getString(R.string.ai_input_ask_desc_normal),
                        aiWriteData?.typeTags?.getOrNull(0)
                            ?.diwenci?.getOrNull(0) ?: activity.getString(R.string.ai_hint_content_2)
                    )
                }
        }
    }

    /**
     * 恢复最后一次记录的数据
     * {"tag":"学科标准","typeTag":"学科标准","type":"议论文","b0e4d3911e2da88a":"99","f3069885a1c13304":"初"}
     */
    fun setLastEditData(str: String?) {
        // A null or malformed string gives null, so every optString below yields null and no saved
        // tag matches.
        val lastEditData = try {
            JSONObject(str)
        } catch (e: Exception) {
            null
        }
        // Read before the config is parsed again, so this is still the grade-filtered list shown
        // on screen.
        val shownTags = typeTagAdapter?.dataList
        if (this.aiWriteDataStr.isNullOrEmpty().not()) {
            this.aiWriteData = GsonUtils.fromJsonSafe(this.aiWriteDataStr, AiWriteTypes::class.java)
        }
        // Index matching runs on the unfiltered list, so a saved tag that is now hidden can still
        // be found and detected.
        if (aiWriteData?.typeTags?.isNullOrEmpty() == false) {
            // 兼容历史逻辑，判断最后一次编辑的标签是否依旧存在
            // 存在：echo记录（年级不符时重新填充数据）
            // 不存在：采用第一个作为显示
            var index = 0
            // If no tag matches the saved typeTag, index stays 0 and isAvailable stays true. The
            // first tag shown by the tag adapter is then used.
            var isAvailable = true
            aiWriteData?.typeTags?.let { typeTags ->
                for ((i, tag) in typeTags.withIndex()) {
                    if (tag.typeTag == lastEditData?.optString("typeTag")) {
                        index = i
                        isAvailable = if (tag.showGradeList?.isNotEmpty() == true) {
                            tag.showGradeList!!.contains(
                                GradeHelper.getCurrentGrade()
                            )
                        } else {
                            true
                        }
                        break
                    }
                }
            }
            // The saved tag exists but is hidden for this grade. setData redraws the defaults, and
            // the saved answers are dropped.
            if (!isAvailable) {
                setData(aiWriteDataStr)
                return
            }
            // Map the chosen tag onto the list shown by the tag adapter.
            val chosenTag = aiWriteData?.typeTags?.getOrNull(index)?.typeTag
            // Example: the full list is [A,B,C], B is hidden, so the shown list is [A,C]. A saved
            // C sits at full index 2 and shown index 1. If it is absent from the shown list, the
            // result falls to 0.
            index = shownTags?.indexOfFirst { it.typeTag == chosenTag }?.takeIf { it >= 0 } ?: 0

            // --- tag渲染 ---
            typeTagAdapter?.let {
                it.selectedPosition = index
                it.notifyDataChanged()
            }

            val writeTypeTagData = shownTags?.getOrNull(index)

            // --- 子项渲染 ---
            typeItemAdapter?.let { adapter ->
                val types = writeTypeTagData?.types
                if (!types.isNullOrEmpty()) {
                    // Answers are attached before the items are replaced, so the adapter has them
                    // when rebinding. An empty types list leaves the previous items and answers
                    // untouched.
                    adapter.answers = lastEditData
                    adapter.items.clear()
                    adapter.items.addAll(types)
                    adapter.notifyDataSetChanged()
                }
            }
            // --- 头部渲染 ---
            ViewModelProvider(activity)
                .get(AiStateModel::class.java).apply {
                    intTextTripleState.value = Triple(
                        0,
                        activity.getString(R.string.ai_input_ask_desc_normal),
                        shownTags?.getOrNull(index)
                            ?.diwenci?.getOrNull(0) ?: activity.getString(R.string.ai_hint_content_2)
                    )
                }
        }
    }

    companion object {
        const val MODEL = "model"
        /**
         * Key names that getData writes for the selected tag and its display name.
         */
        const val TYPE_TAG = "typeTag"
        const val TYPE = "type"
        const val NUM = "num"
        const val THEM = "them"
        @JvmStatic
        fun onDefaultClick(v: View?) {
        }

        @JvmStatic
        fun onAiEntryClick(the: AiBottomWriteView2, v: View?) {
            // Sets countState to 1, then asks the AITabService obtained through ARouter to show.
            // If no service is found, navigation gives null and show is skipped.
            ViewModelProvider(the.activity).get(AiStateModel::class.java).countState.value = 1
            ARouter.getInstance().navigation(AITabService::class.java)?.show()
        }

        @JvmStatic
        fun onAiCloseClick(the: AiBottomWriteView2, v: View?) {
            // Sets the same countState value as the entry click but opens nothing.
            ViewModelProvider(the.activity).get(AiStateModel::class.java).countState.value = 1
        }
    }
}
