/*
 * Renders a cartoon/pinyin card with a header title, an optional label image, an "enlighten" badge
 * and up to four episode slots. bindData resets all four slots before filling them in list order.
 * Slot 1 also sets the subtitle and episode icon, and slot 2 sets its own episode icon. Each
 * filled slot's cover gets a PinyinClickHandler carrying this holder and its card number "1" to
 * "4". The bound item is kept in currentItem so onSelectedChanged can log exposure once per item.
 */
package com.baidu.homework.feature.home.pages.knowledge.holder

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.baidu.homework.R
import com.baidu.homework.activity.homework.HomeworkPreference
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2
import com.dradenor.parent.ext.cropCorner
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.visible
import com.dradenor.parent.stat.log
import home.knowledge.callbacks.PinyinClickHandler

class PinyinHolder(
    context: FragmentActivity,
    parent: ViewGroup
) : KnBaseViewHolder(
    R.layout.kn_item_pinyin,
    context,
    parent
) {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    @JvmField
    val context: Activity = context

    private val titleView: TextView = bind(R.id.cartoonTitleView) as TextView
    private val labelImageView: RecyclingImageView = bind(R.id.labelImageView) as RecyclingImageView

    private val coverView1: RecyclingImageView = bind(R.id.coverView1) as RecyclingImageView
    private val titleView1: TextView = bind(R.id.titleView1) as TextView
    private val subTitleView: TextView = bind(R.id.subTitleView) as TextView
    private val iconView1: RecyclingImageView = bind(R.id.iconView1) as RecyclingImageView
    private val episodeView1: TextView = bind(R.id.episodeView1) as TextView


    private val coverView2: RecyclingImageView = bind(R.id.coverView2) as RecyclingImageView
    private val titleView2: TextView = bind(R.id.titleView2) as TextView
    private val iconView2: RecyclingImageView = bind(R.id.iconView2) as RecyclingImageView
    private val episodeView2: TextView = bind(R.id.episodeView2) as TextView

    private val coverView3: RecyclingImageView = bind(R.id.coverView3) as RecyclingImageView
    private val titleView3: TextView = bind(R.id.titleView3) as TextView

    private val coverView4: RecyclingImageView = bind(R.id.coverView4) as RecyclingImageView
    private val titleView4: TextView = bind(R.id.titleView4) as TextView

    /**
     * Tied to the holder's Activity. It loads and clears every image in the card.
     */
    private val glideManager: RequestManager = Glide.with(this.context)

    @JvmField
    val enlightenView: View = bind(R.id.tv_enlighten)

    /**
     * Holds the last item accepted by bindData, and stays null until a CartoonKnowledgeItem is
     * bound.
     */
    private var currentItem: KnowledgeItem.CartoonKnowledgeItem? = null

    /**
     * Corner cropping is set once here, because the same cover views are reused for every bind.
     */
    init {
        coverView1.cropCorner(12)
        coverView2.cropCorner(12)
        coverView3.cropCorner(12)
        coverView4.cropCorner(12)
    }

    override fun bindData(position: Int, itemData: KnowledgeItem) {
        if (itemData !is KnowledgeItem.CartoonKnowledgeItem) return
        currentItem = itemData
        // Counts list positions to pick the slot, so the first four entries map to slots 1 to 4 in
        // order.
        var index = 0
        itemData.knowledgeCartoon.apply {
            titleView.text = title
            if (!labelImg.isNullOrEmpty()) {
                labelImageView.visible()
                // The same empty-label drawable serves as both placeholder and error image, so a
                // failed load shows the empty label instead of a blank view.
                glideManager.load(labelImg).placeholder(R.drawable.kn_label_empty)
                    .error(R.drawable.kn_label_empty).into(labelImageView)
            } else {
                labelImageView.gone()
            }
            val enlightenShow = PreferenceHelper.getBoolean(HomeworkPreference.HOME_ENGLISH_ENLIGHTEN_SHOW)
            // The enlighten badge is limited to version codes 1443 to 1448
            val shouldShowEnlightenBadge =
                enlightenShow && (BaseApplication.getVersionCode() in 1443 until 1449)
            if (shouldShowEnlightenBadge) {
                enlightenView.visible()
            } else {
                enlightenView.gone()
            }
            // A null list binds no slots. Entries past the fourth are ignored, and slots without
            // an entry are cleared.
            subTitleView.text = ""
            glideManager.clear(iconView1)
            glideManager.clear(iconView2)
            clearSlot(titleView1, episodeView1, coverView1)
            clearSlot(titleView2, episodeView2, coverView2)
            clearSlot(titleView3, null, coverView3)
            clearSlot(titleView4, null, coverView4)
            // Example: a 3-entry list binds slots 1 to 3, and slot 4 stays cleared and hidden.
            list?.forEach {
                if (index == 0) {
                    subTitleView.text = it.subTitle
                    glideManager.load(it.episodeIcon).placeholder(R.drawable.kn_hszm_icon_1)
                        .error(R.drawable.kn_hszm_icon_1).into(iconView1)
                    bindSpell(titleView1, episodeView1, coverView1, it, "1")
                } else if (index == 1) {
                    glideManager.load(it.episodeIcon).placeholder(R.drawable.khn_hszm_icon_2)
                        .error(R.drawable.khn_hszm_icon_2).into(iconView2)
                    bindSpell(titleView2, episodeView2, coverView2, it, "2")
                } else if (index == 2) {
                    bindSpell(titleView3, null, coverView3, it, "3")
                } else if (index == 3) {
                    bindSpell(titleView4, null, coverView4, it, "4")
                }
                index++
            }
        }
    }

    /**
     * The reported flag is stored on the item, not on the holder, so selecting the same item again
     * logs nothing. All four card values are logged, however many entries the list has.
     */
    override fun onSelectedChanged(selected: Boolean) {
        if (selected) {
            currentItem?.apply {
                if (!reported) {
                    reported = true
                    log("DVC_045", "card", "1")
                    log("DVC_045", "card", "2")
                    log("DVC_045", "card", "3")
                    log("DVC_045", "card", "4")
                }
            }
        }
    }

    /**
     * Hides the cover and removes its listener, so a cleared slot shows nothing and does not react
     * to taps.
     */
    private fun clearSlot(titleView: TextView, episodeView: TextView?, coverView: RecyclingImageView) {
        titleView.text = ""
        episodeView?.text = ""
        glideManager.clear(coverView)
        coverView.gone()
        coverView.setOnClickListener(null)
    }

    private fun bindSpell(
        titleView: TextView, episodeView: TextView?, coverView: RecyclingImageView,
        bean: KsnapiHomeIndexV2.KnowledgeCartoon.SpellBean,
        card: String?
    ) {
        titleView.text = bean.mainTitle
        episodeView?.text = bean.episode
        // Without a bgImg the cover is hidden, but the title and episode texts are still set and
        // the click handler is still attached to it.
        if (!bean.bgImg.isNullOrEmpty()) {
            coverView.visible()
            glideManager.load(bean.bgImg).placeholder(R.drawable.kn_label_empty)
                .error(R.drawable.kn_label_empty).into(coverView)
        } else {
            coverView.gone()
        }
        coverView.setOnClickListener(
            PinyinClickHandler(this, bean, card)
        )
    }
}
