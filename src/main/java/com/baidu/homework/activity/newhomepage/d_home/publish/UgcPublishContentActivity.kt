/*
 * Hosts the post-composing screen: a horizontal photo list, a title and body input, topics, two
 * send buttons and a switch stored under KEY_UGC_PUBLISH_AI_SWITCH. Launcher packs the selection,
 * collection type, draft JSON and default topic into an Intent. onCreate reads them back, caps the
 * selection at 18 items, mirrors it into resultBundle, then runs initViews, initRecyclerView and
 * bindActions in that order. Listener objects built around this activity are registered there.
 * onActivityResult later swaps the selection or the first item's path and pushes the change to the
 * adapter.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R
import com.baidu.homework.activity.base.BaseActivity
import com.baidu.homework.activity.homework.HomeworkPreference
import com.baidu.homework.activity.web.keyboard.KeyboardHeightProvider
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.utils.PreferenceUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.zhihu.matisse.community.CommunityTopicInfo
import com.zhihu.matisse.internal.entity.Item
import com.dradenor.gson.GsonUtils
import app.display2.DisplayUtils
import app.stat2.StatisticsLogger
import java.util.ArrayList

class UgcPublishContentActivity : BaseActivity() {

    /**
     * Static bridges let other classes reach private members. Every method here first hands its
     * call to PatchProxy. When that reports the call as supported, its result is returned and the
     * method body is skipped.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * One shared Launcher instance, so callers need not build their own.
         */
        @JvmField
        val launcher: Launcher = Launcher()

        @JvmStatic
        fun isAiSwitchOn(activity: UgcPublishContentActivity): Boolean {
            val result = PatchProxy.proxy(arrayOf(activity), null, changeQuickRedirect, true, 4563, arrayOf(UgcPublishContentActivity::class.java), Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return activity.isAiSwitchEnabled()
        }

        @JvmStatic
        fun topicController(activity: UgcPublishContentActivity): BottomTopicController {
            val result = PatchProxy.proxy(arrayOf(activity), null, changeQuickRedirect, true, 4560, arrayOf(UgcPublishContentActivity::class.java), BottomTopicController::class.java)
            if (result.isSupported) {
                return result.result as BottomTopicController
            }
            return activity.getTopicController()
        }

        @JvmStatic
        fun setExpanded(activity: UgcPublishContentActivity, expanded: Boolean) {
            // The Boolean is passed to PatchProxy as a byte, 1 for true and 0 for false, with
            // Boolean's primitive class as its declared type.
            if (PatchProxy.proxy(arrayOf(activity, if (expanded) 1.toByte() else 0.toByte()), null, changeQuickRedirect, true, 4561, arrayOf(UgcPublishContentActivity::class.java, Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
                return
            }
            activity.setExpanded(expanded)
        }
    }

    class Launcher {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Uses startActivityForResult, so the caller receives this screen's result under
         * requestCode. The extra keys below must match the ones onCreate reads; renaming one side
         * breaks the hand-off.
         */
        fun startActivity(
            activity: Activity,
            items: ArrayList<Item>,
            collectionType: Int,
            inputInfo: String?,
            defaultTopic: CommunityTopicInfo?,
            requestCode: Int
        ) {
            if (PatchProxy.proxy(
                    arrayOf(activity, items, collectionType, inputInfo, defaultTopic, requestCode), this, changeQuickRedirect, false, 4564,
                    arrayOf(Activity::class.java, ArrayList::class.java, Int::class.javaPrimitiveType, String::class.java, CommunityTopicInfo::class.java, Int::class.javaPrimitiveType),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            val intent = Intent(activity, UgcPublishContentActivity::class.java)
            intent.putParcelableArrayListExtra("extra_items", items)
            intent.putExtra("extra_collection_type", collectionType)
            intent.putExtra("extra_input_info", inputInfo)
            // onCreate reads this back with getSerializableExtra and a safe cast, so anything that
            // is not a CommunityTopicInfo arrives as null.
            intent.putExtra("extra_input_default_topic", defaultTopic)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private lateinit var photoRecyclerView: RecyclerView

    /**
     * The lateinit views are assigned only in initViews. Touching any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var titleInput: EditText
    lateinit var contentInput: EditText
    private lateinit var headSendButton: TextView
    private lateinit var bottomSendButton: TextView
    private lateinit var iconAiCompliance: ImageView
    lateinit var titleClearIcon: ImageView
    lateinit var titleTextCount: TextView

    private lateinit var backIcon: ImageView

    lateinit var topicRecyclerView: RecyclerView

    private var photoItemDecoration: PhotoItemDecoration? = null

    /**
     * Holds "state_selection" and "state_collection_type". It is rebuilt from selectedItems and
     * collectionType in onCreate and onActivityResult.
     */
    @JvmField
    val resultBundle = Bundle()

    /**
     * A value of 2 picks the taller photo heights in getPhotoHeight. It is also given to the
     * adapter when the adapter is built.
     */
    internal var collectionType = 0

    private var adapter: PublishContentListAdapter? = null

    /**
     * Capped at 18 items on both paths that fill it. It is cleared and refilled, never reassigned.
     */
    internal val selectedItems: ArrayList<Item> = arrayListOf()

    /**
     * JSON of a saved draft. initData emptifies it once parsing finishes without throwing.
     */
    private var inputInfo: String = ""

    private var defaultTopic: CommunityTopicInfo? = null

    /**
     * Built on first access, and it reads topicRecyclerView at that moment. The first
     * getTopicController call must therefore come after initViews assigns that view.
     */
    private val topicController = lazy {
        BottomTopicController(this, topicRecyclerView)
    }

    /**
     * Back key presses are swallowed. super is not called, so the system back action does not
     * finish the activity.
     */
    override fun onBackPressed() {
        // do nothing
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4547, arrayOf(), Void.TYPE).isSupported) return
        super.onResume()
        // Logs the event on every resume, not only the first.
        StatisticsLogger.logEvent("F5D_045", 100)
    }

    /**
     * Runs before initData, so topics from a draft are applied after the default topic is set. A
     * null defaultTopic passes null on to initViewsWithDefaultTopic.
     */
    private fun initTopicViews() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4540, arrayOf(), Void.TYPE).isSupported) return
        val controller = getTopicController()
        val defaultTopic = defaultTopic?.toPublishTopic()
        controller.initViewsWithDefaultTopic(defaultTopic)
        controller.setMarker(UgcPublishTopicDialogListener(this))
    }

    private fun initData() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4541, arrayOf(), Void.TYPE).isSupported) return
        // An empty inputInfo means there is no draft, and the inputs keep their layout defaults.
        if (inputInfo.isNotEmpty()) {
            try {
                val bean = GsonUtils.fromJsonSafe(inputInfo, SavedPublishContentBean::class.java)
                if (bean != null) {
                    titleInput.setText(bean.title)
                    if (titleInput.text.isNotEmpty()) {
                        // A non-empty title is shown bold, an empty one in the regular face.
                        titleInput.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        titleInput.typeface = Typeface.DEFAULT
                    }
                    contentInput.setText(bean.content)
                    getTopicController().setTopics(bean.topics)
                    // A draft whose isAiCompliance is null writes false to the preference,
                    // overwriting any earlier value.
                    PreferenceUtils2.setBoolean(HomeworkPreference.KEY_UGC_PUBLISH_AI_SWITCH, bean.isAiCompliance ?: false)
                }
                // Reached even when the bean is null. If parsing throws, inputInfo keeps its text.
                inputInfo = ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The adapter needs collectionType from onCreate. updateItems(0, selectedItems) loads the
     * selection capped there.
     */
    private fun initRecyclerView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4548, arrayOf(), Void.TYPE).isSupported) return
        adapter = PublishContentListAdapter(this, collectionType)
        photoItemDecoration = PhotoItemDecoration(false)
        photoRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        photoRecyclerView.adapter = adapter
        photoItemDecoration?.let {
            photoRecyclerView.addItemDecoration(it)
        }
        adapter?.updateItems(0, selectedItems)
    }

    private fun initViews() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4539, arrayOf(), Void.TYPE).isSupported) return

        // Every view is looked up before any helper runs, because the helpers read these lateinit
        // fields.
        photoRecyclerView = findViewById(R.id.photo_list)
        titleInput = findViewById(R.id.title_edit)
        contentInput = findViewById(R.id.content_edit)
        headSendButton = findViewById(R.id.send)
        bottomSendButton = findViewById(R.id.send_bottom)
        iconAiCompliance = findViewById(R.id.iv_ai_compliance)
        titleClearIcon = findViewById(R.id.close)
        titleTextCount = findViewById(R.id.title_text_count)
        backIcon = findViewById(R.id.back)
        topicRecyclerView = findViewById(R.id.topic_recycleview)

        initTopicViews()
        initData()
        // Runs after initData, so a title restored from a draft already enables sending.
        refreshSendButtons()
        // An empty title shows "0/20". Otherwise the remaining count shows: a 5-character title
        // gives "15".
        titleTextCount.text = if (titleInput.length() == 0) "0/20" else (20 - titleInput.length()).toString()
        titleClearIcon.visibility = View.GONE
        KeyboardHeightProvider.bindPhotoRecyclerView(this, UgcPublishKeyboardListener(this))
    }

    private fun bindActions() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4544, arrayOf(), Void.TYPE).isSupported) return
        // Text changes in either input go to listener objects that hold this activity.
        titleInput.addTextChangedListener(VipBannerClickListener(this))
        contentInput.addTextChangedListener(RawResourceHelper(this))
        titleInput.onFocusChangeListener = TitleFocusChangeListener(this)
        // The same listener instance serves both send buttons.
        val clickListener = ViewClickDispatcher(this, 0)
        val clickListener2 = UgcPublishClickListener(this, 0)
        titleClearIcon.setOnClickListener(PublishClickListener2(this, 0))
        headSendButton.setOnClickListener(clickListener)
        bottomSendButton.setOnClickListener(clickListener)
        iconAiCompliance.setOnClickListener(clickListener2)
        backIcon.setOnClickListener(MixedActionClickListener(this, 0))
        // Relies on initRecyclerView having run. With a null adapter the listeners would be skipped
        // silently. A picture's tap opens its preview; the add cell's returns to the album.
        adapter?.coverEditLauncher = CoverEditLauncher(this).also { adapter?.contentClickListener = it }
    }

    /**
     * Expanded uses the compact photo height and shows the top send button. The bottom button
     * becomes INVISIBLE, so it still takes up layout space. Collapsed reverses this, and the top
     * button becomes GONE.
     */
    private fun setExpanded(expanded: Boolean) {
        if (PatchProxy.proxy(arrayOf(if (expanded) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 4542, arrayOf(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) return

        if (expanded) {
            val lp = photoRecyclerView.layoutParams
            val h = getPhotoHeight(collectionType, true)
            lp.height = h
            photoRecyclerView.layoutParams = lp
            adapter?.setCompact(true)
            headSendButton.visibility = View.VISIBLE
            getTopicController().setBottomSpaceVisible(true)
            bottomSendButton.visibility = View.INVISIBLE
            photoItemDecoration?.useSmallSpacing = true
            // Existing items keep their old offsets until decorations are invalidated, so the
            // spacing change would not show without this.
            photoRecyclerView.invalidateItemDecorations()
        } else {
            val lp = photoRecyclerView.layoutParams
            val h = getPhotoHeight(collectionType, false)
            lp.height = h
            photoRecyclerView.layoutParams = lp
            adapter?.setCompact(false)
            headSendButton.visibility = View.GONE
            getTopicController().setBottomSpaceVisible(false)
            bottomSendButton.visibility = View.VISIBLE
            photoItemDecoration?.useSmallSpacing = false
            photoRecyclerView.invalidateItemDecorations()
        }
    }

    /**
     * Returns pixels. Expanded (visible) gives 104dp for collection type 2 and 48dp otherwise;
     * collapsed gives 120dp or 86dp. For example, type 1 collapsed returns dpToPx(86f).
     */
    private fun getPhotoHeight(collectionType: Int, visible: Boolean): Int {
        val result = PatchProxy.proxy(arrayOf(if (visible) 1.toByte() else 0.toByte(), collectionType), this, changeQuickRedirect, false, 4543, arrayOf(Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        val h = if (visible) {
            if (2 == collectionType) 104 else 48
        } else {
            if (2 == collectionType) 120 else 86
        }
        return DisplayUtils.dpToPx(AppContext.context, h.toFloat())
    }

    /**
     * Both buttons switch together. They are enabled, with the active backgrounds, only while the
     * title has text; a body alone does not enable them.
     */
    fun refreshSendButtons() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4549, arrayOf(), Void.TYPE).isSupported) return
        val isTitleNotEmpty = isTitleNotEmpty()
        val backgroundRes = if (isTitleNotEmpty) R.drawable.send_button_background_red_center else R.drawable.send_button_background_red_center_disabled
        val backgroundTopRes = if (isTitleNotEmpty) R.drawable.send_button_background_red_top else R.drawable.send_button_background_red_top_disabled
        headSendButton.setBackgroundResource(backgroundTopRes)
        bottomSendButton.setBackgroundResource(backgroundRes)
        headSendButton.isEnabled = isTitleNotEmpty
        bottomSendButton.isEnabled = isTitleNotEmpty
    }

    internal fun isTitleNotEmpty(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4550, arrayOf(), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return titleInput.text.isNotEmpty()
    }

    /**
     * Reads the preference that initData may have written from a draft.
     */
    private fun isAiSwitchEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4552, arrayOf(), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return PreferenceUtils2.getBoolean(HomeworkPreference.KEY_UGC_PUBLISH_AI_SWITCH)
    }

    /**
     * Every outside access goes through here, so the lazy controller is built once and then
     * reused.
     */
    private fun getTopicController(): BottomTopicController {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4537, arrayOf(), BottomTopicController::class.java)
        if (result.isSupported) {
            return result.result as BottomTopicController
        }
        return topicController.value
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK. Cancelled or failed results leave all state untouched.
        if (resultCode != -1) {
            return
        }
        if (9998 == requestCode) {
            if (data != null) {
                val bundle = data.getBundleExtra("extra_multi_result_bundle")
                // Falls back to 1 when the extra is missing, whereas onCreate falls back to 0.
                collectionType = data.getIntExtra("extra_collection_type", 1)
                // If the bundle or its list is missing, the selection stays as it was, but
                // resultBundle is still rebuilt below.
                bundle?.getParcelableArrayList<Item>("state_selection")?.let {
                    selectedItems.clear()
                    // The same 18-item cap as onCreate. For example, 25 returned items keep only
                    // the first 18.
                    if (it.size > 18) {
                        selectedItems.addAll(it.subList(0, 18))
                    } else {
                        selectedItems.addAll(it)
                    }
                    adapter?.updateItems(0, selectedItems)
                }
                // resultBundle always mirrors the current selection and collection type. It is
                // rebuilt after every change.
                resultBundle.run {
                    clear()
                    putParcelableArrayList("state_selection", selectedItems)
                    putInt("state_collection_type", collectionType)
                }
            }
        } else if (9996 == requestCode && data != null) {
            val str = data.getStringExtra("VIDEO_COVER_RESULT")
            if (!str.isNullOrEmpty()) {
                // Only the first item's path is replaced. With an empty selection nothing changes,
                // yet the first cell is still notified.
                selectedItems.getOrNull(0)?.apply {
                    path = str
                }
                adapter?.notifyItemChanged(0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 4538, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ugc_publish_content_activity_layout)
        val intent = getIntent()
        // A missing extra leaves selectedItems empty rather than null.
        val selectedItemCollection = intent.getParcelableArrayListExtra<Item>("extra_items")
        if (selectedItemCollection != null) {
            // Taking subList(0, 18) from 30 incoming items adds the first 18.
            if (selectedItemCollection.size > 18) {
                selectedItems.addAll(selectedItemCollection.subList(0, 18))
            } else {
                selectedItems.addAll(selectedItemCollection)
            }
        }
        collectionType = intent.getIntExtra("extra_collection_type", 0)
        // A missing extra becomes an empty string, which initData treats as having no draft.
        inputInfo = intent.getStringExtra("extra_input_info").orEmpty()
        defaultTopic = (intent.getSerializableExtra("extra_input_default_topic") as? CommunityTopicInfo)
        defaultTopic?.toString()
        selectedItems.forEach { it.toString() }
        // Filled before any view setup, so resultBundle is valid even if the user never changes
        // the selection.
        resultBundle.run {
            clear()
            putParcelableArrayList("state_selection", selectedItems)
            putInt("state_collection_type", collectionType)
        }
        // The order matters. Views must exist before the recycler is set up, and the adapter must
        // exist before bindActions attaches its listeners.
        initViews()
        initRecyclerView()
        bindActions()
    }
}
