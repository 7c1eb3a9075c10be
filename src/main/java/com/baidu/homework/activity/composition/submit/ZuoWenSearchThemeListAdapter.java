/*
 * Shows theme search results, marks the search keyword in each title, and returns the tapped
 * result to the screen that opened the search. Rows use the same rich layout and views as the
 * category list: cover image, title, content, formatted count and a click listener built from the
 * adapter and the item. setResult converts the Searchcomptheme.ListItem into a
 * Getcompthemelist.ListItem, so the caller receives the same ZuoWenSubmitInfo shape under
 * "INPUT_DATA" as when picking from a category. It then finishes activity with RESULT_OK.
 */
package com.baidu.homework.activity.composition.submit;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.baidu.homework.activity.user.KeywordHighlighter;
import com.baidu.homework.activity.user.UserUiUtils;
import com.baidu.homework.common.net.model.v1.Getcompthemelist;
import com.baidu.homework.common.net.model.v1.Searchcomptheme;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.widget.RoundRecyclingImageView;
import imageloader.ImageRequestOptions;

import java.util.ArrayList;

public class ZuoWenSearchThemeListAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies resources for the highlight colour and receives the result in setResult, so it must
     * be set before rows bind with a keyword or before a result is chosen.
     */
    public ZuoWenThemeSearchActivity activity;
    /**
     * Elements must be Searchcomptheme.ListItem, since binding casts each one; a null list gives
     * zero rows.
     */
    public ArrayList items;
    public LayoutInflater inflater;
    /**
     * Text to mark in titles; null or empty turns highlighting off for every row.
     */
    public String keyword;

    public class CompThemeViewHolder extends RecyclerView.ViewHolder {
        public com.baidu.homework.widget.RoundRecyclingImageView imageView;
        public TextView titleView;
        public TextView contentView;
        public TextView countView;
        public View rootView;

        public CompThemeViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // As in the other adapters, a supported changeQuickRedirect result replaces the method
        // body.
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1556, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        bindCompThemeHolder((CompThemeViewHolder) holder, position);
    }

    private void bindCompThemeHolder(CompThemeViewHolder itemViewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{itemViewHolder, new Integer(position)}, this, changeQuickRedirect, false, 1552, new Class[]{CompThemeViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Searchcomptheme.ListItem compthemelistItem = (Searchcomptheme.ListItem) this.items.get(position);
        RoundRecyclingImageView roundimageView = itemViewHolder.imageView;
        TextView counterView = itemViewHolder.countView;
        TextView contentView = itemViewHolder.contentView;
        TextView titleView = itemViewHolder.titleView;
        // A fresh image request on each bind points the recycled view at this item's img URL.
        ImageRequestOptions options = ImageRequestOptions.create();
        options.url = compthemelistItem.img;
        options.loadInto(roundimageView);
        roundimageView.setBorderWidth(0.5f);
        roundimageView.setBorderColor(Color.parseColor("#10000000"));
        // The count text wraps UserUiUtils.formatWanCount(total) in a fixed prefix and suffix, the
        // same as the category list.
        counterView.setText("已收录" + UserUiUtils.formatWanCount(compthemelistItem.total) + "篇");
        contentView.setText(compthemelistItem.content);
        // Highlight the search keyword in the title when one is set
        if (!TextUtils.isEmpty(this.keyword)) {
            // KeywordHighlighter.highlight gets the colour, the title, the keyword and a true
            // flag; when it returns null, the plain title is used instead. Every branch sets the
            // title, so a recycled row never keeps spans from an earlier keyword or item. Example:
            // with keyword null, the first check fails and the title is set as plain text.
            SpannableString s = KeywordHighlighter.highlight(this.activity.getResources().getColor(R.color.common_orange2), compthemelistItem.title, this.keyword, true);
            if (s != null) {
                titleView.setText(s);
            } else {
                titleView.setText(compthemelistItem.title);
            }
        } else {
            titleView.setText(compthemelistItem.title);
        }
        // A new listener replaces the previous one on each bind, so a recycled row carries the
        // item it now shows.
        itemViewHolder.rootView.setOnClickListener(new SearchThemeClickListener(this, compthemelistItem));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1557, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return createCompThemeHolder(parent, viewType);
    }

    private CompThemeViewHolder createCompThemeHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1551, new Class[]{ViewGroup.class, Integer.TYPE}, CompThemeViewHolder.class);
        if (result.isSupported) {
            return (CompThemeViewHolder) result.result;
        }
        // This is the same rich row layout the category list uses, inflated with attachToRoot
        // false because RecyclerView attaches the row itself.
        View view = this.inflater.inflate(R.layout.item_composition_theme_rich_list, parent, false);
        CompThemeViewHolder itemViewHolder = new CompThemeViewHolder(view);
        itemViewHolder.rootView = view;
        itemViewHolder.imageView = (com.baidu.homework.widget.RoundRecyclingImageView) view.findViewById(R.id.item_composition_theme_rich_image);
        itemViewHolder.titleView = view.findViewById(R.id.item_composition_theme_rich_title);
        itemViewHolder.countView = view.findViewById(R.id.item_composition_theme_rich_count);
        itemViewHolder.contentView = view.findViewById(R.id.item_composition_theme_rich_content);
        return itemViewHolder;
    }

    @Override
    public final int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1554, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A null list counts as empty rather than throwing.
        return this.items != null ? this.items.size() : 0;
    }

    /**
     * Copies the seven fields both item types have (articleType, cate, id, content, img, title,
     * total) into a new Getcompthemelist.ListItem; values are assigned directly, so
     * reference-typed fields are shared with result.
     */
    public void setResult(Searchcomptheme.ListItem result) {
        ZuoWenThemeSearchActivity searchActivity = this.activity;
        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1553, new Class[]{Searchcomptheme.ListItem.class}, Void.TYPE).isSupported) {
            ZuoWenSubmitInfo zuoWenSubmitInfo = new ZuoWenSubmitInfo();
            Getcompthemelist.ListItem themeItem = new Getcompthemelist.ListItem();
            Intent intent = new Intent();
            themeItem.articleType = result.articleType;
            themeItem.cate = result.cate;
            themeItem.id = result.id;
            themeItem.content = result.content;
            themeItem.img = result.img;
            themeItem.title = result.title;
            themeItem.total = result.total;
            // isSubmitAgain is always false on this path, as in the category list.
            zuoWenSubmitInfo.isSubmitAgain = false;
            zuoWenSubmitInfo.themeItem = themeItem;
            intent.putExtra("INPUT_DATA", zuoWenSubmitInfo);
            // -1 equals Activity.RESULT_OK; finish() closes the search screen so its starter
            // receives the intent.
            searchActivity.setResult(-1, intent);
            searchActivity.finish();
        }
    }
}
