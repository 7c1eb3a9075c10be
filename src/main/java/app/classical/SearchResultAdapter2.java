/*
 * Adapter for search result rows, each showing an article's title, author, textbook version and
 * brief. setSearchResults stores the results together with the keyword that produced them.
 * bindView shows the fields as plain text or, when highlightEnabled is true, wraps each match of
 * the keyword with a string resource and parses the result as HTML. getArticle returns null for
 * positions at or past the end instead of throwing. Most methods first call PatchProxy.proxy and,
 * when it reports isSupported, return its result instead.
 */
package app.classical;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.base.BaseListAdapter2.BaseViewHolder2;
import com.baidu.homework.common.net.model.v1.ClassicalChineseFuzzySearch.ArticlesItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 * 搜索结果适配器
 *
 */
public final class SearchResultAdapter2 extends BaseListAdapter2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept by reference, not copied, so changes to the caller's list show up here after the next
     * refresh.
     */
    public ArrayList<ArticlesItem> articles;
    /**
     * Query text used for highlighting; it is set together with articles so the two stay matched.
     */
    public String keyword;

    /**
     * Starts as false; it must be set before rows bind for highlightKeyword to be applied.
     */
    public boolean highlightEnabled;

    public SearchResultAdapter2(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * Stores list and keyword as a pair and refreshes; a null list makes getCount return 0. The
     * raw ArrayList goes into the typed field unchecked, so its elements must be ArticlesItem or
     * bindView's cast fails.
     */
    public void setSearchResults(String keyword, ArrayList articles) {
        if (PatchProxy.proxy(new Object[]{articles, keyword}, this, changeQuickRedirect, false, 11341, new Class[]{ArrayList.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.articles = articles;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    public ArticlesItem getArticle(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11346, new Class[]{Integer.TYPE}, ArticlesItem.class);
        if (proxy.isSupported) {
            return (ArticlesItem) proxy.result;
        }
        // Any position at or past size gives null, e.g. size 3 and position 3; a negative position
        // still reaches get and throws.
        if (articles == null || position > articles.size() - 1) {
            return null;
        }
        return articles.get(position);
    }

    @Override
    public int getCount() {
        // A redirected Integer is unboxed; otherwise a null list counts as zero rows.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11345, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        } else if (articles != null) {
            return articles.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 11347, new Class[]{Integer.TYPE}, Object.class);
        // Unless redirected, delegates to getArticle, so out-of-range positions yield null here
        // too.
        return proxy.isSupported ? proxy.result : getArticle(i);
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(View itemView, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{itemView, new Integer(viewType)}, this, changeQuickRedirect, false, 11348, new Class[]{View.class, Integer.TYPE}, BaseViewHolder2.class);
        return proxy.isSupported ? (BaseViewHolder2) proxy.result : createArticleViewHolder(itemView, viewType);
    }

    /**
     * Finds the four text views once per inflated row so bindView can set them without searching
     * again.
     */
    private ArticleViewHolder createArticleViewHolder(View itemView, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{itemView, new Integer(viewType)}, this, changeQuickRedirect, false, 11344, new Class[]{View.class, Integer.TYPE}, ArticleViewHolder.class);
        if (proxy.isSupported) {
            return (ArticleViewHolder) proxy.result;
        }
        ArticleViewHolder holder = new ArticleViewHolder();
        holder.titleView = itemView.findViewById(R.id.classical_search_result_item_title);
        holder.authorView = itemView.findViewById(R.id.classical_search_result_item_author);
        holder.versionView = itemView.findViewById(R.id.classical_search_result_item_version);
        holder.briefView = itemView.findViewById(R.id.classical_search_result_item_brief);
        return holder;
    }

    @Override
    public void bindView(int position, BaseViewHolder2 holder, Object model) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), holder, model}, this, changeQuickRedirect, false, 11349, new Class[]{Integer.TYPE, BaseViewHolder2.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base adapter must pass an ArticleViewHolder and an ArticlesItem, or these casts
        // throw.
        bindView(position, (ArticleViewHolder) holder, (ArticlesItem) model);
    }

    private void bindView(int position, ArticleViewHolder holder, ArticlesItem model) {
        // A null model returns early and leaves the row showing its previous text.
        if (PatchProxy.proxy(new Object[]{new Integer(position), holder, model}, this, changeQuickRedirect, false, 11342, new Class[]{Integer.TYPE, ArticleViewHolder.class, ArticlesItem.class}, Void.TYPE).isSupported || model == null) {
            return;
        }
        // Only title, author and brief go through highlightKeyword; the version text is always set
        // as plain text.
        if (highlightEnabled) {
            holder.titleView.setText(highlightKeyword(model.title, keyword));
            holder.authorView.setText(highlightKeyword(model.authorName, keyword));
            holder.briefView.setText(highlightKeyword(model.bref, keyword));
        } else {
            holder.titleView.setText(model.title);
            holder.authorView.setText(model.authorName);
            holder.briefView.setText(model.bref);
        }
        // Author and version collapse with GONE when their text is null or empty, so a row without
        // them leaves no blank line.
        holder.authorView.setVisibility(!TextUtils.isEmpty(model.authorName) ? View.VISIBLE : View.GONE);
        holder.versionView.setVisibility(!TextUtils.isEmpty(model.versionName) ? View.VISIBLE : View.GONE);
        holder.versionView.setText(model.versionName);
    }

    /**
     * Replaces every exact, case-sensitive occurrence of keyword in src with the resource string
     * formatted with keyword. For src "A B A" with keyword "A", both copies are wrapped.
     * Html.fromHtml then parses the whole text, including any markup already in src. A null src or
     * keyword throws.
     */
    public Spanned highlightKeyword(String src, String keyword) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{src, keyword}, this, changeQuickRedirect, false, 11343, new Class[]{String.class, String.class}, Spanned.class);
        if (proxy.isSupported) {
            return (Spanned) proxy.result;
        }
        String replace = src.replace(keyword, context.getString(
                R.string.classical_search_keyword_highlight, keyword));
        return Html.fromHtml(replace);
    }

    /**
     * Holds the four text views of one result row, filled in by createArticleViewHolder.
     */
    public final class ArticleViewHolder implements BaseViewHolder2 {

        public TextView titleView;
        public TextView authorView;
        public TextView versionView;
        public TextView briefView;
    }
}
