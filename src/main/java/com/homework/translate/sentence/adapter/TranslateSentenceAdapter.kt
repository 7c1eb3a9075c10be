/*
 * Binds a list of SentionListItm sentence pairs to rows. Each row shows the source text, the
 * translation, an optional parser label and a SentenceRadioView for audio. On every bind the
 * adapter copies its textbookMode and serveset into the row's radio view and attaches click
 * listeners that receive the holder or item, this adapter and the position. playingPosition marks
 * the one row whose audio is left alone on rebind, and the radio view of every other bound row is
 * reset to its start state. Binding also logs one statistics event per bind and another the first
 * time each item is shown.
 */
package com.homework.translate.sentence.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.translate.sentence.SentenceClickListener
import sentence.SentenceItemClickListener
import app.utils.TranslateConverter
import app.stat2.StatisticsLogger

import com.homework.translate.R
import com.homework.translate.model.SentionListItm
import com.homework.translate.sentence.TranslateSentenceActivity
import com.homework.translate.sentence.widget.SentenceRadioView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TranslateSentenceAdapter(
    val activity: TranslateSentenceActivity,
    val sentences: List<SentionListItm>
) : RecyclerView.Adapter<TranslateSentenceAdapter.SentenceViewHolder>() {
    /**
     * Copied into each radio view's isTextbook on bind, and logged as select "0" when true and "1"
     * when false.
     */
    var textbookMode = false
    var sid: String? = ""
    var serveset: String? = ""
    /**
     * -1 matches no position, so while it is unchanged every bound row's radio view is released.
     */
    var playingPosition = -1
    var language = "en" // en: 英语
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    init {
        TranslateConverter.isServiceReady()
    }

    /**
     * The row count is the size of sentences, unless PatchProxy reports the call as supported and
     * its result is returned instead.
     */
    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            33122,
            arrayOf<Class<*>>(),
            Int::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Int
        }
        return sentences.size
    }

    //初始化ViewHolder视图
    override fun onBindViewHolder(holder: SentenceViewHolder, position: Int) {
        // When PatchProxy reports the call as supported, the method returns here and none of the
        // binding below runs.
        if (PatchProxy.proxy(
                arrayOf<Any>(holder, position),
                this,
                changeQuickRedirect,
                false,
                33121,
                arrayOf<Class<*>>(SentenceViewHolder::class.java, Int::class.javaPrimitiveType!!),
                Void.TYPE
            ).isSupported
        ) return
        val parserIcon: ImageView? = holder.parserIcon
        val parserName: TextView? = holder.parserName
        val radioView: SentenceRadioView? = holder.radioView
        val sention = sentences.get(position) as SentionListItm
        holder.originalText.text = sention.src
        holder.translatedText.text = sention.dst
        radioView?.visibility = View.VISIBLE
        // These are set on every bind because holders are reused and would otherwise keep the
        // previous row's values.
        radioView?.isTextbook = this.textbookMode
        radioView?.serveset = serveset
        radioView?.setOnClickListener(
            SentenceClickListener(
                holder,
                sention,
                this,
                position
            )
        )
        // A recycled holder may still carry a view that was playing another row. Releasing it
        // shows the start icon and pauses its player: with playingPosition 2, binding position 5
        // releases and binding position 2 does not.
        if (playingPosition != position && radioView != null) {
            radioView.releaseView()
        }
        // Logged on every bind, so a row that scrolls back into view is logged again; a null sid
        // or serveset is sent as an empty string.
        StatisticsLogger.logEvent(
            "FJU_001", 100,
            "mSid", if (sid == null) "" else sid,
            "serveset", if (serveset == null) "" else serveset,
            "select", if (textbookMode) "0" else "1"
        )
        // The icon and name show only for parsed items, and the else branch hides them so reused
        // rows do not keep an old label.
        if (sention.parser.isParser) {
            parserIcon?.visibility = View.VISIBLE
            parserName?.visibility = View.VISIBLE
            parserName?.text = sention.parser.parserName
        } else {
            parserIcon?.visibility = View.GONE
            parserName?.visibility = View.GONE
        }

        // 首次展示时打点
        if (!sention.isShow) {
            sention.isShow = true
            StatisticsLogger.logEvent(
                "F55_005",
                100,
                "mSid",
                if (sid == null) "" else sid,
                "serveset",
                if (serveset == null) "" else serveset,
                "sentence_id", "" + position,
                "sentence_nalysis", if (sention.parser.isParser) "1" else "2"
            )
        }
        // Row clicks and radio clicks go to different listeners, and both receive this adapter and
        // the position.
        holder.itemView.setOnClickListener(SentenceItemClickListener(sention, this, position))
    }

    /**
     * Inflates the row layout with attachToRoot false, because RecyclerView attaches the view
     * itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SentenceViewHolder {
        val result = PatchProxy.proxy(
            arrayOf<Any>(parent, viewType),
            this,
            changeQuickRedirect,
            false,
            33120,
            arrayOf<Class<*>>(ViewGroup::class.java, Int::class.javaPrimitiveType!!),
            SentenceViewHolder::class.java
        )
        if (result.isSupported) return result.result as SentenceViewHolder
        val view = LayoutInflater.from(activity).inflate(2131493958, parent, false)
        return SentenceViewHolder(view)
    }

    /**
     * Looks up the child views once per holder. The radio and parser views are nullable and bind
     * guards them with safe calls, while the two text views are declared non-null.
     */
    class SentenceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val radioView: SentenceRadioView? = itemView.findViewById(R.id.sentence_radioview)
        val parserIcon: ImageView? = itemView.findViewById(R.id.trans_parser_icon)
        val parserName: TextView? = itemView.findViewById(R.id.trans_parser_name)
        val originalText: TextView = itemView.findViewById(2131302250)
        val translatedText: TextView = itemView.findViewById(2131302249)
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
