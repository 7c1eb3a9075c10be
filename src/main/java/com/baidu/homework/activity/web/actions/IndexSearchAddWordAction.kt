/*
 * Records a text search sent from a web page in two places. The first is a JSON list of recent
 * words kept in preferences; the second is a search record saved on a background task, except for
 * some sources. onAction drops empty text, then updates the word list before building the record.
 * The record holds the text, an sid, the server time, a packed type derived from the source and
 * the user id. It also gets a pid when the page sent image data.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import android.text.TextUtils
import pid.PidGenerator
import app.nps.NpsLogger
import app.search.cache.SearchRecordCache
import app.search.cache2.ImgDataModel
import com.baidu.android.db.model.SearchRecordModel
import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.activity.user.BitUtils
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.TimeUtils
import com.google.gson.reflect.TypeToken
import com.dradenor.annotation.FeAction
import com.dradenor.gson.GsonUtils
import com.dradenor.parent.utils.ImageUtil
import com.baidu.homework.common.task.Task
import com.baidu.homework.common.task.TaskExecutor
import stats.LoginManager
import org.json.JSONObject

@FeAction(name = "zybAddTextSearchHistory")
class IndexSearchAddWordAction : WebAction() {
    override fun onAction(activity: Activity, jsonObject: JSONObject, returnCallback: HybridWebView.JsCallback) {
        // 记录搜索关键词
        val searchText = jsonObject.optString("searchText")
        if (TextUtils.isEmpty(searchText)) return
        addSearchHistory(searchText)
        addSearchRecordTable(searchText, jsonObject)
    }

    private fun addSearchHistory(searchText: String) {
        // Whitespace-only text such as "  " stops here even though onAction let it through, so it
        // can still reach the record table but not the word list.
        if (TextUtils.isEmpty(searchText) || TextUtils.isEmpty(searchText.trim())) return
        val key = IndexPreference.KEY_INDEXSEARCH_TEXT
        val word = PreferenceHelper.getString(key)
        val list = if (TextUtils.isEmpty(word)) {
            null
        } else {
            // Either an empty stored string or a null parse result falls back to a fresh list on
            // the next line.
            GsonUtils.fromJsonSafe(word, object : TypeToken<ArrayList<String>?>() {}.type) as ArrayList<String>?
        }
        val records = list ?: ArrayList<String>()
        // 判断是否已经搜索过！！是的话就移除
        if (records.contains(searchText)) {
            // A repeated word is moved to the front rather than stored twice.
            records.remove(searchText)
        }
        // 条数限制
        if (records.size >= 20) {
            // Drops the last, oldest entry once, so 20 stored words plus a new one stay at 20. If
            // the word was already present, the list shrinks to 19 first and nothing is trimmed.
            records.removeAt(records.size - 1)
        }
        // The newest word always goes first.
        records.add(0, searchText)
        PreferenceHelper.setString(key, GsonUtils.toJson(records))
    }

    private fun addSearchRecordTable(searchText: String, jsonObject: JSONObject) {
        // 记录搜索记录表
        val searchFrom = jsonObject.optString("searchFrom")
        // optString turns a missing searchFrom into "", which skips the record table entirely.
        if (searchFrom.isNullOrEmpty()) return
        if (searchFrom == "USER_ASK_RECORD") {
            // 该来源不保存搜索记录
            return
        }
        val sid = jsonObject.optString("")
        val imgData = jsonObject.optString("imageData")
        val imgDataModel = if (!TextUtils.isEmpty(imgData)) {
            // The image is decoded on the calling thread, before the task is queued.
            ImgDataModel(ImageUtil.feBase64ToByteArray(imgData), "")
        } else {
            null
        }
        // Building the model and saving both run inside the task, so any exception from either is
        // swallowed and the page is unaffected.
        TaskExecutor.execute(object : Task() {
            override fun work() {
                try {
                    SearchRecordCache.saveRecordAsync(searchResult2Model(searchText, sid, searchFrom, imgDataModel), imgDataModel)
                } catch (e: Exception) {
                    // do nothing
                }
            }
        })
    }

    private fun searchResult2Model(search: String, sid: String, searchFrom: String, imgDataModel: ImgDataModel?): SearchRecordModel {
        // "voice" gives 1 and every other source gives 2, packed with 0 through BitUtils.pack.
        val rawType = if (searchFrom == "voice") 1 else 2
        val model = SearchRecordModel().apply {
            this.query = search
            this.sid = sid
            this.time = TimeUtils.getServerTimeMillis()
            this.type = BitUtils.pack(0, rawType)
            this.uid = LoginManager.getInstance().uid.toLong()
        }
        // 有图片数据时生成pid
        if (imgDataModel != null) {
            // Only records with image data get a pid here; text-only records keep whatever
            // SearchRecordModel defaults to.
            val pid = generateTextSearchPid()
            model.pid = pid
            NpsLogger.log("$sid, searchText:$search,model.pid:$pid")
        }
        return model
    }

    /**
     * The pid is built from device wall-clock time, while the record's time field uses server
     * time.
     */
    private fun generateTextSearchPid() = PidGenerator.generate(System.currentTimeMillis(), "")
}
