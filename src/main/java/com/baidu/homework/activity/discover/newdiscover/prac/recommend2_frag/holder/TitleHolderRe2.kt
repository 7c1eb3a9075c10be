/*
 * Binds a module title card: an optional icon loaded into a RecyclingImageView stretched with
 * FIT_XY, plus optional title text. Only CARD_TYPE_MODULE_TITLE cards are drawn, and a patch hook
 * may take over the whole bind first.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.holder

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.baidu.homework.R
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.CardType
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.PracticeCardItem
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.StudyRecommendBaseHolder2
import com.baidu.homework.common.net.RecyclingImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TitleHolderRe2(activity: FragmentActivity, parent: ViewGroup) :
    StudyRecommendBaseHolder2(2131494214, activity, parent) {

    val imageView: RecyclingImageView = itemView.findViewById<RecyclingImageView>(R.id.iv_title)
    val titleView: TextView = itemView.findViewById<TextView>(R.id.text_title)

    override fun bindItem(position: Int, data: PracticeCardItem) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(position, data),
                this,
                changeQuickRedirect,
                false,
                1840,
                arrayOf<Class<*>?>(
                    Int::class.javaPrimitiveType,
                    PracticeCardItem::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val title = data.moduleTitle
        val icon = data.moduleImgUrl
        // Other card types return without touching either view.
        if (data.type != CardType.CARD_TYPE_MODULE_TITLE) {
        } else {
            // A null or empty icon URL leaves the image view showing whatever an earlier bind
            // loaded, and its scale types stay unchanged.
            if (icon != null) {
                if (icon.isNotEmpty()) {
                    val weight =
                        0
                    val height = 0
                    if (icon.length != 0) {
                        imageView.bind(icon, weight, height)
                    }
                    // The same FIT_XY value fills all three scale-type arguments.
                    val scaleType = ImageView.ScaleType.FIT_XY
                    imageView.setScaleTypes(scaleType, scaleType, scaleType)
                }
            }
            // A null or empty title likewise keeps the previous text instead of clearing it.
            if (title != null) {
                if (title.isNotEmpty()) {
                    titleView.text = title
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
