/*
 * Panel that shows a titled set of selectable lookup-word tags parsed from a JSON string, and
 * reports the selected tag back as JSON. setData builds a new adapter, marks the first item
 * selected and hands the adapter to the tag flow layout. getData serializes whatever item that
 * adapter reports as selected. The close button sets countState in the activity's AiStateModel to
 * 1. The view must be created with a ZybBaseActivity context, or the cast in init fails.
 */
package com.homework.ai_tab.widget

import com.homework.ai_tab.R
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.baidu.homework.activity.base.ZybBaseActivity
import com.bumptech.glide.Glide
import com.homework.ai_tab.adapter.LookupWordsTagAdapter
import com.homework.ai_tab.bean.LookupWordsData
import com.homework.ai_tab.bean.LookupWordsItemData
import com.homework.ai_tab.model.AiStateModel
import com.homework.ai_tab.widget.tag.TagFlowLayout
import com.dradenor.gson.GsonUtils
import org.json.JSONException
import org.json.JSONObject

class AiBottomLookupWordsView(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {
    private val aiClose by lazy {findViewById<ImageView>(R.id.ai_close)}
    private val tagFlowLayout by lazy {findViewById<TagFlowLayout>(R.id.lookup_words)}
    private val icon by lazy {findViewById<ImageView>(R.id.icon)}
    private val title by lazy {findViewById<TextView>(R.id.title)}
    private var lookupWordsAdapter : LookupWordsTagAdapter? = null
    private lateinit var activity: ZybBaseActivity

    init {
        activity = context as ZybBaseActivity
        inflate(context, R.layout.layout_lookup_words, this)
        setListener()
    }

    private fun setListener() {
        aiClose?.setOnClickListener {
            // Scoping the provider to the activity makes this the same AiStateModel instance that
            // other code using that activity sees.
            ViewModelProvider(activity)
                .get(AiStateModel::class.java)
                .countState
                .setValue(1)
        }
    }

    /**
     * Turns the adapter's selected item into JSON text with Gson, then parses it; if that text is
     * not a JSON object, the JSONObject constructor throws JSONException.
     */
    @Throws(JSONException::class)
    fun getData(): JSONObject {
        val model = lookupWordsAdapter?.getSelectItem()
        return JSONObject(GsonUtils.toJson(model))
    }

    fun setData(dataStr: String?) {
        // If parsing gives null, the let block is skipped and the view keeps its previous content.
        val lookupWordsData = GsonUtils.fromJsonSafe(dataStr, LookupWordsData::class.java)
        lookupWordsData?.let {
            // A null or empty title or icon leaves the current text or image as it was.
            if(!TextUtils.isEmpty(it.title)){
                title?.text = it.title
            }
            if(!TextUtils.isEmpty(it.icon)){
                icon?.let { iconView ->
                    Glide.with(context).load(it.icon)
                        .placeholder(R.drawable.default_class_head_img_icon)
                        .error(R.drawable.default_class_head_img_icon)
                        .dontAnimate()
                        .into(iconView)
                }
            }
            if (!it.content.isNullOrEmpty()) {
                // Marking the first item before the adapter is built means a freshly loaded list
                // starts with one tag already selected.
                val model: LookupWordsItemData? = it.content?.getOrNull(0)
                model?.isSelected = true
                // Each non-empty content list replaces any earlier adapter, while a null or empty
                // list keeps the old adapter and tags.
                lookupWordsAdapter = LookupWordsTagAdapter(context, it.content)
                tagFlowLayout?.setAdapter(lookupWordsAdapter)
            }
        }
    }
}
