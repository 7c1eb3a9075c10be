/*
 * Binds coupon rows for a coupon list: each item's name, amount, validity range, description and
 * type go onto a MallCouponView found in the row layout. Amounts come from formatPrice and dates
 * from formatDate. Each bind attaches a fresh CouponItemClickListener that reads owner at click
 * time, plus a NoOpClickListener on the whole cell. Each method other than the constructor first
 * offers the call to PatchProxy and returns the redirected result when the call is handled.
 */
package app.coupon;

import android.content.Context;
import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.activity.shopmall.model.MallCouponList.CouponListItem;
import com.baidu.homework.activity.shopmall.widget.MallCouponView;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class CouponListAdapter extends BaseListAdapter2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw list of CouponListItem; getCount and getItem dereference it, so it must be assigned
     * before the adapter is queried.
     */
    public ArrayList items;
    /**
     * May stay null; the click listener checks it and ignores clicks until it is set.
     */
    public CouponFragmentHolder owner;

    public final class CouponViewHolder implements BaseViewHolder2 {
        public MallCouponView couponView;
    }

    /**
     * Treats price as hundredths: 1999 becomes 19.99f, its string "19.99" is parsed back and
     * formatted with at least one integer digit and exactly two decimals, giving "19.99"; 50 gives
     * "0.50".
     */
    public static String formatPrice(long price) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(price)}, null, changeQuickRedirect, true, 9619, new Class[] { long.class }, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String priceString = (price * 0.01f) + "";
        if (priceString.length() < 1) {
            return "";
        }
        return new DecimalFormat("##0.00").format(NumberParseUtils.parseDouble(priceString));
    }

    public CouponListAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    /**
     * time is in milliseconds since the epoch and is shown as year.month.day in the device's
     * default time zone; a new formatter is built on each call.
     */
    public final String formatDate(long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 9613, new Class[] { long.class }, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(time));
    }

    @Override
    public final void bindView(int pos, BaseViewHolder2 baseHolder, Object data) {
        if (PatchProxy.proxy(new Object[]{new Integer(pos), baseHolder, data}, this, changeQuickRedirect, false, 9622, new Class[] { int.class, BaseViewHolder2.class, Object.class }, Void.TYPE).isSupported) {
            return;
        }
        CouponViewHolder holder = (CouponViewHolder) baseHolder;
        CouponListItem item = (CouponListItem) data;
        // A second redirect check, typed to the holder and item, follows the generic one, matching
        // the two-level dispatch in getItem and onCreateViewHolder.
        if (PatchProxy.proxy(new Object[]{new Integer(pos), holder, item}, this, changeQuickRedirect, false, 9612, new Class[] { int.class, CouponViewHolder.class, CouponListItem.class }, Void.TYPE).isSupported) {
            return;
        }
        MallCouponView couponView = holder.couponView;
        couponView.setName(item.name);
        if (item.type == 101601) {
            couponView.setDiscounts(formatPrice(item.freeMoney));
        } else {
            couponView.setDiscounts(formatPrice(item.freeMoney));
        }
        // Validity is shown as the formatted begin date, a spaced hyphen, then the formatted end
        // date.
        couponView.setTimeLimit(formatDate(item.beginTime) + " - " + formatDate(item.endTime));
        couponView.setDescription(item.describe);
        couponView.setState(0);
        couponView.setCouponType(item.type);
        // A new listener on each bind captures this item and pos, so a recycled view clicks
        // through to the item it currently shows.
        couponView.setMallGoToShopClick(new CouponItemClickListener(this, item, couponView, pos));
        couponView.setOnClickListener(new NoOpClickListener());
    }

    @Override
    public final int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9615, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return this.items.size();
    }

    @Override
    public final Object getItem(int pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 9620, new Class[] { int.class }, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        PatchProxyResult itemResult = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 9616, new Class[] { int.class }, CouponListItem.class);
        if (itemResult.isSupported) {
            return (CouponListItem) itemResult.result;
        }
        // An out-of-range pos throws IndexOutOfBoundsException from ArrayList.get.
        return (CouponListItem) this.items.get(pos);
    }

    @Override
    public final BaseViewHolder2 onCreateViewHolder(View view, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(type)}, this, changeQuickRedirect, false, 9621, new Class[] { View.class, int.class }, BaseViewHolder2.class);
        if (result.isSupported) {
            return (BaseViewHolder2) result.result;
        }
        PatchProxyResult holderResult = PatchProxy.proxy(new Object[]{view, new Integer(type)}, this, changeQuickRedirect, false, 9614, new Class[] { View.class, int.class }, CouponViewHolder.class);
        if (holderResult.isSupported) {
            return (CouponViewHolder) holderResult.result;
        }
        CouponViewHolder holder = new CouponViewHolder();
        // The row layout must contain R.id.mcv; if it does not, couponView is null and bindView
        // fails on its first use.
        holder.couponView = view.findViewById(R.id.mcv);
        return holder;
    }
}
