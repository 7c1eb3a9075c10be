/*
 * Lists classical article items as rows, each with a title and a delete icon. The owner supplies
 * the list through updateArticles, which also redraws; getCount and getItem read that list and
 * treat null as empty. bindView gives each delete icon a RemoveArticleClickListener, which uses
 * the activity field to edit the history. Every method first asks PatchProxy and uses its result
 * when the call is supported.
 */
package app.classical;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.activity.user.classical.ClassicalSearchActivity;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.model.v1.ClassicalChineseFuzzySearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 *  搜索结果适配器
 * */
public final class SearchResultAdapter extends BaseListAdapter2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The constructor leaves this null; until the owner sets it, taps on the delete icons do
     * nothing.
     */
    public ClassicalSearchActivity activity;
    /**
     * Null until a list is supplied; counted as zero items.
     */
    public ArrayList<ClassicalChineseFuzzySearch.ArticlesItem> articles;

    /**
     * Holds the title text and delete icon of one row.
     */
    public final class SearchViewHolder implements BaseListAdapter2.BaseViewHolder2 {
        public TextView titleView;
        public ImageView deleteView;
    }

    public SearchResultAdapter(Context context, int i) {
        super(context, i);
    }

    /**
     * Returns null when there is no list or the index is past the end. With 3 items, index 3 gives
     * 3 > 2, so it returns null.
     */
    public final ClassicalChineseFuzzySearch.ArticlesItem getArticle(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 11274, new Class[]{Integer.TYPE}, ClassicalChineseFuzzySearch.ArticlesItem.class);
        if (proxy.isSupported) {
            return (ClassicalChineseFuzzySearch.ArticlesItem) proxy.result;
        }
        ArrayList<ClassicalChineseFuzzySearch.ArticlesItem> arrayList = this.articles;
        if (arrayList == null || i > arrayList.size() - 1) {
            return null;
        }
        return this.articles.get(i);
    }

    /**
     * Stores the given list by reference, so the caller and this adapter share it.
     * RemoveArticleClickListener relies on this when it edits the history list and passes it back
     * here.
     */
    public final void updateArticles(String str, ArrayList arrayList) {
        if (PatchProxy.proxy(new Object[]{arrayList, ""}, this, changeQuickRedirect, false, 11269, new Class[]{ArrayList.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.articles = arrayList;
        notifyDataSetChanged();
    }

    @Override // com.baidu.homework.base.BaseListAdapter2
    public final void bindView(int i, BaseListAdapter2.BaseViewHolder2 baseViewHolder2, Object obj) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), baseViewHolder2, obj}, this, changeQuickRedirect, false, 11277, new Class[]{Integer.TYPE, BaseListAdapter2.BaseViewHolder2.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        SearchViewHolder searchViewHolder = (SearchViewHolder) baseViewHolder2;
        ClassicalChineseFuzzySearch.ArticlesItem articlesItem = (ClassicalChineseFuzzySearch.ArticlesItem) obj;
        if (PatchProxy.proxy(new Object[]{new Integer(i), searchViewHolder, articlesItem}, this, changeQuickRedirect, false, 11270, new Class[]{Integer.TYPE, SearchViewHolder.class, ClassicalChineseFuzzySearch.ArticlesItem.class}, Void.TYPE).isSupported) {
            return;
        }
        searchViewHolder.titleView.setText(articlesItem.title);
        // A fresh listener on each bind ties the delete icon to the item this recycled row shows
        // now.
        searchViewHolder.deleteView.setOnClickListener(new RemoveArticleClickListener(this, articlesItem));
    }

    @Override // com.baidu.homework.base.BaseListAdapter2
    public final int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11273, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        ArrayList<ClassicalChineseFuzzySearch.ArticlesItem> arrayList = this.articles;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override // com.baidu.homework.base.BaseListAdapter2
    public final Object getItem(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 11275, new Class[]{Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Delegates to getArticle, so an index past the end gives null instead of throwing.
        return getArticle(i);
    }

    @Override // com.baidu.homework.base.BaseListAdapter2
    public final BaseListAdapter2.BaseViewHolder2 onCreateViewHolder(View view, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, new Integer(i)}, this, changeQuickRedirect, false, 11276, new Class[]{View.class, Integer.TYPE}, BaseListAdapter2.BaseViewHolder2.class);
        if (proxy.isSupported) {
            return (BaseListAdapter2.BaseViewHolder2) proxy.result;
        }
        PatchProxyResult holderProxy = PatchProxy.proxy(new Object[]{view, new Integer(i)}, this, changeQuickRedirect, false, 11272, new Class[]{View.class, Integer.TYPE}, SearchViewHolder.class);
        if (holderProxy.isSupported) {
            return (SearchViewHolder) holderProxy.result;
        }
        // Looks up both views once, so bindView only sets the text and the listener.
        SearchViewHolder searchViewHolder = new SearchViewHolder();
        searchViewHolder.titleView = view.findViewById(2131301902);
        searchViewHolder.deleteView = view.findViewById(2131298037);
        return searchViewHolder;
    }
}
