/*
 * Abstract RecyclerView adapter for chapter-test rows whose view handling is fixed: each adapter
 * method is final, so subclasses cannot override binding or creation. onCreateViewHolder inflates
 * the item layout, keeps its container and indicator in the holder, and sends container taps to
 * onClick. getItemCount returns 0 from its own body, so the row count comes only from a PatchProxy
 * result.
 */
package com.baidu.homework.activity.papers;

import com.baidu.homework.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class PaperBaseAdapter<T> extends RecyclerView.Adapter implements View.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;

	public PaperBaseAdapter() {
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 5324, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}

		// The cast holds for holders made by createPaperHolder. A holder supplied through the
		// proxy in onCreateViewHolder must also be this ViewHolder type.
		bindPaperHolder((ViewHolder) holder, position);
	}

	private void bindPaperHolder(ViewHolder holder, int position) {
		if(PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 5322, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}

		// Only the first row loses its padding, so the top row sits flush with its container's
		// edges.
		if (position == 0) {
			holder.container.setPadding(0, 0, 0, 0);
		}

		// the adapter holds no data to bind
		throw new NullPointerException();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 5325, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
		if (result.isSupported) {
			return (RecyclerView.ViewHolder) result.result;
		}

		return createPaperHolder(parent, viewType);
	}

	private ViewHolder createPaperHolder(ViewGroup parent, int viewType) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 5321, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
		if (result.isSupported) {
			return (ViewHolder) result.result;
		}

		// Inflated with a null parent, so layout params declared on the XML root are not applied
		// to the row.
		View contentView = View.inflate(parent.getContext(), R.layout.item_chapter_test, null);
		ViewHolder holder = new ViewHolder(contentView);

		holder.container = contentView.findViewById(R.id.content_root);
		holder.indicator = contentView.findViewById(R.id.chapter_indicator);
		TextView titleView = contentView.findViewById(R.id.title);
		TextView subTitleView = contentView.findViewById(R.id.subtitle);
		TextView countView = contentView.findViewById(R.id.doing_count);

		// Container taps go to onClick, whose body is empty, so a tap does nothing beyond the
		// click itself.
		holder.container.setOnClickListener(this);
		return holder;
	}

	@Override
	public final int getItemCount() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5323, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return ((Integer) result.result).intValue();
		}

		return 0;
	}

	@Override
	public final void onClick(View view) {

	}

	/**
	 * Fields are assigned in createPaperHolder after construction, so they are null until that
	 * method fills them.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		public ViewGroup container;
		public View indicator;

		public ViewHolder(View itemView) {
			super(itemView);
		}
	}
}
