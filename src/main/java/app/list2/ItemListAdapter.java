/*
 * Shows a list of TreeItem objects as rows with an icon and a title, for a ListView or similar
 * AdapterView. The caller must set the public items and context fields before the list asks for
 * views; getCount reports zero while items is null. getView inflates item_tree_item_layout once
 * per row view and keeps its two child views in a ViewHolder2 stored as the view's tag, so
 * recycled views skip the lookups.
 */
package app.list2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.R;

import java.util.List;

import popup.item.TreeItem;

public final class ItemListAdapter<T extends TreeItem> extends BaseAdapter {
    public List<T> items;
    public Context context;

    @Override
    public final int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is the row position, so it follows the row's place in the list rather than the
        // item itself.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_tree_item_layout, parent, false);
            viewHolder = new ViewHolder2();
            viewHolder.icon = convertView.findViewById(R.id.item_tree_item_ico);
            viewHolder.title = convertView.findViewById(R.id.item_tree_item_title);
            convertView.setTag(viewHolder);
        } else {
            // Detach a recycled view that is still attached elsewhere
            if (convertView.getParent() != null) {
                ((ViewGroup) convertView.getParent()).removeView(convertView);
            }
        }
        // Read from the tag in both branches; a recycled view carries the holder that was attached
        // when it was first inflated.
        viewHolder = (ViewHolder2) convertView.getTag();
        T item = this.items.get(position);

        // An item id of 0 means the item has no icon
        if (item.getItemId() == 0) {
            viewHolder.icon.setVisibility(View.GONE);
        } else {
            viewHolder.icon.setVisibility(View.VISIBLE);
            // The item id doubles as the drawable resource id shown in the icon.
            viewHolder.icon.setImageResource(item.getItemId());
        }

        viewHolder.title.setText(item.getItemText());
        return convertView;
    }

    /**
     * Holds the row's child views so they are found once per inflated view rather than on every
     * bind.
     */
    public final class ViewHolder2 {
        public ImageView icon;
        public TextView title;
    }
}
