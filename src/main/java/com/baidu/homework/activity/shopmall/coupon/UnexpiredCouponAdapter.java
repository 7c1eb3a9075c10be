/*
 * Binds coupon search results into card rows showing amount, unit, title, label, an expandable
 * description and the validity dates, plus a use button that passes the item's redirect URL to an
 * OnRedirectListener. The list view builds a holder per row through onCreateViewHolder, which
 * looks up every child view once, and bindView then hands the cast holder and item to bindCoupon.
 * The items sit in one list, which setItems replaces and addItems extends, and both then refresh
 * the list view. getItemAt returns null for an out-of-range index, and bindCoupon leaves the row
 * untouched for a null item.
 */
package com.baidu.homework.activity.shopmall.coupon;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.shopmall.coupon.expired.ui.ExpandableTextView;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.model.v1.PtCouponClientCodeSearch.ListItem;
import com.baidu.homework.common.ui.widget.AlphaStateTextView;
import com.baidu.homework.common.utils.StringUtils;
import com.syronix.knowledge.R;
import com.dradenor.parent.utils.SafeScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class UnexpiredCouponAdapter extends BaseListAdapter2<Object, BaseListAdapter2.ViewHolder2> {

	/**
	 * Caches a row's child views, filled once in createHolder. The fields are private but the
	 * enclosing adapter can still read and write them.
	 */
	public class UnexpiredViewHolder implements ViewHolder2 {
		private View itemLayout;
		private TextView priceText;
		private TextView unitText;
		private TextView titleText;
		private TextView fullSubtractText;
		private TextView dateText;
        private ExpandableTextView descText;
		private AlphaStateTextView useButton;
	}

    private List<ListItem> items = new ArrayList<>();
    private Context context;
    private OnRedirectListener listener;

    /**
     * The row layout is fixed here rather than passed in by the caller.
     */
    public UnexpiredCouponAdapter(Context context) {
        super(context, R.layout.vip_coupon_unexpired_item_view);
        this.context = context;
    }

    public void setListener(OnRedirectListener listener) {
        this.listener = listener;
    }

    public void setItems(List<ListItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addItems(List<ListItem> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * The view's layout params must be RelativeLayout.LayoutParams, or the cast throws. Row 0 gets
     * firstMargin and every later row gets otherMargin, each converted from dp to pixels by
     * SafeScreenUtil.dp2px.
     */
    public void setTopMargin(int index, View view, int firstMargin, int otherMargin) {
        if (index == 0) {
            RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams)view.getLayoutParams();
            l.topMargin = SafeScreenUtil.dp2px(firstMargin);
            view.setLayoutParams(l);
        } else {
            RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams)view.getLayoutParams();
            l.topMargin = SafeScreenUtil.dp2px(otherMargin);
            view.setLayoutParams(l);
        }
    }

    /**
     * Both margins are 0 here, so every row gets a top margin of 0. The methods are public and
     * non-final, so a subclass can return other values.
     */
    public int getFirstTopMargin() {
        return 0;
    }
    public int getOtherTopMargin() {
        return 0;
    }

    @Override
    public void bindView(int index, ViewHolder2 holder, Object item) {
        bindCoupon(index, (UnexpiredViewHolder) holder, (ListItem) item);
    }

    public void bindCoupon(final int position, UnexpiredViewHolder viewHolder,
                           final ListItem item) {
        if (item == null) {
            return;
        }

        // Runs on every bind because a recycled row view keeps the layout params of the row it
        // showed last.
        setTopMargin(position, viewHolder.itemLayout, getFirstTopMargin(), getOtherTopMargin());

        // 可抵扣价格
        viewHolder.priceText.setText(String.valueOf(item.amount));

        // 单位
        viewHolder.unitText.setText(item.unit);

        // 标题
        viewHolder.titleText.setText(item.title);
        viewHolder.fullSubtractText.setText(item.label);
        viewHolder.descText.setExpandShadowState(true);
        
        // 副标题
        if (item.desc != null) {
            // Each <br> in the description becomes a newline, so a<br>b shows on two lines. A null
            // description clears the text, so a recycled row does not keep the previous row's
            // text.
            viewHolder.descText.setText(item.desc.replaceAll("<br>", "\n"));
        } else {
            viewHolder.descText.setText("");
        }

        // 有效期
        viewHolder.dateText.setText(item.useBeginDate + "-" + item.useEndDate);

        // 去使用
        if (StringUtils.isEmpty(item.redirectUrl)) {
            viewHolder.useButton.setVisibility(View.GONE);
        } else {
            viewHolder.useButton.setVisibility(View.VISIBLE);
        }
        viewHolder.useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRedirect(item.redirectUrl);
                }
            }
        });
    }

    public interface OnRedirectListener {
        void onRedirect(String url);
    }

    @Override
    public ViewHolder2 onCreateViewHolder(View convertView, int position) {
        return createHolder(convertView, position);
    }

    public UnexpiredViewHolder createHolder(View convertView, int position) {
    	UnexpiredViewHolder viewHolder = new UnexpiredViewHolder();
		viewHolder.itemLayout = convertView.findViewById(R.id.vcuiv_coupon_item_rlyt);
		viewHolder.priceText = convertView.findViewById(R.id.vcuiv_coupon_price_tv);
		viewHolder.unitText = convertView.findViewById(R.id.vcuiv_coupon_unit_tv);
		viewHolder.titleText = convertView.findViewById(R.id.vcuiv_coupon_title_tv);
		viewHolder.dateText = convertView.findViewById(R.id.vcuiv_coupon_date_tv);
		viewHolder.descText = convertView.findViewById(R.id.vcuiv_coupon_desc_tv);
		viewHolder.useButton = convertView.findViewById(R.id.vcuiv_coupon_use);
        viewHolder.fullSubtractText = convertView.findViewById(R.id.vcuiv_coupon_full_subtract_text);
		return viewHolder;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    public ListItem getItemAt(int i) {
        // An out-of-range index returns null instead of throwing, and bindCoupon then returns
        // early for that row.
        if (i >= 0 && i < items.size()) {
            return items.get(i);
        } else {
            return null;
        }
    }

}
