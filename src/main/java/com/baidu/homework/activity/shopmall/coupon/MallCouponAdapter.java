/*
 * Binds mall coupons into MallCouponView rows and forwards their clicks to a CouponActionListener.
 * The list view gets rows through getCount and getItem and builds a holder per row in
 * onCreateViewHolder. bindView passes the cast holder and item to bindCoupon, which fills in the
 * name, amount, validity and description and wires two click handlers. The listener is read only
 * when a click happens, so it may be set before or after rows are bound. While it is null, clicks
 * are ignored.
 */
package com.baidu.homework.activity.shopmall.coupon;

import android.content.Context;
import android.view.View;

import com.baidu.homework.activity.shopmall.model.MallCouponList;
import com.baidu.homework.activity.shopmall.widget.MallCouponView;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.utils.NumberParser;
import com.syronix.knowledge.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MallCouponAdapter extends BaseListAdapter2<Object, BaseListAdapter2.ViewHolder2> {

    private List<MallCouponList.CouponListItem> items = new ArrayList<MallCouponList.CouponListItem>();
    /**
     * Optional receiver of the row clicks. It can stay null, and the click handlers check for
     * that.
     */
    private CouponActionListener listener;

    public MallCouponAdapter(Context context, int layout) {
        super(context, layout);
    }

    public void setListener(CouponActionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the adapter's own list rather than a copy. Changes made through it do not call
     * notifyDataSetChanged.
     */
    public List<MallCouponList.CouponListItem> getItems() {
        return items;
    }

    @Override
    public void bindView(int index, ViewHolder2 viewHolder, Object item) {
        bindCoupon(index, (MallCouponViewHolder) viewHolder, (MallCouponList.CouponListItem) item);
    }

    public void bindCoupon(final int position, MallCouponViewHolder viewHolder, final MallCouponList.CouponListItem item) {
        final MallCouponView couponView = viewHolder.couponView;
        couponView.setName(item.name);
        if (item.type == 101601) {
            couponView.setDiscounts(formatPrice(item.freeMoney));
        } else {
            couponView.setDiscounts(formatPrice(item.freeMoney));
        }
        couponView.setTimeLimit(formatDate(item.beginTime) + " - " + formatDate(item.endTime));
        couponView.setDescription(item.describe);
        couponView.setState(0);
        // The item's own type is passed on here, whereas the invalid-coupon adapter always passes
        // 101601.
        couponView.setCouponType(item.type);
        couponView.setMallGoToShopClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A groupId of 0 sends the go-to-shop event with the coupon view. Any other
                    // value sends the group id instead, so groupId 7 at position 2 calls
                    // onGroupClick(7, 2).
                    if(item.groupId == 0) {
                        listener.onGoToShop(couponView, position);
                    }else{
                        listener.onGroupClick(item.groupId, position);
                    }
                }
            }
        });
        couponView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is the one captured when the row was bound. Each rebind
                    // installs a new listener that carries the new position.
                    listener.onCouponClick(couponView, position);
                }
            }
        });
    }

    public String formatDate(long timestamp) {
        // The timestamp is read as epoch milliseconds and printed in the default time zone as a
        // zero-padded year.month.day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(new Date(timestamp));
    }

    @Override
    public ViewHolder2 onCreateViewHolder(View convertView, int position) {
        return createHolder(convertView, position);
    }

    public MallCouponViewHolder createHolder(View convertView, int position) {
        MallCouponViewHolder viewHolder = new MallCouponViewHolder();
        viewHolder.couponView = convertView.findViewById(R.id.mall_coupon_item);
        return viewHolder;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    public MallCouponList.CouponListItem getItemAt(int i) {
        // ArrayList.get throws for any index outside 0 to size minus 1.
        return items.get(i);
    }

    public void addItems(List<MallCouponList.CouponListItem> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        // Does not notify the list view, so the rows refresh only on a later notifyDataSetChanged,
        // for example the one in addItems.
        this.items.clear();
    }

    /**
     * Callbacks for three clicks: the whole coupon, the go-to-shop button when the coupon has no
     * group, and the same button when it has a group.
     */
    public interface CouponActionListener {
        void onCouponClick(View view, int position);
        void onGoToShop(View view, int position);
        void onGroupClick(long groupId, int position);
    }


    /**
     * 将long类型的价格(以分为单位的)转化为String类型的价格(以元为单位的)
     */
    public static String formatPrice(long price) {
        // Converts cents to yuan by float multiplication. For example, 500 becomes 5.0, is parsed
        // back to a number, and is printed with two decimals as 5.00.
        String priceStr = price * 0.01f + "";
        if (priceStr.length() < 1) {
            return "";
        }
        return new DecimalFormat("##0.00").format(NumberParser.parseDouble(priceStr));
    }

    public class MallCouponViewHolder implements ViewHolder2 {
        public MallCouponView couponView;
    }
}
