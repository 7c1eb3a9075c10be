/*
 * Adapter for a list of coupons drawn as MallCouponView rows: each
 * MallCouponInvalidList.CouponListItem supplies name, amount, validity range and description, and
 * every row shows the one state passed in at construction. Rows come from the public items list,
 * which InvalidCouponResponseListener clears and fills; getCount and getItem read it directly, so
 * whoever changes it must call notifyDataSetChanged. The row and its shop button get listeners of
 * the NoOpClickListener2 and NoOpClickListenerAlt types.
 */
package app.coupon;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.R;
import com.baidu.homework.activity.shopmall.model.MallCouponInvalidList;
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

public final class InvalidCouponAdapter extends BaseListAdapter2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Backing rows; InvalidCouponResponseListener clears it for page 1 and appends each later
     * page.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Applied to every row at the end of bindView, overriding the state 0 set earlier there.
     */
    public final int couponState;

    public InvalidCouponAdapter(FragmentActivity activity, int state) {
        super(activity, R.layout.list_item_mall_invalid_coupon);
        this.couponState = state;
    }

    /**
     * Reads the value as milliseconds since the epoch and formats it in the device's default time
     * zone as four-digit year, two-digit month and two-digit day joined by dots.
     */
    public final String formatDate(long timestamp) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Long(timestamp)}, this, changeQuickRedirect, false, 9663, new Class[]{Long.TYPE}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(timestamp));
    }

    @Override
    public final void bindView(int position, BaseListAdapter2.BaseViewHolder2 baseViewHolder, Object item) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), baseViewHolder, item}, this, changeQuickRedirect, false, 9672, new Class[]{Integer.TYPE, BaseListAdapter2.BaseViewHolder2.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // onCreateViewHolder's body builds a ViewHolder2, and the item is cast to the coupon item
        // type kept in items.
        ViewHolder2 holder = (ViewHolder2) baseViewHolder;
        MallCouponInvalidList.CouponListItem coupon = (MallCouponInvalidList.CouponListItem) item;

        if (PatchProxy.proxy(new Object[]{new Integer(position), holder, coupon}, this, changeQuickRedirect, false, 9662, new Class[]{Integer.TYPE, ViewHolder2.class, MallCouponInvalidList.CouponListItem.class}, Void.TYPE).isSupported) {
            return;
        }
        MallCouponView couponView = holder.couponView;
        couponView.setName(coupon.name);
        long amount = coupon.freeMoney;

        // The amount comes in cents and is shown with two decimals
        String displayValue = "";
        // A static patch hook can supply the formatted text in place of the conversion below.
        PatchProxyResult formatResult = PatchProxy.proxy(new Object[]{new Long(amount)}, null, changeQuickRedirect, true, 9669, new Class[]{Long.TYPE}, String.class);
        if (formatResult.isSupported) {
            displayValue = (String) formatResult.result;
        } else {
            // Cents become units in float: 500 gives 5.0, the text "5.0" is parsed back to a
            // double and formatted with at least one integer digit and exactly two decimals as
            // 5.00.
            String fillStr = "" + (amount * 0.01f);
            if (fillStr.length() >= 1) {
                double dVal = NumberParseUtils.parseDouble(fillStr);
                displayValue = new DecimalFormat("##0.00").format(dVal);
            }
        }
        couponView.setDiscounts(displayValue);
        // Both ends of the validity range go through formatDate and are joined as start - end.
        couponView.setTimeLimit(formatDate(coupon.beginTime) + " - " + formatDate(coupon.endTime));
        couponView.setDescription(coupon.describe);
        couponView.setState(0);
        couponView.setCouponType(101601);
        couponView.setMallGoToShopClick(new NoOpClickListener2());
        couponView.setOnClickListener(new NoOpClickListenerAlt());
        holder.couponView.setState(couponState);
    }

    @Override
    public final int getCount() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9665, new Class[0], Integer.TYPE);
        if (patchResult.isSupported) {
            return ((Integer) patchResult.result).intValue();
        }
        return items.size();
    }

    @Override
    public final Object getItem(int index) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 9670, new Class[]{Integer.TYPE}, Object.class);
        if (patchResult.isSupported) {
            return patchResult.result;
        }
        // A second hook, typed to the coupon item, sits behind the Object one; either can answer
        // the lookup.
        PatchProxyResult patchResult2 = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 9666, new Class[]{Integer.TYPE}, MallCouponInvalidList.CouponListItem.class);
        if (patchResult2.isSupported) {
            return (MallCouponInvalidList.CouponListItem) patchResult2.result;
        }
        // index is not range-checked here; a value outside the list throws from ArrayList.get.
        return (MallCouponInvalidList.CouponListItem) items.get(index);
    }

    @Override
    public final BaseListAdapter2.BaseViewHolder2 onCreateViewHolder(View itemView, int viewType) {
        PatchProxyResult viewHolderResult = PatchProxy.proxy(new Object[]{itemView, new Integer(viewType)}, this, changeQuickRedirect, false, 9671, new Class[]{View.class, Integer.TYPE}, BaseListAdapter2.BaseViewHolder2.class);
        if (viewHolderResult.isSupported) {
            return (BaseListAdapter2.BaseViewHolder2) viewHolderResult.result;
        }
        PatchProxyResult holderResult = PatchProxy.proxy(new Object[]{itemView, new Integer(viewType)}, this, changeQuickRedirect, false, 9664, new Class[]{View.class, Integer.TYPE}, ViewHolder2.class);
        if (holderResult.isSupported) {
            return (ViewHolder2) holderResult.result;
        }
        ViewHolder2 holder = new ViewHolder2();
        // The view is looked up in list_item_mall_invalid_coupon, the layout handed to the
        // superclass.
        holder.couponView = itemView.findViewById(R.id.coupon_view);
        return holder;
    }

    /**
     * Holds a row's MallCouponView so bindView does not search the layout again.
     */
    public final class ViewHolder2 implements BaseListAdapter2.BaseViewHolder2 {
        public MallCouponView couponView;
    }
}
