/*
 * Binds coupon items into MallCouponView rows whose click handlers do nothing and whose state is
 * fixed in the constructor. The list view calls getCount and getItem, builds one holder per row
 * through onCreateViewHolder, and bindView casts the holder and item and passes them to
 * bindCoupon. The items live in a single list: addItems appends to it and clearItems empties it.
 */
package com.baidu.homework.activity.shopmall.coupon;

import android.content.Context;
import android.view.View;

import com.baidu.homework.activity.shopmall.model.MallCouponInvalidList;
import com.baidu.homework.activity.shopmall.widget.MallCouponView;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.utils.NumberParser;
import com.syronix.knowledge.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InvalidCouponAdapter extends BaseListAdapter2<Object, BaseListAdapter2.ViewHolder2> {
    private List<MallCouponInvalidList.CouponListItem> items = new ArrayList<MallCouponInvalidList.CouponListItem>();
    /**
     * The coupon view state applied to every row as the last step of bindCoupon. It is set once in
     * the constructor.
     */
    private int state;

    public InvalidCouponAdapter(Context context, int layout, int state) {
        super(context, layout);
        this.state = state;
    }

    @Override
    public void bindView(int index, ViewHolder2 viewHolder, Object item) {
        bindCoupon(index, (InvalidCouponAdapter.InvalidViewHolder) viewHolder, (MallCouponInvalidList.CouponListItem) item);
    }

    public void bindCoupon(final int position, InvalidViewHolder viewHolder, final MallCouponInvalidList.CouponListItem item) {
        final MallCouponView couponView = viewHolder.couponView;
        couponView.setName(item.name);
        couponView.setDiscounts(formatPrice(item.freeMoney));
        couponView.setTimeLimit(formatDate(item.beginTime) + " - " + formatDate(item.endTime));
        couponView.setDescription(item.describe);
        // State 0 is set here, but the call at the end of the method sets the adapter's state and
        // comes last. The coupon type is always 101601, whatever the item holds.
        couponView.setState(0);
        couponView.setCouponType(101601);
        couponView.setMallGoToShopClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        couponView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        viewHolder.couponView.setState(state);
    }

    public String formatDate(long timestamp) {
        // Date(long) reads the timestamp as milliseconds since the epoch. The result is printed in
        // the default time zone as a zero-padded year.month.day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(new Date(timestamp));
    }

    @Override
    public ViewHolder2 onCreateViewHolder(View convertView, int position) {
        return createHolder(convertView, position);
    }

    public InvalidViewHolder createHolder(View convertView, int position) {
        InvalidViewHolder viewHolder = new InvalidViewHolder();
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

    public MallCouponInvalidList.CouponListItem getItemAt(int i) {
        return items.get(i);
    }

    /**
     * Appends to the current list instead of replacing it, then refreshes the list view. Passing a
     * null list makes addAll throw.
     */
    public void addItems(List<MallCouponInvalidList.CouponListItem> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        // Empties the list without notifying the list view. The screen changes only after a later
        // notifyDataSetChanged, such as the one inside addItems.
        this.items.clear();
    }

    /**
     * 将long类型的价格(以分为单位的)转化为String类型的价格(以元为单位的)
     */
    public static String formatPrice(long price) {
        // Cents become yuan through float multiplication. For example, 500 gives the string 5.0,
        // which NumberParser turns back into a number and the two-decimal pattern prints as 5.00.
        String priceStr = price * 0.01f + "";
        if (priceStr.length() < 1) {
            return "";
        }
        return new DecimalFormat("##0.00").format(NumberParser.parseDouble(priceStr));
    }

    public class InvalidViewHolder implements ViewHolder2 {
        public MallCouponView couponView;
    }
}
