/*
 * Adapts suggestion beans to list rows. SearchSugView sets the items, highlight settings and click
 * listener directly on its public fields. For each row view it builds a holder of three child
 * views. bindView then shows the suggestion either as HTML or with keyword styling from getSpan,
 * and attaches a SugClickListener that forwards clicks to listener.onItemClick. The last row hides
 * its divider.
 */
package com.baidu.homework.index.indexsearch.voicetext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.user.KeywordHighlighter;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.model.v1.Search_submit_sug;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SugAdapter extends BaseListAdapter2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean blueKeyWord;
    public String keyWord;
    public SearchSugView.SearchSugListener listener;
    /**
     * Must be set before getCount runs, since getCount reads its size without a null check.
     */
    public List<Search_submit_sug.SugWordBean> items;
    /* 初始化 */
    public SugAdapter(Context activity, int defaultLayout) {
        super(activity, defaultLayout);
    }

    /* 更新数据 */
    public final void updateItems(List<Search_submit_sug.SugWordBean> items) {
        if (!PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 24592, new Class[]{List.class}, Void.TYPE).isSupported) {
            // Swaps the reference rather than copying, then notifyDataSetChanged makes the list
            // re-query getCount and rebind rows.
            this.items = items;
            //刷新适配器
            notifyDataSetChanged();
        }
    }
    /* ViewHolder */
    public final class SugViewHolder implements BaseListAdapter2.BaseViewHolder2 {
        public TextView textView;
        public RelativeLayout itemLayout;
        public View divider;
    }
    @Override
    public final BaseViewHolder2 onCreateViewHolder(View convertView, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{convertView, viewType}, this, changeQuickRedirect, false, 24596, new Class[]{View.class, Integer.TYPE}, BaseViewHolder2.class);
        if (proxy.isSupported) {
            return (BaseViewHolder2) proxy.result;
        } else {
            // A second patch hook with a narrower return type; without either hook a new holder is
            // built from the row view.
            PatchProxyResult holderProxy = PatchProxy.proxy(new Object[]{convertView, viewType}, this, changeQuickRedirect, false, 24593, new Class[]{View.class, Integer.TYPE}, SugViewHolder.class);
            if (holderProxy.isSupported) {
                return (SugViewHolder) holderProxy.result;
            } else {
                BaseViewHolder2 holder = new SugViewHolder();
                //获取组件
                ((SugViewHolder) holder).textView = convertView.findViewById(R.id.result_txt);
                ((SugViewHolder) holder).itemLayout = convertView.findViewById(R.id.map_view_root);
                ((SugViewHolder) holder).divider = convertView.findViewById(R.id.view_line_sug);
                return (SugViewHolder) holder;
            }
        }
    }

    @Override
    public final void bindView(final int position, final BaseViewHolder2 viewHolder, Object pojo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{position, viewHolder, pojo}, this, changeQuickRedirect, false, 24597, new Class[]{Integer.TYPE, BaseViewHolder2.class, Object.class}, Void.TYPE);
        if (!proxy.isSupported) {
            SugViewHolder holder = (SugViewHolder) viewHolder;
            final Search_submit_sug.SugWordBean bean = (Search_submit_sug.SugWordBean) pojo;
            if (!PatchProxy.proxy(new Object[]{position, holder, bean}, this, changeQuickRedirect, false, 24590, new Class[]{Integer.TYPE, SugViewHolder.class, Search_submit_sug.SugWordBean.class}, Void.TYPE).isSupported) {
                // With blueKeyWord the raw sugWord is styled around keyWord; otherwise sugWord is
                // parsed as HTML.
                if (this.blueKeyWord) {
                    holder.textView.setText(getSpan(bean.sugWord, this.keyWord));
                } else {
                    holder.textView.setText(Html.fromHtml(bean.sugWord));
                }

                // A fresh listener on every bind captures the current bean and position, so a
                // recycled row view reports the item it now shows.
                holder.itemLayout.setOnClickListener(new SugClickListener(this, bean, position));
                // Only the last row hides its divider; with 3 items, position 2 hides it and
                // positions 0 and 1 show it.
                if (position == items.size() - 1) {
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Styles the first match of keyword in content. The match gets colour #626466 and normal
     * weight, everything after it to the end is bold, and text before it is left unstyled. For
     * example, if the pattern matches content "abcdef" at 2..4, "cd" is grey, "ef" is bold and
     * "ab" is plain.
     */
    private static SpannableString getSpan(String content, String keyword) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{content, keyword}, null, changeQuickRedirect, true, 24591, new Class[]{String.class, String.class}, SpannableString.class);
        if (proxy.isSupported) {
            return (SpannableString) proxy.result;
        }
        SpannableString spannable = new SpannableString(content);
        String escapedQuery = KeywordHighlighter.escapeRegex(keyword);
        String originalText = KeywordHighlighter.escapeRegex(content);
        // The containment check compares the escaped forms of both strings. The escaped keyword is
        // then compiled as a pattern and matched against the raw content.
        if (!TextUtils.isEmpty(escapedQuery) && originalText.contains(escapedQuery)) {
            try {
                Pattern pattern = Pattern.compile(escapedQuery);
                Matcher matcher = pattern.matcher(spannable);
                if (matcher.find()) {
                    int startIndex = matcher.start();
                    int endIndex = matcher.end();

                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#626466")), startIndex, endIndex, 0);
                    // 不加粗
                    spannable.setSpan(new StyleSpan(Typeface.NORMAL), startIndex, endIndex, 0);
                    // The bold span starts where the match ends; a match at the very end gives an
                    // empty bold range.
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), endIndex, spannable.length(), 0);
                }
            } catch (Exception e) {
                // Any exception is only logged, and the spannable is returned with whatever spans
                // were already set.
                e.printStackTrace();
            }
        }
        return spannable;
    }

    @Override
    public final Object getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 24595, new Class[]{Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        PatchProxyResult beanProxy = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 24594, new Class[]{Integer.TYPE}, Search_submit_sug.SugWordBean.class);
        if (beanProxy.isSupported) {
            return (Search_submit_sug.SugWordBean) beanProxy.result;
        } else if (position >= 0 && position < this.getCount() && this.items != null) {
            return this.items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public final int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24589, new Class[0], Integer.TYPE);
        // Row count is the items size; a null items list throws here.
        return proxy.isSupported ? (Integer) proxy.result : (this.items.size() > 0 ? this.items.size() : 0);
    }
 }
