/*
 * Shows up to four payment-channel rows from an inflated layout, fills them from a channel list
 * and keeps one of them selected. setPayChannelList hides every row, then shows and fills the row
 * whose fixed channel id matches each item. It then re-selects the previous choice, or the first
 * item. A row click goes through setSelect, which toggles the check boxes and passes the chosen id
 * to the callback stored by setPayChannel. Register that callback before setting the list, or the
 * initial selection is not reported.
 */
package com.dradenor.imp.widget.pay

import com.dradenor.imp.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.dradenor.imp.models.Info
import kotlin.jvm.JvmOverloads

class ImpNaPayInnerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Stays 0L until a listed channel is selected, and survives later list updates so the same
     * channel can be re-selected.
     */
    private var currentSelection:Long = 0L
    private var isInit = false
    private var updatePayFuc: ((Long) -> Unit)? = null
    /**
     * Resolved on first access without locking, so it assumes main-thread use; it is null if the
     * inflated layout lacks the id.
     */
    private val wechatPayLy: ImpNativePayViewItemSection2? by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImpNativePayViewItemSection2>(R.id.wechat_pay_ly)
    }
    private val aliPayLy: ImpNativePayViewItemSection2? by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImpNativePayViewItemSection2>(R.id.ali_pay_ly)
    }
    private val parentPayLy: ImpNativePayViewItemSection2? by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImpNativePayViewItemSection2>(R.id.parent_pay_ly)
    }
    private val coinPayLy: ImpNativePayViewItemSection2? by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImpNativePayViewItemSection2>(R.id.coin_pay_ly)
    }

    private var payChannelList: List<Info.PayChannelListItem> = emptyList()

    private fun setSelect(payType: Long) {
        // pay channel id to the item view showing it
        val payMap = mapOf(
            2L to wechatPayLy,
            1L to aliPayLy,
            44L to parentPayLy,
            9L to coinPayLy,
        )
        // Only the row whose id equals payType stays checked; an id outside this map unchecks all
        // four.
        payMap.forEach { (t, u) ->
            u?.checkBox?.isSelected = (t == payType)
        }
        // The selection is stored and reported only if the id is in the current list; for example,
        // setSelect(9L) with no channel 9 unchecks every row but leaves currentSelection and the
        // callback untouched.
        val payChannelListItem = payChannelList.find { it.payChannel == payType }
        if (payChannelListItem != null) {
            currentSelection = payChannelListItem.payChannel
            updatePayFuc?.let { it(currentSelection) }
        }
    }

    private fun setViewItemInfo(view: ImpNativePayViewItemSection2?, payItem: Info.PayChannelListItem?, isBottom:Boolean = false) {
        if (view == null || payItem == null) {
            return
        }
        // Only the last list item changes its bottom state, and only to false.
        if(isBottom) {
            view.setBottomState(false)
        }
        val iconIv = view.imageView
        Glide.with(iconIv.context).load(payItem.payIcon).into(iconIv)

        val nameTv = view.textView
        nameTv.text = payItem.payName
        val checkBox = view.checkBox
        checkBox.isSelected = false
        val hintTv = view.hintView
        // The hint is hidden when the marketing text is null or empty.
        hintTv.visibility = if (payItem.marketContent.isNullOrEmpty()) GONE else VISIBLE
        hintTv.text = payItem.marketContent
        view.setOnClickListener {
            setSelect(payItem.payChannel)
        }
        view.visibility = VISIBLE
    }

    fun setPayChannel(updatePayFuc: (payType: Long) -> Unit) {
        this.updatePayFuc = updatePayFuc
    }

    fun setPayChannelList(payChannelList: List<Info.PayChannelListItem>) {
        // An empty list returns early, keeping the earlier rows, list and selection.
        if (payChannelList.isEmpty()) return
        this.payChannelList = payChannelList
        listOf(wechatPayLy, aliPayLy, parentPayLy, coinPayLy).forEach { it?.visibility = GONE }

        // Channels other than 2, 1, 44 and 9 get no row; a repeated id refills the same row, and
        // the later item wins.
        payChannelList.forEachIndexed {index, payItem ->
            val isBottom = (index == payChannelList.lastIndex)
            when (payItem.payChannel) {
                2L -> setViewItemInfo(wechatPayLy, payItem, isBottom)
                1L -> setViewItemInfo(aliPayLy, payItem, isBottom)
                44L -> setViewItemInfo(parentPayLy, payItem, isBottom)
                9L -> setViewItemInfo(coinPayLy, payItem, isBottom)
            }
        }
        // If currentSelection is 1L and the list is [2L, 1L], then 1L stays selected; if it is
        // still 0L, the first item (2L) is selected.
        val defaultItem = payChannelList.firstOrNull { it.payChannel == currentSelection } ?: payChannelList.getOrNull(0)
        defaultItem?.let { setSelect(it.payChannel) }
        isInit = true
    }

    fun setPayCoin(balanceCoin: String) {
        val coinLy = coinPayLy

        coinLy?.hintView?.apply {
            // This overwrites any marketing hint on the coin row and shows it even if it was
            // hidden.
            this.text = "余额: ${balanceCoin}学币"
            visibility = View.VISIBLE
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.imp_native_pay_inner_view, this)
    }
}
