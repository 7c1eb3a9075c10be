/*
 * Shows a two-column grid of pay channels and keeps one of them selected. setPayChannelList builds
 * a PayAdapter and copies the subtitle into the hint of channel 9. It wires the adapter's callback
 * so each pick goes to the caller and is stored in currentSelection. It then selects the stored
 * channel, or the first item when none matches. On each selection the adapter redraws all rows and
 * checks those matching curPayType.
 */
package com.dradenor.imp.widget.pay

import com.dradenor.imp.R
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dradenor.imp.models.Info

class ImpCancelPayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up lazily so the lookup runs after init has inflated the layout; NONE skips
     * synchronization, which suits access from one thread.
     */
    private val rvPayView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<RecyclerView>(R.id.itv_pay_view)
    }

    /**
     * The channel to preselect on the next setPayChannelList call; each user pick overwrites it,
     * so a later call reselects that pick while it is still in the list.
     */
    private var currentSelection = 0L

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_imp_cancel_pay, this)
    }

    fun setPayChannelList(
        payChannelList: List<Info.PayChannelListItem>,
        type: Int,
        xbSubTitle: String,
        updatePayFuc: (payChannel: Long) -> Unit,
    ) {
        if (payChannelList.isEmpty()) {
            return
        }
        // Type 2 forces channel 1 as the preselected choice, replacing any earlier pick.
        if (type == 2) {
            this.currentSelection = 1L
        }
        // Changes the caller's item in place, so the adapter shows the subtitle as the hint for
        // channel 9.
        val extraHint = payChannelList.firstOrNull { it.payChannel == 9L }
        extraHint?.let {
            it.marketContent = xbSubTitle
        }
        val payAdapter = PayAdapter(payChannelList)
        // Set before setSelect below, so the initial selection also reaches updatePayFuc.
        payAdapter.setPayChannel {
            updatePayFuc(it)
            this.currentSelection = it
        }
        rvPayView.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = payAdapter
        }
        // Example: with currentSelection 0 and channels [3, 9], nothing matches, so channel 3 is
        // selected and reported.
        val firstItem = payChannelList.firstOrNull {
            it.payChannel == this.currentSelection
        } ?: payChannelList.getOrNull(0)
        firstItem?.let {
            payAdapter.setSelect(it.payChannel)
        }
    }

    class PayAdapter(private val items: List<Info.PayChannelListItem>) :
        RecyclerView.Adapter<PayAdapter.ViewHolder>() {

        private var updatePayFuc: ((payChannel: Long) -> Unit)? = null

        /**
         * -1 means no selection, so no checkbox shows as selected until setSelect runs.
         */
        private var curPayType = -1L

        fun setPayChannel(updatePayFuc: (payChannel: Long) -> Unit) {
            this.updatePayFuc = updatePayFuc
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setSelect(payType: Long) {
            // Stored even when no item has this channel, but the callback fires only when one
            // does.
            this.curPayType = payType
            items.firstOrNull {
                it.payChannel == payType
            }?.let {
                this.updatePayFuc?.invoke(it.payChannel)
            }
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_impative_pay_channel_item, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            setViewItemInfo(holder.payItemView, position)
        }

        override fun getItemCount(): Int = items.size

        private fun setViewItemInfo(
            payItem: ImpNativePayViewItemSection3?,
            position: Int,
        ) {
            val item = items[position]
            payItem ?: return
            payItem.setBottomState(false)
            payItem.imageView.run {
                Glide.with(context).load(item.payIcon).into(this)
            }
            payItem.textView.text = item.payName
            // Every row whose channel equals curPayType shows as checked, so duplicate channels
            // are checked together.
            payItem.checkBox.isSelected = curPayType == item.payChannel
            payItem.hintView.textSize = 10f
            payItem.hintView.visibility =
                if (item.marketContent.isNullOrEmpty()) View.GONE else View.VISIBLE
            payItem.hintView.text = item.marketContent
            // A click goes through setSelect, so the caller is notified even when the same channel
            // is tapped again.
            payItem.setOnClickListener {
                setSelect(item.payChannel)
            }
            payItem.visibility = View.VISIBLE
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val payItemView: ImpNativePayViewItemSection3 = view.findViewById(R.id.pay_section)
        }
    }
}
