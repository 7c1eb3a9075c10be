/*
 * Shows fuzzy-search results with title, author, summary and version, and can mark keyword matches
 * in the first three. Data arrives through the constructor or updateArticles, which keep the
 * caller's list by reference and set the keyword before redrawing. getItem returns
 * getArticle(position), which is null past the end, and bindView casts it into bindArticle, which
 * returns early on null. The author and version views are hidden when their text is empty, whether
 * or not highlighting is on.
 */
package com.baidu.homework.activity.user.classical;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.model.v1.ClassicalChineseFuzzySearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.util.ArrayList;

public class ClassicalSearchAdapter extends BaseListAdapter2<Object, BaseListAdapter2.ViewHolder2> {
    /**
     * When the PatchProxy call reports isSupported, a method returns the proxied result, or just
     * returns, and skips its own body; the same guard opens every method below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held by reference, not copied; may be null, in which case getCount reports 0.
     */
    private ArrayList<ClassicalChineseFuzzySearch.ArticlesItem> articles;

    /**
     * Fixed at construction; picks between highlighted and plain text in bindArticle.
     */
    private boolean highlight;
    /**
     * Starts empty and changes only through updateArticles.
     */
    private String keyword = "";

    ClassicalSearchAdapter(Context context, ArrayList<ClassicalChineseFuzzySearch.ArticlesItem>
            articles, boolean highlight) {
        super(context, R.layout.classical_search_item);
        this.articles = articles;
        this.highlight = highlight;
    }

    void updateArticles(ArrayList<ClassicalChineseFuzzySearch.ArticlesItem> articleList, String keyword) {
        if (PatchProxy.proxy(new Object[]{articleList, keyword}, this, changeQuickRedirect, false, 9210, new Class[]{ArrayList.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        articles = articleList;
        this.keyword = keyword;
        // Redraws so every row is rebound with the new list and keyword.
        notifyDataSetChanged();
    }

    @Override
    public void bindView(int position, ViewHolder2 viewHolder, Object item) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), viewHolder, item}, this, changeQuickRedirect, false, 9218, new Class[]{Integer.TYPE, ViewHolder2.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The casts assume a holder from buildViewHolder and an item from getArticle.
        bindArticle(position, (ArticleDetailViewHolder) viewHolder,
                (ClassicalChineseFuzzySearch.ArticlesItem) item);
    }

    /**
     * 绑定数据到view上
     */
    public void bindArticle(int position, ArticleDetailViewHolder holder, ClassicalChineseFuzzySearch.ArticlesItem item) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), holder, item}, this, changeQuickRedirect, false, 9211, new Class[]{Integer.TYPE, ArticleDetailViewHolder.class, ClassicalChineseFuzzySearch.ArticlesItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Catches getArticle's null for out-of-range positions; the row's views then keep whatever
        // a recycled view last showed.
        if (item == null) {
            return;
        }
        // Highlighting runs title, authorName and bref through highlightKeyword, so all three must
        // be non-null here; the version text is never highlighted.
        if (highlight) {
            holder.titleView.setText(highlightKeyword(item.title, keyword));
            holder.authorView.setText(highlightKeyword(item.authorName, keyword));
            holder.summaryView.setText(highlightKeyword(item.bref, keyword));
        } else {
            holder.titleView.setText(item.title);
            holder.authorView.setText(item.authorName);
            holder.summaryView.setText(item.bref);
        }

        // Visibility is set on every bind, not just when empty, so a recycled row that hid its
        // author shows it again for an article that has one. TextUtils.isEmpty treats both null
        // and "" as empty.
        holder.authorView.setVisibility(TextUtils.isEmpty(item.authorName) ? View.GONE : View.VISIBLE);
        holder.versionView.setVisibility(TextUtils.isEmpty(item.versionName) ? View.GONE : View.VISIBLE);
        // The text is set even when the view is hidden.
        holder.versionView.setText(item.versionName);
    }

    private Spanned highlightKeyword(String title, String keyword) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title, keyword}, this, changeQuickRedirect, false, 9212, new Class[]{String.class, String.class}, Spanned.class);
        if (result.isSupported) {
            return (Spanned) result.result;
        }
        // Literal, case-sensitive replacement of every occurrence: for "ab ab" with keyword "ab",
        // both copies become classical_search_blue_keyword formatted with "ab", then Html.fromHtml
        // turns any markup into spans.
        title = title.replace(keyword, context.getString(R.string.classical_search_blue_keyword, keyword));
        return Html.fromHtml(title);
    }

    /**
     * 构造ViewHolder对象
     */
    @Override
    public ViewHolder2 onCreateViewHolder(View view, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 9217, new Class[]{View.class, Integer.TYPE}, ViewHolder2.class);
        if (result.isSupported) {
            return (ViewHolder2) result.result;
        }
        // Delegates so the holder is the ArticleDetailViewHolder that bindView casts to.
        return buildViewHolder(view, position);
    }

    public ArticleDetailViewHolder buildViewHolder(View view, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 9213, new Class[]{View.class, Integer.TYPE}, ArticleDetailViewHolder.class);
        if (result.isSupported) {
            return (ArticleDetailViewHolder) result.result;
        }
        // Looks up the four text views once per row view so bindArticle need not search again.
        ArticleDetailViewHolder holder = new ArticleDetailViewHolder();
        holder.titleView = view.findViewById(R.id.tv_classical_title);
        holder.authorView = view.findViewById(R.id.tv_classical_author);
        holder.versionView = view.findViewById(R.id.tv_classical_version);
        holder.summaryView = view.findViewById(R.id.tv_classical_summary);
        return holder;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9214, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A null list counts as empty rather than throwing.
        return articles != null ? articles.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9216, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return getArticle(position);
    }

    public ClassicalChineseFuzzySearch.ArticlesItem getArticle(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9215, new Class[]{Integer.TYPE}, ClassicalChineseFuzzySearch.ArticlesItem.class);
        if (result.isSupported) {
            return (ClassicalChineseFuzzySearch.ArticlesItem) result.result;
        }
        // Example: with 3 articles, position 3 fails 3 <= 2 and returns null; a negative position
        // still reaches get and throws.
        if (articles != null && position <= articles.size() - 1) {
            return articles.get(position);
        }
        return null;
    }

    /**
     * Views for one result row, filled by buildViewHolder.
     */
    public class ArticleDetailViewHolder implements ViewHolder2 {
        TextView titleView;
        TextView authorView;
        TextView versionView;
        TextView summaryView;
    }
}
