/*
 * Binds composition search results to list rows. The activity supplies the items list, the keyword
 * and the mode flags. Each bound row shows the title, content, grade, theme and word count, plus a
 * quality label, a recommend mark and an optional action label chosen from qualityFlag. bindView
 * attaches fresh listeners to each row. Those listeners read keyword and englishMode back from
 * this adapter and drive the activity's search bar.
 */
package com.baidu.homework.activity.composition;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.model.v1.CompositionSearchList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public final class CompositionSearchAdapter extends BaseListAdapter2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owning screen; bindView uses it for label resources, and the tag listener uses it to reach
     * the search bar.
     */
    public CompositionSearchActivity activity;

    /**
     * Query that the tag listener passes to startSearch after it adds a new tag.
     */
    public String keyword;

    /**
     * Holds CompositionSearchList.ListItem objects. A null list counts as zero rows.
     */
    public ArrayList items;

    /**
     * When false, every row is given a null tag list instead of the item's tags.
     */
    public boolean showTags;

    /**
     * Chooses between the English and Chinese tag-click event names.
     */
    public boolean englishMode;

    public int searchType;

    /**
     * Must be true for shouldShowAction to return true.
     */
    public boolean actionEnabled;

    public CompositionSearchAdapter(Context context, int viewLayout) {
        super(context, viewLayout);
    }

    // The action label is only shown for quality flag 3 when enabled
    public final boolean shouldShowAction(int qualityFlag) {
        // For example, flag 3 with actionEnabled true gives true; flag 2, or actionEnabled false,
        // gives false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(qualityFlag)}, this, changeQuickRedirect, false, 1133, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return this.actionEnabled && qualityFlag == 3;
    }

    @Override
    public final void bindView(int index, BaseListAdapter2.BaseViewHolder2 holder, Object data) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), holder, data}, this, changeQuickRedirect, false, 1139, new Class[]{Integer.TYPE, BaseListAdapter2.BaseViewHolder2.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        CompItemViewHolder viewHolder = (CompItemViewHolder) holder;
        CompositionSearchList.ListItem item = (CompositionSearchList.ListItem) data;
        CompositionSearchActivity p = this.activity;
        // Items missing title, content or wordCountDesc are skipped, and the holder's views are
        // left as they were.
        if (PatchProxy.proxy(new Object[]{new Integer(index), viewHolder, item}, this, changeQuickRedirect, false, 1131, new Class[]{Integer.TYPE, CompItemViewHolder.class, CompositionSearchList.ListItem.class}, Void.TYPE).isSupported || item == null || item.title == null || item.content == null || item.wordCountDesc == null) {
            return;
        }
        // Runs of whitespace collapse to one space before HTML parsing, so "a\n\n  b " becomes "a
        // b".
        String authorText = item.content.replaceAll("\\s+", " ").trim();
        viewHolder.authorText.setText(Html.fromHtml(authorText));
        viewHolder.subtitleText.setText(item.wordCountDesc);
        viewHolder.titleText.setText(Html.fromHtml(item.title));
        TextView textView = viewHolder.titleText;
        // The typeface is reset to the default on every bind.
        textView.setTypeface(Typeface.DEFAULT);
        String gradeText = item.grade;
        String summaryText = item.theme;
        String sizeText = item.wordCountDesc;
        // Each optional line is hidden when its text is null or empty. wordCountDesc is known to
        // be non-null here but may still be empty.
        boolean hasGrade = !TextUtils.isEmpty(gradeText);
        boolean hasTheme = !TextUtils.isEmpty(summaryText);
        boolean hasWordCount = !TextUtils.isEmpty(sizeText);
        viewHolder.dateText.setVisibility(hasGrade ? View.VISIBLE : View.GONE);
        viewHolder.summaryText.setVisibility(hasTheme ? View.VISIBLE : View.GONE);
        viewHolder.subtitleText.setVisibility(hasWordCount ? View.VISIBLE : View.GONE);
        // The label's drawable, text and color all come from qualityFlag; flags that are not valid
        // types hide it.
        if (CompositionUtils.isValidType(item.qualityFlag)) {
            viewHolder.countText.setVisibility(View.VISIBLE);
            viewHolder.countText.setBackgroundResource(CompositionUtils.getLabelDrawable(item.qualityFlag));
            viewHolder.countText.setText(CompositionUtils.getLabelText(p, item.qualityFlag));
            viewHolder.countText.setTextColor(CompositionUtils.getLabelColor(p, item.qualityFlag));
        } else {
            viewHolder.countText.setVisibility(View.GONE);
        }
        if (CompositionUtils.isRecommendType(item.qualityFlag)) {
            viewHolder.scoreText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.scoreText.setVisibility(View.GONE);
        }
        // The action label follows shouldShowAction, so it needs both actionEnabled and flag 3.
        viewHolder.actionText.setVisibility(shouldShowAction(item.qualityFlag) ? View.VISIBLE : View.GONE);
        viewHolder.dateText.setText(item.grade);
        viewHolder.summaryText.setText(item.theme);
        // Passing null here clears the tags that an earlier bind may have set on this holder.
        if (this.showTags) {
            viewHolder.tagsView.setupTags(item.tags);
        } else {
            viewHolder.tagsView.setupTags(null);
        }
        // New listeners are created on each bind, holding this item and its position.
        viewHolder.divider.setOnClickListener(new SearchItemClickListener(this, item, index));
        viewHolder.tagsView.setTagClickListener(new SearchItemTagClickListener(this, item));
    }

    @Override
    public final int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1135, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Null items gives a count of 0, so an unset list shows an empty list.
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public final Object getItem(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 1137, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // A second redirect check covers the typed ListItem form of the lookup.
        PatchProxyResult itemResult = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 1136, new Class[]{Integer.TYPE}, CompositionSearchList.ListItem.class);
        if (itemResult.isSupported) {
            return (CompositionSearchList.ListItem) itemResult.result;
        }
        // An out-of-range index returns null; for example, index 5 with 5 items.
        if (index < 0 || index >= getCount() || this.items == null) {
            return null;
        }
        return (CompositionSearchList.ListItem) this.items.get(index);
    }

    @Override
    public final BaseListAdapter2.BaseViewHolder2 onCreateViewHolder(View viewParent, int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewParent, new Integer(index)}, this, changeQuickRedirect, false, 1138, new Class[]{View.class, Integer.TYPE}, BaseListAdapter2.BaseViewHolder2.class);
        if (result.isSupported) {
            return (BaseListAdapter2.BaseViewHolder2) result.result;
        }
        PatchProxyResult holderResult = PatchProxy.proxy(new Object[]{viewParent, new Integer(index)}, this, changeQuickRedirect, false, 1134, new Class[]{View.class, Integer.TYPE}, CompItemViewHolder.class);
        if (holderResult.isSupported) {
            return (CompItemViewHolder) holderResult.result;
        }
        // Looks up each row view once per holder so that bindView only sets values.
        CompItemViewHolder viewHolder = new CompItemViewHolder();
        viewHolder.countText = viewParent.findViewById(2131300964);
        viewHolder.scoreText = viewParent.findViewById(2131300965);
        viewHolder.titleText = viewParent.findViewById(2131300969);
        viewHolder.subtitleText = viewParent.findViewById(2131300967);
        viewHolder.authorText = viewParent.findViewById(2131300962);
        viewHolder.dateText = viewParent.findViewById(2131300963);
        viewHolder.summaryText = viewParent.findViewById(2131300968);
        viewHolder.tagsView = viewParent.findViewById(2131300970);
        viewHolder.divider = viewParent.findViewById(2131300960);
        viewHolder.actionText = viewParent.findViewById(2131300961);
        // When the check on the activity passes, the tags view is told to refresh its skin.
        if (androidx.collection.TextAndPageChecks.e(this.activity)) {
            viewHolder.tagsView.notifySkinChange();
        }
        return viewHolder;
    }
}
