/*
 * Fills each list row with one classical Chinese article: title, a dynasty and author line, a
 * short abstract, a divider chosen by whether the row is last, and an optional tag label.
 * setArticles replaces the list and redraws it, and getCount, getItem and getArticle read that
 * list. bindView casts the holder and item and hands them to bindArticle, and holders come from
 * onCreateViewHolder. Each method other than the constructor first asks PatchProxy whether a patch
 * handles the call, and returns the patch's result when it does.
 */
package com.baidu.homework.activity.user.classical;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.model.v1.ClassicalChineseList;
import com.baidu.homework.common.stat.StatsManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.util.List;

public class ClassicalArticleAdapter extends BaseListAdapter2<Object, BaseListAdapter2.ViewHolder2> {
    /**
     * Redirect that PatchProxy.proxy consults; when it supplies no patch, each method runs its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The list reference is kept as given, not copied, so later changes to the caller's list
     * appear on the next redraw; hide turns off the tag label for every row.
     */
    ClassicalArticleAdapter(Context context, List<ClassicalChineseList.TermsItem.ArticlesItem> arts,
                            int termIndex_, int type_, boolean hide) {
        super(context, R.layout.classical_activity_classical_choice_item);
        this.articles = arts;
        this.type = type_;
        this.termIndex = termIndex_;
        this.hideTag = hide;
    }

    /**
     * Swaps in a new list and asks the list to redraw; passing null shows zero rows because
     * getCount treats null as empty.
     */
    public void setArticles(List<ClassicalChineseList.TermsItem.ArticlesItem> articles_) {
        if (PatchProxy.proxy(new Object[]{articles_}, this, changeQuickRedirect, false, 9099, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        articles = articles_;
        notifyDataSetChanged();
    }

    /**
     * True only for the final row: with three articles, position 2 is last because getCount() - 1
     * is 2. An empty list gives -1, which no position matches.
     */
    private boolean isLastPosition(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 9100, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return position == getCount() - 1;
    }

    /**
     * Fills one reused row; a null article returns early and leaves the row showing what it showed
     * before.
     */
    public void bindArticle(int position, final ClassicalArticleViewHolder holder, final ClassicalChineseList.TermsItem.ArticlesItem article) {
        if (PatchProxy.proxy(new Object[]{position, holder, article}, this, changeQuickRedirect, false, 9101, new Class[]{Integer.TYPE, ClassicalArticleViewHolder.class, ClassicalChineseList.TermsItem.ArticlesItem.class}, Void.TYPE).isSupported) {
            return;
        }

        if (article == null) return;
        holder.titleView.setText(article.title);
        // With a dynasty, the formatted string joins dynasty and author; an empty or null dynasty
        // shows the author alone.
        holder.dynastyView.setText(!TextUtils.isEmpty(article.dynasty) ?
                context.getString(R.string.classical_list_dynasty, article.dynasty, article.author) : article.author);
        holder.abstractView.setText(article.bref);
        // Exactly one of the two dividers is visible, so the last row gets its own divider and
        // every other row gets the normal one.
        holder.normalDivider.setVisibility(isLastPosition(position) ? View.GONE : View.VISIBLE);
        holder.lastDivider.setVisibility(isLastPosition(position) ? View.VISIBLE : View.GONE);
        // Listeners are set again on every bind because rows are reused; each new listener
        // captures this row's article, so a reused row never opens the article it showed before.
        holder.container.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9108, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Logs the choice with the article's encodeId, then opens the article screen for
                // that same id.
                StatsManager.logParamsEvent("CLASSICAL_SELECT_ONE_ITEM", new String[]{"encodeId", article.encodeId});
                context.startActivity(NewClassicalArticleActivity.createIntent(context, article.encodeId));

            }

        });

