/*
 * Shows a strip of bottom hint words that rotate, and reports the word now showing as the current
 * hint. setData fills one shared list, which the adapter also reads. setHintCondition and
 * setMarqueeVisibility decide from message type, voice mode and empty input whether the strip is
 * shown. The setVisibility override and onResume start or stop flipping. Flipping starts only when
 * resumed, visible, not already flipping and holding at least two words.
 */
package com.homework.ai_tab.widget

import com.homework.ai_tab.R
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.homework.common.net.model.v1.Recommendnew
import com.homework.ai_tab.widget.marquee.AiMarqueeView
import com.homework.ai_tab.widget.marquee.MarqueeAdapter

class AiBottomMarqueeView : FrameLayout {

    private var isResume: Boolean = false
    private val hintWords = mutableListOf<Recommendnew.Tag.BottomWordsItem>()
    /**
     * Looked up on first use, which is in initView after the layout has been inflated.
     */
    private val marqueeViewDelegate: AiMarqueeView? by lazy { findViewById<AiMarqueeView>(R.id.marquee_discuss) }

    /**
     * The adapter keeps a reference to hintWords itself, so clearing and refilling that list
     * changes what it binds.
     */
    private val marqueeViewAdapterDelegate: BottomWordsAdapter by lazy {
        BottomWordsAdapter(hintWords)
    }

    private var keyWord: String? = ""
    private var msgType: String? = MSG_TYPE_NORMAL
    private var isVoice = true

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        inflate(context, R.layout.layout_ai_bottom_marquee, this)
        initView()
    }

    private fun getMarqueeView(): AiMarqueeView? {
        return marqueeViewDelegate
    }

    private fun getMarqueeViewAdapter(): BottomWordsAdapter {
        return marqueeViewAdapterDelegate
    }

    private fun initView() {
        getMarqueeView()?.setAdapter(getMarqueeViewAdapter())
        // keep the hint word in sync with the item currently shown
        getMarqueeView()?.setViewFlipperListener { position ->
            keyWord = hintWords.getOrNull(position)?.word
        }
    }

    private fun startFlipping() {
        if (!isResume) {
            return
        }
        // A null marquee view also returns here, because null is not false.
        if (getMarqueeView()?.isFlipping != false) {
            return
        }
        if (hintWords.isEmpty()) {
            return
        }
        // With one word nothing flips and the flipper listener never fires, so keyWord is set
        // directly instead.
        if (hintWords.size > 1) {
            getMarqueeView()?.startFlipping()
        } else {
            keyWord = hintWords.getOrNull(0)?.word
        }
    }

    fun getHintWord(): String {
        return keyWord ?: ""
    }

    fun isShow(): Boolean {
        // Visible only for the normal message type, outside voice mode, with at least one word
        // loaded.
        return msgType == MSG_TYPE_NORMAL && hintWords.size > 0 && !isVoice
    }

    fun onResume(isR: Boolean) {
        this.isResume = isR
        // While hidden, flipping is left untouched, because setVisibility starts it once the view
        // is shown.
        if (visibility == View.VISIBLE) {
            if (isR) {
                startFlipping()
            } else {
                if (getMarqueeView()?.isFlipping == true) {
                    getMarqueeView()?.stopFlipping()
                }
            }
        }
    }

    fun setData(words: List<Recommendnew.Tag.BottomWordsItem>?) {
        // Null or empty input stops flipping, drops the old words and hides the strip, so
        // getHintWord then returns an empty string.
        if (words.isNullOrEmpty()) {
            keyWord = ""
            if (getMarqueeView()?.isFlipping == true) {
                getMarqueeView()?.stopFlipping()
            }
            hintWords.clear()
            setMarqueeVisibility(GONE)
            return
        }
        hintWords.clear()
        hintWords.addAll(words!!)
        val marqueeViewAdapter = getMarqueeViewAdapter()
        // items is reassigned to the same list, and the observer is told to rebuild the views from
        // the new contents.
        marqueeViewAdapter.items = hintWords
        marqueeViewAdapter.dataObserver?.onChanged()
        setMarqueeVisibility(VISIBLE)
    }

    fun setHintCondition(type: String?, isVoice: Boolean, isEditEmpty: Boolean) {
        msgType = type
        this.isVoice = isVoice
        if (type == MSG_TYPE_NORMAL && !isVoice && isEditEmpty) {
            setMarqueeVisibility(VISIBLE)
        } else {
            setMarqueeVisibility(GONE)
        }
    }

    /**
     * A VISIBLE request becomes GONE unless isShow holds. For example, in voice mode the strip
     * stays hidden even when words are loaded. Any other value, INVISIBLE included, becomes GONE.
     */
    fun setMarqueeVisibility(visibility: Int) {
        if (visibility == VISIBLE && isShow()) {
            setVisibility(VISIBLE)
        } else {
            setVisibility(GONE)
        }
    }

    /**
     * INVISIBLE neither starts nor stops flipping, and only VISIBLE and GONE change it.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == VISIBLE) {
            startFlipping()
        } else if (visibility == GONE) {
            if (getMarqueeView()?.isFlipping == true) {
                getMarqueeView()?.stopFlipping()
            }
        }
    }

    inner class BottomWordsAdapter(words: List<Recommendnew.Tag.BottomWordsItem>?) : MarqueeAdapter<Recommendnew.Tag.BottomWordsItem>() {

        init {
            this.items = words
            if (words == null) {
                throw RuntimeException("XMarqueeView datas is Null")
            }
        }

        val wordList: List<Recommendnew.Tag.BottomWordsItem>? = words

        override fun createView(marqueeView: AiMarqueeView): View {
            var itemView = LayoutInflater.from(marqueeView.context).inflate(R.layout.item_notice_ground, null)
            return itemView
        }

        override fun bindView(parent: View, child: View?, index: Int) {
            val messageListDatas = wordList
            if (messageListDatas.isNullOrEmpty() || child == null) {
                return
            }
            // index is taken to be within wordList, which is the same list as hintWords.
            val item = messageListDatas[index]
            if (item != null && !TextUtils.isEmpty(item.word)) {
                (child.findViewById(R.id.word) as TextView).text = item.word
            }
        }
    }

    companion object {

        const val MSG_TYPE_NORMAL = "normal"
    }
}
