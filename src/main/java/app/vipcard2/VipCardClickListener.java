/*
 * Handles a tap on one banner in a VIP card. It opens the banner's URL with fixed source and card
 * tags, then reports a click stat whose event name depends on the holder's card type. Each step
 * passes through its own patch check, so a patch can replace either step without affecting the
 * other.
 */
package app.vipcard2;

import android.view.View;

import com.baidu.homework.activity.user.user_tab.holder.VipAbCardViewHolder;
import com.baidu.homework.common.net.model.v1.Viponline_knowledge_mycard;
import com.meituan.robust.PatchProxy;

public final class VipCardClickListener implements View.OnClickListener {
    public final VipAbCardViewHolder holder;
    public final Viponline_knowledge_mycard.CardsItem.ResourceVipMyCardContent.BannerContentItem bannerContent;
    public final int position;

    public VipCardClickListener(VipAbCardViewHolder vipAbCardViewHolder, Viponline_knowledge_mycard.CardsItem.ResourceVipMyCardContent.BannerContentItem bannerContentItem, int position) {
        this.holder = vipAbCardViewHolder;
        this.bannerContent = bannerContentItem;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final VipAbCardViewHolder vipAbCardViewHolder = this.holder;
        Viponline_knowledge_mycard.CardsItem.ResourceVipMyCardContent.BannerContentItem bannerContentItem = this.bannerContent;
        int position = this.position;
        if (PatchProxy.proxy(new Object[]{vipAbCardViewHolder, bannerContentItem, new Integer(position), view}, null, VipAbCardViewHolder.changeQuickRedirect, true, 13119, new Class[]{VipAbCardViewHolder.class, Viponline_knowledge_mycard.CardsItem.ResourceVipMyCardContent.BannerContentItem.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null banner item leaves the URL null, and that null is passed on to openUrl.
        String str = null;
        if (bannerContentItem != null) {
            str = bannerContentItem.bannerUrl;
        }
        // The URL is opened only when the patch check does not handle it; the stat report below
        // runs either way.
        if (!PatchProxy.proxy(new Object[]{vipAbCardViewHolder, str, "mycardvipjxhlower_viponcepage", "writingProCard"}, null, VipAbCardViewHolder.changeQuickRedirect, true, 13115, new Class[]{VipAbCardViewHolder.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            vipAbCardViewHolder.openUrl(str, "mycardvipjxhlower_viponcepage", "writingProCard");
        }
        // A writing card takes precedence over SVIP: isWriting true gives "H1J_017", otherwise
        // isSvip true gives "H1J_012", and any other card gives "H1J003".
        String str2 = vipAbCardViewHolder.isWriting() ? "H1J_017" : vipAbCardViewHolder.isSvip() ? "H1J_012" : "H1J003";
        // Converts the zero-based adapter position to a one-based index, so position 0 is reported
        // as "1".
        String index = String.valueOf(position + 1);
        // The fixed "3" is passed as the second stat argument together with the one-based index.
        if (!PatchProxy.proxy(new Object[]{vipAbCardViewHolder, str2, "3", index}, null, VipAbCardViewHolder.changeQuickRedirect, true, 13116, new Class[]{VipAbCardViewHolder.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            vipAbCardViewHolder.reportStat(str2, "3", index);
        }
    }
}