        // hideTag wins over the tag, so the label stays hidden even for a tagged article.
        // Otherwise the label shows only for a non-empty tag that contains the fixed marker text,
        // and every other case hides it, so a reused row never keeps an old label.
        if (hideTag) {
            holder.examSelectionView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(article.tag) && article.tag.contains("精选")) {
            holder.examSelectionView.setVisibility(View.VISIBLE);
            holder.examSelectionView.setText(article.tag);
        } else {
            holder.examSelectionView.setVisibility(View.GONE);
        }
        // Set whatever the label's visibility; a gone view takes no clicks, so this acts only when
        // the label shows, and it opens the exam selection list for the article's tag.
        holder.examSelectionView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9109, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                context.startActivity(ClassicalChoiceActivity.createExamSelectionIntent(context, article.tag));
            }
        });
    }

    /**
     * Bridges the base adapter's untyped call to bindArticle; the casts hold as long as the holder
     * comes from onCreateViewHolder and the item comes from getItem.
     */
    @Override
    public void bindView(int i, com.baidu.homework.base.BaseListAdapter2.ViewHolder2 arg1, Object arg2) {
        if (PatchProxy.proxy(new Object[]{i, arg1, arg2}, this, changeQuickRedirect, false, 9107, new Class[]{Integer.TYPE, com.baidu.homework.base.BaseListAdapter2.ViewHolder2.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }

        bindArticle(i, (com.baidu.homework.activity.user.classical.ClassicalArticleViewHolder) arg1, (com.baidu.homework.common.net.model.v1.ClassicalChineseList.TermsItem.ArticlesItem) arg2);
    }

    /**
     * Looks up each child view once per inflated row, so binding does not search for them again.
     */
    public ClassicalArticleViewHolder createViewHolder(View convertView, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{convertView, position}, this, changeQuickRedirect, false, 9102, new Class[]{View.class, Integer.TYPE}, ClassicalArticleViewHolder.class);
        if (result.isSupported) {
            return (ClassicalArticleViewHolder) result.result;
        }

        ClassicalArticleViewHolder holder = new ClassicalArticleViewHolder();
        holder.titleView = convertView.findViewById(R.id.tv_classical_name);
        // This id is taken from com.dradenor.parent.qiyu.R, not this module's R, so the row layout
        // must use that id.
        holder.container = convertView.findViewById(com.dradenor.parent.qiyu.R.id.ll_content);
        holder.dynastyView = convertView.findViewById(R.id.tv_classical_dynasty);
        holder.abstractView = convertView.findViewById(R.id.tv_classical_abstract);
        holder.normalDivider = convertView.findViewById(R.id.normal_driver);
        holder.lastDivider = convertView.findViewById(R.id.last_driver);
        holder.examSelectionView = convertView.findViewById(R.id.exam_selection);
        return holder;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9103, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list, as after setArticles(null), counts as zero rows.
        if (articles == null) {
            return 0;
        }
        return articles.size();
    }

    @Override
    public Object getItem(int arg0) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 9105, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return getArticle(arg0);
    }

    /**
     * Returns null instead of throwing for a null list or a position outside 0 to getCount() - 1:
     * with three articles, positions -1 and 3 both give null.
     */
    public ClassicalChineseList.TermsItem.ArticlesItem getArticle(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 9104, new Class[]{Integer.TYPE}, ClassicalChineseList.TermsItem.ArticlesItem.class);
        if (result.isSupported) {
            return (ClassicalChineseList.TermsItem.ArticlesItem) result.result;
        }

        if (articles == null) {
            return null;
        }
        if (!articles.isEmpty() && position >= 0 && position < getCount()) {
            return articles.get(position);
        } else {
            return null;
        }
    }

    @Override
    public ViewHolder2 onCreateViewHolder(View arg1, int arg2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{arg1, arg2}, this, changeQuickRedirect, false, 9106, new Class[]{View.class, Integer.TYPE}, com.baidu.homework.base.BaseListAdapter2.ViewHolder2.class);
        if (result.isSupported) {
            return (com.baidu.homework.base.BaseListAdapter2.ViewHolder2) result.result;
        }
        return createViewHolder(arg1, arg2);
    }

    private List<ClassicalChineseList.TermsItem.ArticlesItem> articles;
    int type;
    int termIndex;
    private boolean hideTag = false;
}
