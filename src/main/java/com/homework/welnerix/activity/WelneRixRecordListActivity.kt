package com.homework.welnerix.activity

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.SimpleAdapter
import app.diagnose.PigaiSubmitState
import app.patch2.TimeFormatUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.android.db.core.DatabaseManager
import com.baidu.android.db.model.WelneRixRecordModel
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.newhomepage.d_home.publish.MixedActionClickListener
import com.homework.aidiagnose.R
import com.homework.aidiagnose.activity.WelneRixActivity
import com.homework.welnerix.router.WelneRixServiceRouter
import com.meituan.robust.ChangeQuickRedirect
import stats.LoginManager
import java.io.File

/**
 * The diagnose records: the diagnoses kept in the WelneRixRecordModel table, newest first, each with
 * its picture in a file named by its pid; a record opens its result again by sid, over its picture.
 * Leaving asks first (MixedActionClickListener kind 2), and exitToService goes on to the diagnose entry.
 */
class WelneRixRecordListActivity : ZybBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welnerix_record_list)
        findViewById<View>(R.id.welnerix_record_back).setOnClickListener(MixedActionClickListener(this, 2))
        val sids = ArrayList<String>()
        val pids = ArrayList<String>()
        val rows = ArrayList<Map<String, String>>()
        DatabaseManager.getDatabaseSafely()?.query(WelneRixRecordModel::class.java.simpleName,
            arrayOf("sid", "time", "query", "pid"), null, null, null, null, "time DESC")?.use { cursor ->
            while (cursor.moveToNext()) {
                sids.add(cursor.getString(0) ?: "")
                pids.add(cursor.getString(3) ?: "")
                rows.add(mapOf("query" to (cursor.getString(2) ?: ""), "time" to TimeFormatUtils.formatTime(cursor.getLong(1))))
            }
        }
        val list = findViewById<ListView>(R.id.welnerix_record_list)
        list.emptyView = findViewById(R.id.welnerix_record_empty)
        list.adapter = SimpleAdapter(this, rows, android.R.layout.simple_list_item_2, arrayOf("query", "time"),
            intArrayOf(android.R.id.text1, android.R.id.text2))
        list.setOnItemClickListener { _, _, position, _ ->
            val picture = File(getDir(PICTURE_DIR, 0), pids[position])
            startActivity(WelneRixActivity.createHistoryIntent(this, if (picture.isFile) picture.readBytes() else null, sids[position], "record"))
        }
    }

    override fun onBackPressed() {
        MixedActionClickListener(this, 2).onClick(null)
    }

    /** Leaves the records for the diagnose entry, as the result page does for a new diagnose. */
    fun exitToService() {
        (ARouter.getInstance().navigation(WelneRixServiceRouter::class.java) as WelneRixServiceRouter)
            .startDiagnoseFromActivity(this, "record")
        finish()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val PICTURE_DIR = "welnerix"

        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, WelneRixRecordListActivity::class.java)

        /** Keeps a diagnosed picture: its row, titled by its error count, and the picture under its sid. */
        @JvmStatic
        fun saveRecord(context: Context, result: PigaiSubmitState, picture: ByteArray) {
            File(context.getDir(PICTURE_DIR, 0), result.sid).writeBytes(picture)
            DatabaseManager.getDatabaseSafely()?.replace(WelneRixRecordModel::class.java.simpleName, null, ContentValues().apply {
                put("sid", result.sid)
                put("uid", LoginManager.getInstance().uid ?: 0L)
                put("time", System.currentTimeMillis())
                put("subjectId", result.courseId)
                put("query", context.getString(R.string.welnerix_error_count, result.errorNum))
                put("resultCnt", result.errorNum)
                put("width", result.imageWidth)
                put("height", result.imageHeight)
                put("pid", result.sid)
            })
        }
    }
}
