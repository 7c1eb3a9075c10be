/*
 * Binds a list of classical Chinese articles to rows that show the title, a source line, a short
 * summary, dividers and an optional tag, and wires two click listeners. The base adapter calls
 * onCreateViewHolder to look up each row's views once, getCount and getItem to walk the articles
 * list, then bindView for each position. ArticleItemClickListener and ExamSelectionClickListener
 * reach the adapter's context through four static accessors to build and start intents. Each
 * overridden method first asks PatchProxy and returns its result when the call is supported.
 */
package app.classical;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.model.v1.ClassicalChineseList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 *  文章列表适配器
 * */
public final class ArticleListAdapter extends BaseListAdapter2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The owner sets this directly; getCount and getItem treat null as an empty list.
     */
    public ArrayList<ClassicalChineseList.TermsItem.ArticlesItem> articles;
    /**
     * When true, the tag is hidden on every row, whatever its text.
     */
    public boolean tagHidden;

    public ArticleListAdapter(Context context, int i) {
        super(context, i);
    }

    /**
     * All four accessors return the same context; each listener calls one to build its intent and
     * another to start it.
     */
    public static Context getArticleIntentContext(ArticleListAdapter adapter) {
        return adapter.context;
    }

    public static Context getArticleStartContext(ArticleListAdapter adapter) {
        return adapter.context;
    }

    public static Context getExamIntentContext(ArticleListAdapter adapter) {
        return adapter.context;
    }

    public static Context getExamStartContext(ArticleListAdapter adapter) {
        return adapter.context;
    }

    @Override // com.baidu.homework.base.BaseListAdapter2
    public final void bindView(int i, BaseListAdapter2.BaseViewHolder2 baseViewHolder2, Object obj) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), baseViewHolder2, obj}, this, changeQuickRedirect, false, 11245, new Class[]{Integer.TYPE, BaseListAdapter2.BaseViewHolder2.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        ArticleViewHolder articleViewHolder = (ArticleViewHolder) baseViewHolder2;
        ClassicalChineseList.TermsItem.ArticlesItem articlesItem = (ClassicalChineseList.TermsItem.ArticlesItem) obj;
        if (PatchProxy.proxy(new Object[]{new Integer(i), articleViewHolder, articlesItem}, this, changeQuickRedirect, false, 11239, new Class[]{Integer.TYPE, ArticleViewHolder.class, ClassicalChineseList.TermsItem.ArticlesItem.class}, Void.TYPE).isSupported || articlesItem == null) {
            return;
        }
        articleViewHolder.titleView.setText(articlesItem.title);
        // Without a dynasty the source line is just the author; otherwise a formatted string
        // resource combines dynasty and author.
        articleViewHolder.sourceView.setText(TextUtils.isEmpty(articlesItem.dynasty) ? articlesItem.author : this.context.getString(2131820898, articlesItem.dynasty, articlesItem.author));
        articleViewHolder.brefView.setText(articlesItem.bref);
        // The last row swaps the inner divider for the end
        // divider. With 5 items, only row 4 shows the end divider.
        articleViewHolder.dividerView.setVisibility(isLastItem(i) ? View.GONE : View.VISIBLE);
        articleViewHolder.endDividerView.setVisibility(isLastItem(i) ? View.VISIBLE : View.GONE);
        // A new listener is made on each bind, so a click always refers to the item this recycled
        // row shows now.
        articleViewHolder.container.setOnClickListener(new ArticleItemClickListener(this, articlesItem));
        // The tag shows only when tags are not hidden and its text contains 精选. For example, a tag
        // of 精选 is shown, while an empty tag or any other text is hidden.
        if (this.tagHidden) {
            articleViewHolder.tagView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(articlesItem.tag) && articlesItem.tag.contains("精选")) {
            articleViewHolder.tagView.setVisibility(View.VISIBLE);
            articleViewHolder.tagView.setText(articlesItem.tag);
        } else {
            articleViewHolder.tagView.setVisibility(View.GONE);
        }
        // The tag listener is set even when the tag is GONE, but a GONE view takes no clicks, so
        // it fires only while the tag is visible.
        articleViewHolder.tagView.setOnClickListener(new ExamSelectionClickListener(this, articlesItem));
    }

    /**
     * Compares the index with getCount() - 1. With 0 items this is -1, so no valid index counts as
     * last.
     */
    public final boolean isLastItem(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 11238, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return i == getCount() - 1;
    }

    @Override // com.baidu.homework.base.BaseListAdapter2
    public final int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11241, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        ArrayList<ClassicalChineseList.TermsItem.ArticlesItem> arrayList = this.articles;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override // com.baidu.homework.base.BaseListAdapter2
    public final Object getItem(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 11243, new Class[]{Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        PatchProxyResult itemProxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 11242, new Class[]{Integer.TYPE}, ClassicalChineseList.TermsItem.ArticlesItem.class);
        if (itemProxy.isSupported) {
            return (ClassicalChineseList.TermsItem.ArticlesItem) itemProxy.result;
        }
        ArrayList<ClassicalChineseList.TermsItem.ArticlesItem> arrayList = this.articles;
        // Returns null for a null or empty list and for any index outside 0..count-1; for example,
        // index 5 of 5 items gives null.
        if (arrayList == null || arrayList.isEmpty() || i < 0 || i >= getCount()) {
            return null;
        }
        return this.articles.get(i);
    }

    @Override // com.baidu.homework.base.BaseListAdapter2
    public final BaseListAdapter2.BaseViewHolder2 onCreateViewHolder(View view, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, new Integer(i)}, this, changeQuickRedirect, false, 11244, new Class[]{View.class, Integer.TYPE}, BaseListAdapter2.BaseViewHolder2.class);
        if (proxy.isSupported) {
            return (BaseListAdapter2.BaseViewHolder2) proxy.result;
        }
        PatchProxyResult holderProxy = PatchProxy.proxy(new Object[]{view, new Integer(i)}, this, changeQuickRedirect, false, 11240, new Class[]{View.class, Integer.TYPE}, ArticleViewHolder.class);
        if (holderProxy.isSupported) {
            return (ArticleViewHolder) holderProxy.result;
        }
        // Each view is looked up once here and kept in the holder, so bindView does no lookups.
        ArticleViewHolder articleViewHolder = new ArticleViewHolder();
        articleViewHolder.titleView = view.findViewById(R.id.classical_article_title);
        articleViewHolder.container = view.findViewById(R.id.classical_article_container);
        articleViewHolder.sourceView = view.findViewById(R.id.classical_article_source);
        articleViewHolder.brefView = view.findViewById(R.id.classical_article_bref);
        articleViewHolder.dividerView = view.findViewById(R.id.classical_article_divider);
        // The end divider uses the list-level divider id, not the row divider id.
        articleViewHolder.endDividerView = view.findViewById(R.id.classical_list_divider);
        articleViewHolder.tagView = view.findViewById(R.id.exam_selection_tag);
        return articleViewHolder;
    }
}
