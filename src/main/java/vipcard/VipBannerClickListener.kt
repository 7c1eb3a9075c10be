/*
 * Click handler for a VIP card banner that opens the banner's URL in a title-less web page and
 * always records a click log with the banner's 1-based position. Its patch check uses
 * BannerAdapter2's redirect.
 */
package vipcard

import android.view.View
import com.baidu.homework.activity.user.user_tab.widget.VipCardLayout
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.common.net.model.v1.Viponline_knowledge_mycard
import com.meituan.robust.PatchProxy

class VipBannerClickListener(
    val banner: Viponline_knowledge_mycard.CardsItem.ResourceVipMyCardContent.BannerContentItem?,
    val holder: VipCardLayout.BannerAdapter2,
    val cardLayout: VipCardLayout,
    val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (PatchProxy.proxy(
                arrayOf(banner, holder, cardLayout, position, v),
                null,
                VipCardLayout.BannerAdapter2.changeQuickRedirect,
                true,
                13170,
                arrayOf<Class<*>>(
                    Viponline_knowledge_mycard.CardsItem.ResourceVipMyCardContent.BannerContentItem::class.java,
                    VipCardLayout.BannerAdapter2::class.java,
                    VipCardLayout::class.java,
                    Integer.TYPE,
                    View::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A null banner or an empty bannerUrl opens nothing, yet the click log below still fires.
        if (banner != null && !banner.bannerUrl.isNullOrEmpty()) {
            holder.context.startActivity(
                ZybWebActivity.createNoTitleBarIntent(
                    holder.context, with(cardLayout) {
                        banner.bannerUrl.appendFrom("mycardvipjxhlower_viponcepage")
                    }
                )
            )
        }
        // The position is converted to 1-based, so position 0 is logged as "1".
        cardLayout.clickLog(
            "H1J003",
            "",
            "3",
            (position + 1).toString()
        )
    }
}
