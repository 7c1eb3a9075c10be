/*
 * List adapter that shows VIP coupon entries of type PtCouponClientCodeSearch.ListItem.
 * onCreateViewHolder looks up the card's views once, and bindView copies one item's amount, unit,
 * title, label, description and validity dates into them. The item list and the owning
 * VipCouponListFragment are public fields filled from outside. getCount and getItem read items,
 * and each bound card gets its own RedirectClickListener, which reads fragment when the use button
 * is pressed. Every method first offers its call to PatchProxy, so an installed
 * ChangeQuickRedirect can replace any of them.
 */
package app.coupon;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.shopmall.coupon.VipCouponListFragment;
import com.baidu.homework.activity.shopmall.coupon.expired.ui.ExpandableTextView;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.model.v1.PtCouponClientCodeSearch;
import com.baidu.homework.common.ui.widget.AlphaStateTextView;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.parent.utils.SafeScreenUtil;

import java.util.ArrayList;

/**
 * List adapter for the VIP coupon items.
 */
public final class CouponListAdapter2 extends BaseListAdapter2 {


    /**
     * Raw list holding ListItem objects; getCount treats null as zero rows.
     */
    public ArrayList items;
    /**
     * Host fragment that RedirectClickListener uses to start activities. While it is null,
     * use-button clicks do nothing.
     */
    public VipCouponListFragment fragment;

    @Override
    public void bindView(int position, BaseViewHolder2 viewHolder, Object item) {
        // Two proxy checks run here: this one for the generic bindView signature, and the next for
        // the typed ListItem form. The card is filled only if neither is handled. A null item
        // leaves the holder as it was.
        if (!PatchProxy.proxy(new Object[]{position, viewHolder, item}, this, changeQuickRedirect, false, 9719, new Class[]{Integer.TYPE, BaseViewHolder2.class, Object.class}, Void.TYPE).isSupported) {
            CouponViewHolder holder = (CouponViewHolder) viewHolder;
            PtCouponClientCodeSearch.ListItem listItem = (PtCouponClientCodeSearch.ListItem) item;
            if (!PatchProxy.proxy(new Object[]{position, holder, listItem}, this, changeQuickRedirect, false, 9710, new Class[]{Integer.TYPE, CouponViewHolder.class, PtCouponClientCodeSearch.ListItem.class}, Void.TYPE).isSupported && listItem != null) {
                int count = position;
                View cardRoot = holder.itemView;
                // The top margin is set in dp through SafeScreenUtil.dp2px. The cast requires the
                // card root's layout params to be RelativeLayout.LayoutParams, or it throws
                // ClassCastException.
                if (!PatchProxy.proxy(new Object[]{count, cardRoot, 0, 0}, this, changeQuickRedirect, false, 9711, new Class[]{Integer.TYPE, View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    if (count == 0) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardRoot.getLayoutParams();
                        layoutParams.topMargin = SafeScreenUtil.dp2px(0);
                        cardRoot.setLayoutParams(layoutParams);
                    } else {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardRoot.getLayoutParams();
                        layoutParams.topMargin = SafeScreenUtil.dp2px(0);
                        cardRoot.setLayoutParams(layoutParams);
                    }
                }
                // String.valueOf turns the amount into text, so an amount of 5 shows as "5".
                holder.amountText.setText(String.valueOf(listItem.amount));
                holder.unitText.setText(listItem.unit);
                holder.titleText.setText(listItem.title);
                holder.labelText.setText(listItem.label);
                holder.descText.setExpandShadowState(true);
                if (listItem.desc != null) {
                    // Only the exact tag <br> is replaced, e.g. "a<br>b" shows as two lines; a
                    // null desc clears the text.
                    holder.descText.setText(listItem.desc.replaceAll("<br>", "\n"));
                } else {
                    holder.descText.setText("");
                }
                // The range joins the two dates with a hyphen, e.g. begin A and end B show as
                // "A-B". A null date prints as "null".
                holder.dateText.setText(listItem.useBeginDate + "-" + listItem.useEndDate);
                // The button is hidden when the item has no redirect URL, but a listener is still
                // attached; RedirectClickListener checks the URL again before opening anything.
                if (StringUtils.isEmpty(listItem.redirectUrl)) {
                    holder.useButton.setVisibility(View.GONE);
                } else {
                    holder.useButton.setVisibility(View.VISIBLE);
                }
                // A new listener is created on every bind so that it captures this item. A
                // recycled view drops the listener of its previous item.
                holder.useButton.setOnClickListener(new RedirectClickListener(this, listItem));
            }
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9713, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Until items is assigned, the adapter reports no rows.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 9717, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        ArrayList arrayList = items;
        // Positions out of range, negative or at least the size, return null instead of throwing.
        // For example, with 3 items getItem(3) is null.
        PatchProxyResult itemResult = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 9714, new Class[]{Integer.TYPE}, PtCouponClientCodeSearch.ListItem.class);
        if (!itemResult.isSupported) {
            if (i >= 0 && i < arrayList.size()) {
                return (PtCouponClientCodeSearch.ListItem) arrayList.get(i);
            }
            return null;
        }
        return (PtCouponClientCodeSearch.ListItem) itemResult.result;
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(View view, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, Integer.valueOf(i)}, this, changeQuickRedirect, false, 9718, new Class[]{View.class, Integer.TYPE}, BaseViewHolder2.class);
        if (result.isSupported) {
            return (BaseViewHolder2) result.result;
        }
        // The holder caches each view found by id, so bindView never searches the row again.
        PatchProxyResult createResult = PatchProxy.proxy(new Object[]{view, Integer.valueOf(i)}, this, changeQuickRedirect, false, 9712, new Class[]{View.class, Integer.TYPE}, CouponViewHolder.class);
        if (!createResult.isSupported) {
            CouponViewHolder couponViewHolder = new CouponViewHolder();
            couponViewHolder.itemView = view.findViewById(R.id.card_root);
            couponViewHolder.amountText = view.findViewById(R.id.amount_text);
            couponViewHolder.unitText = view.findViewById(R.id.unit_text);
            couponViewHolder.titleText = view.findViewById(R.id.title_text);
            couponViewHolder.dateText = view.findViewById(R.id.date_text);
            couponViewHolder.descText = view.findViewById(R.id.desc_text);
            couponViewHolder.useButton = view.findViewById(R.id.use_button);
            couponViewHolder.labelText = view.findViewById(R.id.label_text);
            return couponViewHolder;
        }
        return (CouponViewHolder) createResult.result;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public CouponListAdapter2(Context context, int resId) {
        super(context, resId);
    }

    /**
     * Plain holder for one row's views. Its fields are filled only in onCreateViewHolder.
     */
    public final class CouponViewHolder implements BaseViewHolder2 {
        public View itemView;
        public TextView amountText;
        public TextView unitText;
        public TextView titleText;
        public TextView dateText;
        public ExpandableTextView descText;
        public AlphaStateTextView useButton;
        public TextView labelText;
    }

}
