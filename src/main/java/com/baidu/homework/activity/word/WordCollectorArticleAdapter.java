/*
 * Fills a RecyclerView with saved article entries, binding one ArticleCollectionModel to each
 * inflated row. setArticles replaces the contents of the adapter's own list, and getItemCount
 * reports its size. The RecyclerView callbacks delegate to createItemViewHolder and bindItem. The
 * date text comes from WordCollectionManager, and the quality label's drawable, text and colour
 * come from CompositionUtils.
 */
package com.baidu.homework.activity.word;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.android.db.model.ArticleCollectionModel;
import com.baidu.homework.activity.composition.CompositionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.util.ArrayList;
import java.util.List;

public class WordCollectorArticleAdapter extends RecyclerView.Adapter {
	/**
	 * Owned by the adapter and never reassigned; setArticles copies elements into it, so later
	 * changes to the caller's list do not appear here.
	 */
	private List<ArticleCollectionModel> articles = new ArrayList<>();
	private Context context;
	private LayoutInflater inflater;

	public static ChangeQuickRedirect changeQuickRedirect;

	public WordCollectorArticleAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public void setArticles(List<ArticleCollectionModel> articles) {
		if (PatchProxy.proxy(new Object[]{articles}, this, changeQuickRedirect, false, 12245, new Class[]{List.class}, Void.TYPE).isSupported) {
			return;
		}
		// The list is cleared before addAll, so passing null clears the current rows and then
		// throws a NullPointerException.
		this.articles.clear();
		this.articles.addAll(articles);
	}

	@Override
	public int getItemCount() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12248, new Class[0], Integer.TYPE);
		if (proxy.isSupported) {
			return ((Integer) proxy.result).intValue();
		}
		return articles != null ? articles.size() : 0;
	}

	public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 12246, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
		if (proxy.isSupported) {
			return (ViewHolder) proxy.result;
		}
		// The parent is passed so the row gets its layout params, and attachToRoot is false
		// because RecyclerView attaches rows itself.
		View view = inflater.inflate(R.layout.word_collector_article_item_layout, parent, false);
		return new ViewHolder(view);
	}

	public void bindItem(final ViewHolder holder, final int position) {
		if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 12247, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}

		// The position must lie in 0 to size minus 1, or get throws.
		ArticleCollectionModel entity= articles.get(position);
		// Both branches set the label's visibility, so a recycled row never keeps a label from an
		// earlier entry. Entries with a valid flag get a styled label and a title formatted
		// through composition_title_content with a two-space prefix. All other entries show the
		// raw title.
		if(CompositionUtils.isValidType(entity.qualityFlag)){
			holder.labelView.setVisibility(View.VISIBLE);
			holder.labelView.setBackgroundResource(CompositionUtils.getLabelDrawable(entity.qualityFlag));
			holder.labelView.setText(CompositionUtils.getLabelText(context, entity.qualityFlag));
			holder.labelView.setTextColor(CompositionUtils.getLabelColor(context, entity.qualityFlag));
			String title = "  "+ context.getString(R.string.composition_title_content,entity.title);
			holder.titleView.setText(title);
		} else {
			holder.labelView.setVisibility(View.GONE);
			holder.titleView.setText(entity.title);
		}

		holder.themeView.setText(entity.theme);
		// The favour time is turned into display text by the WordCollectionManager singleton.
		String timeStr = WordCollectionManager.getInstance().formatDate(entity.favorTime);
		holder.favorTimeView.setText(timeStr);

		holder.contentView.setText(entity.content);
	}

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 12249, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// The cast holds because onCreateViewHolder builds every row through createItemViewHolder.
		bindItem((ViewHolder)viewHolder, i);
	}

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 12250, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
		if (proxy.isSupported) {
			return (RecyclerView.ViewHolder) proxy.result;
		}
		return createItemViewHolder(viewGroup, i);
	}

	/**
	 * Looks up each child view once per row, so bindItem only sets values and does no view
	 * searches.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		LinearLayout contentLayout;
		TextView labelView;
		TextView titleView;
		TextView themeView;
		TextView favorTimeView;
		TextView contentView;

		public ViewHolder(View itemView) {
			super(itemView);
			contentLayout = itemView.findViewById(com.dradenor.parent.qiyu.R.id.ll_content);
			labelView = itemView.findViewById(R.id.tv_article_label);
			titleView = itemView.findViewById(R.id.tv_article_title);
			themeView = itemView.findViewById(R.id.tv_article_theme);
			favorTimeView = itemView.findViewById(R.id.tv_article_favor_time);
			contentView = itemView.findViewById(R.id.tv_article_content);
		}
	}
}
