/*
 * Backs a list or grid of share targets: setItems copies the given items into the adapter's own
 * list and refreshes, and getView builds one row per item, caching its views in a ViewHolder2 kept
 * as the row's tag so that recycled rows skip the view lookups.
 */
package com.baidu.homework.share.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.share.ShareItem;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter <T extends ShareItem> extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
    private List<T> items = new ArrayList<>();
	public ShareAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Clearing before copying makes this replace the contents rather than append; later edits to
	 * the caller's list don't reach the adapter until setItems runs again.
	 */
	public void setItems(List<T> items) {
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return getItemAt(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so ids are not stable across setItems calls.
		return i;
	}

	public ShareItem getItemAt(int index) {
		return items == null ? null : items.get(index) ;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		T shareitem = items.get(position);
		ViewHolder2 holder;
		if (view == null) {
			holder = new ViewHolder2();
			view = inflater.inflate(R.layout.common_dialog_new_share_item_view, null);
			holder.iconView = view.findViewById(R.id.share_imageView);
			holder.titleView = view.findViewById(R.id.share_text);
			holder.container = view.findViewById(R.id.common_share_ll_container);
			view.setTag(holder);
		} else {
			// A recycled row already carries the holder attached when it was first inflated.
			holder = (ViewHolder2) view.getTag();
		}
			// For a null item, a recycled row keeps showing the previous icon and title.
			if (shareitem != null){
			holder.iconView.setImageResource(shareitem.getIconRes());
			holder.titleView.setText(shareitem.getTitle());
		}

		return view;
	}

	public class ViewHolder2  {
		ImageView iconView;
		TextView titleView;
		StateLinearLayout container;
	}
}
