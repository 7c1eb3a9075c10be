/*
 * Shows a sentence-by-sentence breakdown in a list. createIntent stores a SentenceIntentBuilder in
 * the intent, and initView reads it back through initData. It then logs an open event, picks the
 * title by source language and builds the adapter from the sentence array. The back button logs a
 * second event with the same ids.
 */
package com.homework.translate.sentence

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.stat2.StatisticsLogger
import com.homework.translate.R
import com.homework.translate.model.Sention
import com.homework.translate.sentence.adapter.TranslateSentenceAdapter
import com.homework.translate.sentence.bean.SentenceIntentBuilder
import com.syronix.design.base.CompatTitleActivity

class TranslateSentenceActivity : CompatTitleActivity() {
    var recyclerView: RecyclerView? = null
    var adapter: TranslateSentenceAdapter? = null
    var sention: Sention? = null
    var textbook: Boolean? = null
    var sid: String? = ""
    var logExt: String? = ""
    var transFrom: String? = ""
    var from: String? = "1"

    override fun getLayoutId(): Int {
        return  R.layout.translate_sentence_layout
    }

    override fun initView() {
        // Must run first, because the log call, the title choice and the adapter setup all read
        // fields that initData fills.
        initData()
        //日志
        StatisticsLogger.logEvent("F55_003", 100, "mSid", sid ?: "", "serveset", logExt ?: "", "from", from)
        // Only an exact "zh" gives this title; null or any other value, e.g. "en", falls through
        // to the else branch.
        if (transFrom == "zh") {
            setTitleText("分句翻译")
        } else {
            setTitleText("分句精讲")
        }
        recyclerView = findViewById(R.id.recyclerview)
        recyclerView?.layoutManager = LinearLayoutManager(this@TranslateSentenceActivity)
        // If the builder, its sention or ret_array is null, no adapter is set and the list stays
        // empty.
        sention?.ret_array?.let {
            adapter = TranslateSentenceAdapter(this, it)
            adapter?.sid = sid ?: ""
            adapter?.serveset = logExt ?: ""
            adapter?.language = transFrom ?: "en"
            adapter?.textbookMode = textbook ?: false
            recyclerView?.adapter = adapter
        }
    }

    private fun initData() {
        // The cast is to a nullable type, so a missing extra gives a null builder instead of
        // throwing. The fields then become sid null, textbook false and from "1".
        val builder = intent.getSerializableExtra(EXTRA_BUILDER) as SentenceIntentBuilder?
        sid = builder?.sid
        logExt = builder?.logExt
        transFrom = builder?.transFrom
        textbook = builder?.isTextbook ?: false
        sention = builder?.sention
        from = builder?.from ?: "1"
    }

    override fun onLeftButtonClicked(v: View?) {
        super.onLeftButtonClicked(v)
        //日志
        StatisticsLogger.logEvent("F55_004", 100, "mSid", sid ?: "", "serveset", logExt ?: "")
    }

    companion object {

        private const val EXTRA_BUILDER = "EXTRA_BUILDER"

        /**
         * The builder may be null; initData then falls back to its defaults.
         */
        fun createIntent(context: Context, builder: SentenceIntentBuilder?) = Intent(context, TranslateSentenceActivity::class.java).also {
            it.putExtra(EXTRA_BUILDER, builder)
        }
    }
}
