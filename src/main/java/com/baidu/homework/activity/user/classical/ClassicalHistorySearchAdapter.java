/*
 * Lists article titles for search history, can mark keyword matches in them, and reports a row's
 * article when its delete icon is tapped. The constructor and updateArticles keep the caller's
 * list by reference; updateArticles also sets the keyword and redraws. getItem goes through
 * getArticle, which gives null for a position past the end, and bindView casts that into
 * bindArticle. highlightMatches is fixed at construction and decides whether titles pass through
 * highlightKeyword.
 */
package com.baidu.homework.activity.user.classical;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.model.v1.ClassicalChineseFuzzySearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.util.ArrayList;

/**
 * 文言文历史搜索 adapter
 */

public class ClassicalHistorySearchAdapter extends BaseListAdapter2<Object, BaseListAdapter2.ViewHolder2> {
	/**
	 * When the PatchProxy call reports isSupported, a method returns the proxied result, or just
	 * returns, and skips its own body; every method below opens with this guard.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Held by reference, not copied, so later edits by the caller appear at the next
	 * notifyDataSetChanged. May be null, and getCount then reports 0.
	 */
	private ArrayList<ClassicalChineseFuzzySearch.ArticlesItem> articles;

	/**
	 * Optional; while null, delete taps do nothing.
	 */
	private OnArticleClickListener listener;
	private boolean highlightMatches;
	/**
	 * Starts empty and is replaced only by updateArticles.
	 */
	private String keyword = "";

	public ClassicalHistorySearchAdapter(Context context, ArrayList<ClassicalChineseFuzzySearch.ArticlesItem>
			articles, boolean highlightMatches) {
		super(context, R.layout.classical_history_search_item);
		this.articles = articles;
		this.highlightMatches = highlightMatches;
	}

	public void setListener(OnArticleClickListener listener) {
		this.listener = listener;
	}

	void updateArticles(ArrayList<ClassicalChineseFuzzySearch.ArticlesItem> articleList, String keyword) {
		if (PatchProxy.proxy(new Object[]{articleList, keyword}, this, changeQuickRedirect, false, 9131, new Class[]{ArrayList.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		articles = articleList;
		this.keyword = keyword;
		// Redraws so getCount and bindArticle see the new list and keyword.
		notifyDataSetChanged();
	}

	@Override
	public void bindView(int position, ViewHolder2 viewHolder, Object item) {
		if (PatchProxy.proxy(new Object[]{new Integer(position), viewHolder, item}, this, changeQuickRedirect, false, 9139, new Class[]{Integer.TYPE, ViewHolder2.class, Object.class}, Void.TYPE).isSupported) {
			return;
		}
		// The casts assume a holder from buildViewHolder and an item from getArticle.
		bindArticle(position, (ArticleTitleViewHolder) viewHolder,
				(ClassicalChineseFuzzySearch.ArticlesItem) item);
	}

	/**
	 * 绑定数据到view上
	 */
	public void bindArticle(int position, ArticleTitleViewHolder holder, final ClassicalChineseFuzzySearch.ArticlesItem item) {
		if (PatchProxy.proxy(new Object[]{new Integer(position), holder, item}, this, changeQuickRedirect, false, 9132, new Class[]{Integer.TYPE, ArticleTitleViewHolder.class, ClassicalChineseFuzzySearch.ArticlesItem.class}, Void.TYPE).isSupported) {
			return;
		}
		// With highlighting on, both title and keyword must be non-null, since highlightKeyword
		// calls replace on the title with the keyword.
		if (highlightMatches) {
			holder.title.setText(highlightKeyword(item.title, keyword));
		} else {
			holder.title.setText(item.title);
		}
		// The listener is rebuilt on each bind and captures this item, so a recycled row reports
		// the article it shows now.
		holder.deleteButton.setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View view) {
				if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9140, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				if (listener != null) {
					listener.onArticleClick(item);
				}
			}
		});
	}

	private Spanned highlightKeyword(String title, String keyword) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{title, keyword}, this, changeQuickRedirect, false, 9133, new Class[]{String.class, String.class}, Spanned.class);
		if (result.isSupported) {
			return (Spanned) result.result;
		}
		// replace is literal, case-sensitive and swaps every occurrence: for title "ab ab" and
		// keyword "ab", both copies become the classical_search_blue_keyword string formatted with
		// "ab", and Html.fromHtml then turns any markup in the result into styled spans.
		title = title.replace(keyword, context.getString(R.string.classical_search_blue_keyword, keyword));
		return Html.fromHtml(title);
	}

	/**
	 * 构造ViewHolder对象
	 */
	@Override
	public ViewHolder2 onCreateViewHolder(View view, int position) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 9138, new Class[]{View.class, Integer.TYPE}, ViewHolder2.class);
		if (result.isSupported) {
			return (ViewHolder2) result.result;
		}
		// Delegates so the returned holder is the ArticleTitleViewHolder that bindView casts to.
		return buildViewHolder(view, position);
	}

	public ArticleTitleViewHolder buildViewHolder(View view, int position) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 9134, new Class[]{View.class, Integer.TYPE}, ArticleTitleViewHolder.class);
		if (result.isSupported) {
			return (ArticleTitleViewHolder) result.result;
		}
		ArticleTitleViewHolder holder = new ArticleTitleViewHolder();
		holder.title = view.findViewById(R.id.tv_classical_title);
		// The delete icon is the only view given a click listener in this adapter.
		holder.deleteButton = view.findViewById(R.id.history_del);
		return holder;
	}

	@Override
	public int getCount() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9135, new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return ((Integer) result.result).intValue();
		}
		// A null list counts as empty rather than throwing.
		return articles != null ? articles.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 9137, new Class[]{Integer.TYPE}, Object.class);
		if (result.isSupported) {
			return result.result;
		}
		return getArticle(i);
	}

	public ClassicalChineseFuzzySearch.ArticlesItem getArticle(int position) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9136, new Class[]{Integer.TYPE}, ClassicalChineseFuzzySearch.ArticlesItem.class);
		if (result.isSupported) {
			return (ClassicalChineseFuzzySearch.ArticlesItem) result.result;
		}
		// Example: with 3 articles, position 3 fails 3 <= 2 and yields null instead of an
		// exception; a negative position still reaches get and throws.
		if (articles != null && position <= articles.size() - 1) {
			return articles.get(position);
		}
		return null;
	}

	public class ArticleTitleViewHolder implements ViewHolder2 {
		TextView title;
		ImageView deleteButton;
	}

	/**
	 * Receives the article whose row's delete icon was tapped.
	 */
	public interface OnArticleClickListener {
		void onArticleClick(ClassicalChineseFuzzySearch.ArticlesItem article);
	}
}
