/*
 * Backs a list of translation results, where each row is a reused word_search_cn2en_list_item view
 * whose label shows one item's dst text. A null items list yields zero rows and null items.
 * activity must be set before the first row is built, because it supplies the LayoutInflater.
 */
package com.baidu.homework.activity.word;

import com.baidu.homework.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.common.net.model.v1.DictionaryTranslate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 翻訳結果リストのアダプター
 */
public final class TranslationAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect; // changeQuickRedirect を使用して、アップデートするかどうかを判断します。
    public FragmentActivity activity; // アクティビティ
    /**
     * May stay null; getCount and getItem both treat null as an empty list.
     */
    public List<DictionaryTranslate.TransResultItem> items; // 項目リスト

    /** ViewHolder2ツールクラス。 */
    public static final class ViewHolder2 {
        /**
         * Cached label view, stored as the row view's tag so that a reused row skips findViewById.
         */
        public TextView textView;
    }

    @Override
    public final int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 14688, new Class[]{},
                int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 14689,
                new Class[]{int.class},
                Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        if (items == null) {
            return null;
        }
        // position is not range-checked, so an index outside 0 to size - 1 throws from List.get.
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids follow positions, so for example row 4 has id 4.
        return position;
    }

    /**
     * ビューを取得
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 14690,
                new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        ViewHolder2 holder2 = null;

        // A fresh row is inflated with no parent and tagged with its holder, while a recycled
        // convertView supplies its holder from the tag. Every row view passed back here must
        // therefore have been created by this method.
        if (convertView == null) {
            holder2 = new ViewHolder2();
            convertView = LayoutInflater.from(activity).inflate(R.layout.word_search_cn2en_list_item, null);
            holder2.textView = convertView.findViewById(R.id.cn2en_result_item_label);
            convertView.setTag(holder2);
        } else {
            holder2 = (ViewHolder2) convertView.getTag();
        }

        // The list only asks for rows it counted, so items is non-null here whenever getCount
        // returned more than zero.
        holder2.textView.setText(items.get(position).dst);

        return convertView;
    }
}
