/*
 * Binds a list of articles from the dictionary hot-words data into rows of
 * word_search_expand_item, with the first row also serving as the section header.
 * onCreateViewHolder gathers an inflated row's views into a ChineseArticleHolder. bindView casts
 * that holder and the item and passes both to bindItemView. bindItemView sets header and divider
 * visibility by position, shows a quality label when the item's flag is valid, and installs click
 * listeners that log stats and open either the hot-article list or the article detail screen. The
 * items list is held by reference, and getCount, getItemAt and the divider check all read it
 * directly.
 */
package com.baidu.homework.activity.word;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.composition.ChineseArticleHolder;
import com.baidu.homework.activity.composition.CompositionDetailActivity;
import com.baidu.homework.activity.composition.CompositionHotArticleListActivity;
import com.baidu.homework.activity.composition.CompositionUtils;
import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.model.v1.DictionaryHotwords;
import com.baidu.homework.common.stat.StatsManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.util.List;

public class WordSearchExpandAdapter extends BaseListAdapter2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be non-null while the adapter is in use, because getCount and getItemAt call it without
     * a null check.
     */
    private List<DictionaryHotwords.ArticleListItem> items;

    @Override
    public void bindView(int i, BaseListAdapter2.BaseViewHolder2 viewHolder2, Object obj) {
        // Skips the normal binding when a patch handles the call.
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), viewHolder2, obj}, this, changeQuickRedirect, false, 12482, new Class[]{Integer.TYPE, BaseListAdapter2.ViewHolder2.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The holder must be the ChineseArticleHolder built by onCreateViewHolder and the item an
        // ArticleListItem; any other type throws ClassCastException here.
        bindItemView(i, (BaseListAdapter2.ViewHolder2) viewHolder2, (DictionaryHotwords.ArticleListItem) obj);
    }

    @Override
    public Object getItem(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 12481, new Class[]{Integer.TYPE}, Object.class);
        // Delegates to getItemAt, so both return the same element for a position.
        return proxy.isSupported ? proxy.result : getItemAt(i);
    }

    public WordSearchExpandAdapter(Context context, List<DictionaryHotwords.ArticleListItem> list) {
        // This layout's views are the ones onCreateViewHolder looks up by id.
        super(context, R.layout.word_search_expand_item);
        this.items = list;
    }

    /**
     * Row 0 doubles as the section header: only it shows the "see all" entry, the top divider and
     * the section title.
     */
    public void bindItemView(int i, BaseListAdapter2.ViewHolder2 viewHolder2, final DictionaryHotwords.ArticleListItem articleListItem) {
        // Stays false except for row 0, where the header parts are turned on.
        boolean z = false;
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), viewHolder2, articleListItem}, this, changeQuickRedirect, false, 12475, new Class[]{Integer.TYPE, BaseListAdapter2.ViewHolder2.class, DictionaryHotwords.ArticleListItem.class}, Void.TYPE).isSupported) {
            return;
        }
        ChineseArticleHolder chineseArticleHolder = (ChineseArticleHolder) viewHolder2;
        if (i == 0) {
            z = true;
        }
        // Visibility is set both ways on every bind, so a recycled header row reused lower in the
        // list hides its see-all entry and top divider again.
        chineseArticleHolder.seeAllView.setVisibility(z ? View.VISIBLE : View.GONE);
        chineseArticleHolder.topDivider.setVisibility(z ? View.VISIBLE : View.GONE);
        // The bottom divider depends on whether a row follows this one; see
        // isBottomDividerVisible.
        chineseArticleHolder.bottomDivider.setVisibility(isBottomDividerVisible(i) ? View.VISIBLE : View.GONE);
        if (z) {
            // Non-header rows leave this view's text as it was; only its visibility-free text is
            // set, and only on row 0.
            chineseArticleHolder.classifyNameView.setText("拓展阅读");
        }
        // A valid quality flag drives the label's background, text and color. The title is then
        // prefixed with two spaces and formatted through composition_title_content. Otherwise the
        // label is hidden and the raw title is shown.
        if (CompositionUtils.isValidType(articleListItem.qualityFlag)) {
            chineseArticleHolder.labelView.setVisibility(View.VISIBLE);
            chineseArticleHolder.labelView.setBackgroundResource(CompositionUtils.getLabelDrawable(articleListItem.qualityFlag));
            chineseArticleHolder.labelView.setText(CompositionUtils.getLabelText(this.context, articleListItem.qualityFlag));
            chineseArticleHolder.labelView.setTextColor(CompositionUtils.getLabelColor(this.context, articleListItem.qualityFlag));
            chineseArticleHolder.titleView.setText("  " + this.context.getString(R.string.composition_title_content, articleListItem.title));
        } else {
            chineseArticleHolder.labelView.setVisibility(View.GONE);
            chineseArticleHolder.titleView.setText(articleListItem.title);
        }
        chineseArticleHolder.gradeView.setText(articleListItem.grade);
        chineseArticleHolder.typeView.setText(articleListItem.theme);
        chineseArticleHolder.contentView.setText(articleListItem.content);
        // Installed on every row, although the see-all entry is only visible on row 0.
        chineseArticleHolder.seeAllView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12483, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatsManager.logNoParamEvent("ENGLISH_COMPOSITION_SELECTION_HOT_ARTICLE_CHECK_ALL_CLICK");
                // Opens the hot-article list with the value 2 passed to createIntent.
                WordSearchExpandAdapter.this.context.startActivity(CompositionHotArticleListActivity.createIntent(WordSearchExpandAdapter.this.context, 2));
            }
        });
        chineseArticleHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12484, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The grade is read at click time, not at bind time.
                int resolveGrade = GradeUtils.resolveGrade();
                StatsManager.logParamsEvent("ENGLISH_COMPOSITION_SELECTION_HOT_ARTICLE_CLICK", new String[]{"url", articleListItem.url, "title", articleListItem.title, "gradeId", resolveGrade + ""});
                // Passes i + 1 as a one-based position, so the first row sends 1. The item's url,
                // title, content, id and favor state come from the item captured at bind time.
                WordSearchExpandAdapter.this.context.startActivity(CompositionDetailActivity.createIntent(WordSearchExpandAdapter.this.context, articleListItem.url, "", i + 1, 1, articleListItem.title, 20, articleListItem.content, articleListItem.articleId, articleListItem.hasFavor, "WORD_EXPANDING_READING"));
            }
        });
    }

    @Override
    public BaseListAdapter2.ViewHolder2 onCreateViewHolder(View view, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, Integer.valueOf(i)}, this, changeQuickRedirect, false, 12476, new Class[]{View.class, Integer.TYPE}, BaseListAdapter2.ViewHolder2.class);
        if (proxy.isSupported) {
            return (BaseListAdapter2.ViewHolder2) proxy.result;
        }
        // Each lookup targets an id in word_search_expand_item. contentLayout is resolved through
        // a different R class than the others.
        ChineseArticleHolder chineseArticleHolder = new ChineseArticleHolder();
        chineseArticleHolder.labelView = view.findViewById(R.id.tv_composition_label);
        chineseArticleHolder.classifyNameView = view.findViewById(R.id.tv_classify_name);
        chineseArticleHolder.titleView = view.findViewById(R.id.tv_composition_title);
        chineseArticleHolder.gradeView = view.findViewById(R.id.tv_composition_grade);
        chineseArticleHolder.typeView = view.findViewById(R.id.tv_composition_type);
        chineseArticleHolder.contentView = view.findViewById(R.id.tv_composition_content);
        chineseArticleHolder.bottomDivider = view.findViewById(R.id.bottom_driver);
        chineseArticleHolder.seeAllView = view.findViewById(R.id.rl_see_all);
        chineseArticleHolder.contentLayout = view.findViewById(com.dradenor.parent.qiyu.R.id.ll_content);
        chineseArticleHolder.topDivider = view.findViewById(R.id.top_diver_view);
        return chineseArticleHolder;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12477, new Class[0], Integer.TYPE);
        // Reads size() directly, which is why items must not be null.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.items.size();
    }

    public DictionaryHotwords.ArticleListItem getItemAt(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 12478, new Class[]{Integer.TYPE}, DictionaryHotwords.ArticleListItem.class);
        // Throws IndexOutOfBoundsException for positions outside the list.
        return proxy.isSupported ? (DictionaryHotwords.ArticleListItem) proxy.result : this.items.get(i);
    }

    private boolean hasItems() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12479, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        List<DictionaryHotwords.ArticleListItem> list = this.items;
        // Treats a null list and an empty list the same way.
        return list != null && !list.isEmpty();
    }

    private boolean isBottomDividerVisible(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 12480, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // True for every row except the last. With 3 items, rows 0 and 1 give true, while row 2
        // gives false because 2 + 1 < 3 fails. A negative position or an empty list gives false.
        return hasItems() && i >= 0 && i < getCount() && i + 1 < getCount();
    }
}
