/*
 * Shows prefix-matched English word suggestions in place of a translate bar, reading them from a
 * SQLite word database. Text given to setAiTransText goes into a shared flow collected on the
 * activity's lifecycle scope. Each distinct, non-blank value is looked up on the IO dispatcher,
 * and flatMapLatest drops results for text that has since been replaced. A result is applied only
 * if it still equals transQuery and the view is visible; it then fills the adapter and swaps the
 * suggestion list for the translate container. The list is inflated lazily from a ViewStub under
 * rootView, so setOnItemClickListener must run first, and the shared database handle is closed on
 * detach.
 */
package com.homework.ai_tab.widget

import com.homework.ai_tab.R
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.display2.DisplayUtils
import app.support.DebugLogger
import app.support.EnglishWordsDatabase
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.common.utils.DeviceUtils
import com.homework.ai_tab.adapter.AiTranslateSugAdapter
import com.homework.ai_tab.bean.AiTransSugModel
import com.homework.ai_tab.model.AiStateModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class AiBottomTranslateView(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {
    private var aiTransItemClickListener: ItemClickListener? = null
    /**
     * The unchecked cast means the view can only be created from a ZybBaseActivity; any other
     * context throws ClassCastException here.
     */
    private var activity: ZybBaseActivity = context as ZybBaseActivity
    private val aiTransContainer: ConstraintLayout? by lazy {
        findViewById(R.id.search_tab_ai_translate_container)
    }
    private val aiTransClose: ImageView? by lazy {
        findViewById(R.id.search_tab_ai_translate_close)
    }
    private var aiTransWordsCl: ConstraintLayout? = null
    private var transRv: RecyclerView? = null
    internal var sugAdapter: AiTranslateSugAdapter? = null
    private var rootView: View? = null
    /**
     * It has no replay, so text emitted before the collector in initView subscribes is not
     * delivered.
     */
    private val stateFlow = MutableSharedFlow<String>()

    var gradeType = -1

    /**
     * Holds the latest requested text; the collector discards any result whose query no longer
     * equals it.
     */
    internal var transQuery: String? = ""

    init {
        inflate(context, R.layout.ai_translate_view, this)
        initView()
    }

    private fun initRv() {
        // Inflates the stub only once, and only if rootView is set; while rootView is null this
        // stays null and the next showRv(true) tries again.
        if (aiTransWordsCl == null) {
            aiTransWordsCl =
                rootView?.findViewById<ViewStub>(R.id.search_tab_ai_translate_words)?.inflate() as? ConstraintLayout
            aiTransWordsCl?.isVisible = false
            aiTransWordsCl?.setOnClickListener(::onRvClick)
            transRv = aiTransWordsCl?.findViewById(R.id.search_tab_ai_translate_sug_rv)
            transRv?.adapter = sugAdapter
            transRv?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        }
    }

    private fun initView() {
        setOnClickListener(::onTranslateClick)
        aiTransClose?.setOnClickListener { onMidaRioClick(this, it) }
        activity.lifecycle.coroutineScope.launch {
            // Repeated identical text is not queried twice, but blanks still pass this step, so
            // "ap", "", "ap" queries "ap" again.
            stateFlow
                .distinctUntilChanged()
                .filter { it.isNotBlank() }
                .flatMapLatest {
                // The lookup blocks, so it runs on the IO dispatcher; the pair keeps the query so
                // the collector can match it against transQuery.
                flow { emit(Pair(it, queryWords(it))) }.flowOn(Dispatchers.IO)
            }.flowOn(Dispatchers.Main).collect {
                // Drops stale or hidden results, for example a result for "ap" that arrives after
                // the user has typed "app".
                if (!transQuery.isNullOrEmpty() && isVisible
                    && transQuery == it.first
                ) {
                    sugAdapter?.let { adapter ->
                        val query = it.first
                        val words = it.second
                        // An empty result leaves the previous items in the adapter, but
                        // showRv(false) below still hides the list.
                        if (query.isNotEmpty() && words.isNotEmpty()) {
                            adapter.items.clear()
                            adapter.items.addAll(words)
                            adapter.query = query
                            adapter.notifyDataSetChanged()
                        }
                    }
                    showRv(it.second.isNotEmpty())
                }
            }
        }
        sugAdapter = AiTranslateSugAdapter(context)
    }

    fun setAiTransText(text: String?) {
        transQuery = text
        if (text.isNullOrEmpty()) {
            // Empty text hides and clears the list at once, because the blank filter stops it from
            // ever reaching the collector.
            showRv(false, true)
        }
        activity.lifecycle.coroutineScope.launch {
            stateFlow.emit(text ?: "")
        }
    }

    private fun queryWords(word: String): List<AiTransSugModel> {
        val startTime = System.currentTimeMillis()
        val datas = mutableListOf<AiTransSugModel>()
        // Reuse the open words database, or open it read-only when the file exists
        val db: SQLiteDatabase? = if (EnglishWordsDatabase.database?.isOpen == true) {
            EnglishWordsDatabase.database
        } else if (File(EnglishWordsDatabase.dbPath).exists()) {
            try {
                EnglishWordsDatabase.database =
                    SQLiteDatabase.openDatabase(EnglishWordsDatabase.dbPath, null, SQLiteDatabase.OPEN_READONLY)
            } catch (e: Exception) {
            }
            if (EnglishWordsDatabase.database?.isOpen == true) EnglishWordsDatabase.database else null
        } else {
            null
        }
        if (db != null) {
            var cursor: Cursor? = null
            try {
                // Binds the word as a prefix pattern, so "ap" becomes "ap%", and returns at most
                // 15 rows in ascending order.
                cursor = db.rawQuery(
                    "select * from englishwords  WHERE word LIKE ? ORDER BY word ASC limit 15", arrayOf(
                        "$word%"
                    )
                )
                while (cursor.moveToNext()) {
                    val wordTmp = cursor.getString(cursor.getColumnIndex("word"))
                    val meaning = cursor.getString(cursor.getColumnIndex("meaning"))
                    datas.add(AiTransSugModel(wordTmp, meaning))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    // Any error while querying only prints a stack trace, so the method returns
                    // whatever rows were read before the failure.
                    cursor?.close()
                } catch (e: Exception) {
                }
            }
            // The elapsed time is logged only when a database was available.
            val endTime = System.currentTimeMillis()
            DebugLogger.debugLog("EnglishWords", (endTime - startTime).toString())

        }
        return datas
    }

    /**
     * isClear has an effect only when hiding; showing first makes sure the stub has been inflated.
     */
    private fun showRv(isShowList: Boolean, isClear: Boolean = false) {
        if (isShowList) {
            initRv()
            DebugLogger.openAiTab("IOM_267")
            aiTransWordsCl?.isVisible = true
            aiTransContainer?.isVisible = false
        } else {
            aiTransWordsCl?.isVisible = false
            aiTransContainer?.isVisible = true
            if (isClear) {
                sugAdapter?.let { adapter ->
                    adapter.items.clear()
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    companion object {
        // Intentionally empty; setting the listener makes the view consume clicks.
        private fun onTranslateClick(view: View) {

        }

        private fun onMidaRioClick(view: AiBottomTranslateView, view1: View) {
            // Closing does not hide anything here; it only sets countState on the activity-scoped
            // AiStateModel to 1.
            ViewModelProvider(view.activity)[AiStateModel::class.java].countState.value = 1
        }

        // Intentionally empty; setting the listener makes the view consume clicks.
        private fun onRvClick(view: View) {

        }
    }

    fun onKeyboardHeightChanged(height: Int) {
        if (height > 0) {
            // Before initRv has run, transRv is null, so lp is null and the max height is left
            // unchanged.
            val lp = transRv?.layoutParams as ConstraintLayout.LayoutParams?
            val dm = DeviceUtils.getDisplayMetrics(context)
            // With a 2000 px screen, a 1000 px keyboard and 164 dp equal to 492 px at density 3,
            // the result is 508 px, which is raised to the 600 px minimum.
            var dstHeight = (dm.heightPixels - height
                    - DisplayUtils.dpToPx(164f))
            val minHeight = DisplayUtils.dpToPx(200f)
            if (dstHeight < minHeight) {
                dstHeight = minHeight
            }
            lp?.matchConstraintMaxHeight = dstHeight
            transRv?.layoutParams = lp
        }
    }

    interface ItemClickListener {
        fun onItemClick(pos: Int, data: String?)
    }

    /**
     * The database is shared through EnglishWordsDatabase; clearing the reference makes queryWords
     * reopen it from dbPath the next time it runs.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val db = EnglishWordsDatabase.database
        if (db != null && db.isOpen) {
            EnglishWordsDatabase.database?.close()
        }
        EnglishWordsDatabase.database = null
    }

    /**
     * This sets rootView, which initRv needs in order to find the ViewStub, so calling it late
     * keeps the list from appearing.
     */
    fun setOnItemClickListener(view: View, itemClickListener: ItemClickListener) {
        this.rootView = view
        this.aiTransItemClickListener = itemClickListener
        sugAdapter?.listener = itemClickListener
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Only GONE clears the suggestions; INVISIBLE keeps the adapter items.
        if (GONE == visibility) {
            showRv(false, isClear = true)
        }
    }

    fun showKB(isKbShow: Boolean) {
        if (isKbShow) {
            // The list shows only while the keyboard is up and the adapter already has items;
            // otherwise the translate container is shown.
            if (sugAdapter?.itemCount ?: 0 > 0) {
                showRv(true)
            } else {
                showRv(false)
            }
        } else {
            showRv(false)
        }
    }
}
