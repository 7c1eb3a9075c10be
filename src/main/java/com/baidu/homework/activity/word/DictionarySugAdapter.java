/*
 * Fills a list with dictionary suggestion rows. Each row shows the suggested word, with the
 * current query highlighted in it when KeywordHighlighter returns a span, and a grey summary line
 * below. The caller supplies the item list to the constructor and calls setQuery so that getView
 * highlights against the most recent query. Rows are recycled through a ViewHolder2 kept as the
 * row view's tag.
 */
package com.baidu.homework.activity.word;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.homework.activity.user.KeywordHighlighter;
import com.baidu.homework.common.net.model.v1.DictionarySug;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.util.ArrayList;

public class DictionarySugAdapter extends BaseAdapter {

    /**
     * Hook read by every PatchProxy.proxy call in this class. When the proxy reports isSupported,
     * the patched result is returned instead of running the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept by reference rather than copied, so edits the caller makes to this list appear once the
     * adapter is refreshed.
     */
    ArrayList<DictionarySug.ListItem> items;
    Context context;

    /**
     * Query that getView highlights inside each word. It is replaced on each setQuery call and
     * starts out null.
     */
    private String query;


    public DictionarySugAdapter(Context context, ArrayList<DictionarySug.ListItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12580, new Class[0], Integer.TYPE);
        // A null list counts as zero rows, so the list shows empty instead of throwing.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.items != null ? this.items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 12581, new Class[]{Integer.TYPE}, Object.class);
        // Returns null for a null list, matching the zero count that getCount reports in that
        // case.
        return proxy.isSupported ? proxy.result : this.items == null ? null : this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow row order rather than item identity.
        return i;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row accepts clicks and selection.
        return true;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i), convertView, viewGroup}, this, changeQuickRedirect, false, 12582, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // 重复利用convertView，若为null则重新生成新的列表项
        if(convertView == null) {
            // 生成列表项
            convertView = LayoutInflater.from(context).inflate(R.layout.hot_search_sugg_item, null);

            // 生成ViewHolder
            ViewHolder2 holder = new ViewHolder2();
            // Lookups happen once per inflated row; later binds reuse the views stored in the
            // holder.
            holder.wordView = convertView.findViewById(R.id.search_sugg_item_word);
            holder.summaryView = convertView.findViewById(R.id.search_sugg_item_summary);

            // 保存ViewHolder
            convertView.setTag(holder);
        }

        // 获取ViewHolder重复利用
        ViewHolder2 holder = (ViewHolder2) convertView.getTag();

        // Marks the query inside the word using color f_1, and returns null when it produces no
        // span.
        SpannableString spannableString = KeywordHighlighter.highlight(
                context.getResources().getColor(com.dradenor.jump.R.color.f_1),
                items.get(i).word, query, true);
        if (spannableString != null) {
            holder.wordView.setText(spannableString);
        } else {
            // Fallback when highlighting gives nothing: the plain word is shown.
            holder.wordView.setText(items.get(i).word);
        }
        holder.summaryView.setText(items.get(i).summary);
        // The grey color is applied again on every bind, recycled rows included.
        holder.summaryView.setTextColor(context.getResources().getColor(R.color.text_grey_6));
        
        return convertView;
    }

    /**
     * convertView列表项的ViewHolder类
     */
    public static class ViewHolder2 {
        /**
         * Both fields are filled when the row is inflated and read on every later bind.
         */
        TextView wordView; // word文本
        TextView summaryView; // summary文本
    }
}
