/*
 * Lists the composition themes of one category and returns the tapped theme to whoever started
 * activity. setItems replaces the rows and triggers a full rebind. Each bound row shows a cover
 * image loaded from the item's img URL, a title, a content summary and a formatted count, and it
 * gets a click listener built from the adapter and its item. setResult copies the chosen item into
 * a new Getcompthemelist.ListItem, wraps it in a ZuoWenSubmitInfo under the "INPUT_DATA" extra,
 * and finishes activity with RESULT_OK.
 */
package com.baidu.homework.activity.composition.submit;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.baidu.homework.activity.user.UserUiUtils;
import com.baidu.homework.common.net.model.v1.Getcompthemelist;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.widget.RoundRecyclingImageView;
import imageloader.ImageRequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ZuoWenRightThemeListAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used by setResult, which sets the result on this activity and finishes it, so it must be
     * assigned before a theme is chosen.
     */
    public ZuoWenThemeSelectActivity activity;
    /**
     * Elements must be Getcompthemelist.ListItem. setItems fills this list in place, so it must
     * already hold a list object before that call, while getItemCount alone tolerates null.
     */
    public ArrayList items;
    public LayoutInflater inflater;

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

    /**
     * Clears and refills the existing list instead of swapping the reference, then
     * notifyDataSetChanged makes every visible row rebind; an empty input leaves zero rows.
     */
    public final void setItems(List<Getcompthemelist.ListItem> items) {
        if (!PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 1547, new Class[]{List.class}, Void.TYPE).isSupported) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1548, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        bindCompThemeHolder((CompThemeViewHolder) holder, position);
    }

    private void bindCompThemeHolder(CompThemeViewHolder itemViewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{itemViewHolder, new Integer(position)}, this, changeQuickRedirect, false, 1544, new Class[]{CompThemeViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast relies on setItems only ever adding Getcompthemelist.ListItem elements.
        Getcompthemelist.ListItem compthemelistItem = (Getcompthemelist.ListItem) this.items.get(position);
        RoundRecyclingImageView roundimageView = itemViewHolder.imageView;
        TextView counterView = itemViewHolder.countView;
        TextView contentView = itemViewHolder.contentView;
        TextView titleView = itemViewHolder.titleView;
        // A fresh request on each bind points the recycled image view at this item's img URL.
        ImageRequestOptions options = ImageRequestOptions.create();
        options.url = compthemelistItem.img;
        options.loadInto(roundimageView);
        // The border width and colour are reapplied on every bind, with the colour parsed from an
        // ARGB hex string.
        roundimageView.setBorderWidth(0.5f);
        roundimageView.setBorderColor(Color.parseColor("#10000000"));
        // The count text wraps UserUiUtils.formatWanCount(total) in a fixed prefix and suffix.
        counterView.setText("已收录" + UserUiUtils.formatWanCount(compthemelistItem.total) + "篇");
        contentView.setText(compthemelistItem.content);
        titleView.setText(compthemelistItem.title);
        // A new listener replaces the previous one on each bind, so a recycled row always carries
        // the item it now shows.
        itemViewHolder.rootView.setOnClickListener(new RightThemeClickListener(this, compthemelistItem));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1549, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return createCompThemeHolder(parent, viewType);
    }

    private CompThemeViewHolder createCompThemeHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1543, new Class[]{ViewGroup.class, Integer.TYPE}, CompThemeViewHolder.class);
        if (result.isSupported) {
            return (CompThemeViewHolder) result.result;
        }
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = this.inflater.inflate(R.layout.item_composition_theme_rich_list, parent, false);
        CompThemeViewHolder itemViewHolder = new CompThemeViewHolder(view);
        // The root view is kept so bindCompThemeHolder can make the whole row clickable.
        itemViewHolder.rootView = view;
        itemViewHolder.imageView = (com.baidu.homework.widget.RoundRecyclingImageView) view.findViewById(R.id.item_composition_theme_rich_image);
        itemViewHolder.titleView = view.findViewById(R.id.item_composition_theme_rich_title);
        itemViewHolder.countView = view.findViewById(R.id.item_composition_theme_rich_count);
        itemViewHolder.contentView = view.findViewById(R.id.item_composition_theme_rich_content);
        return itemViewHolder;
    }

    @Override
    public final int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1546, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A null list counts as empty rather than throwing.
        return this.items != null ? this.items.size() : 0;
    }

    /**
     * Builds the reply from a fresh ListItem that carries over only seven fields of the chosen
     * one: articleType, cate, id, content, img, title and total. Values are assigned directly, so
     * any reference-typed field is shared with result rather than cloned.
     */
    public void setResult(Getcompthemelist.ListItem result) {
        ZuoWenThemeSelectActivity selectActivity = this.activity;
        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1545, new Class[]{Getcompthemelist.ListItem.class}, Void.TYPE).isSupported) {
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
            // isSubmitAgain is always false on this path.
            zuoWenSubmitInfo.isSubmitAgain = false;
            zuoWenSubmitInfo.themeItem = themeItem;
            intent.putExtra("INPUT_DATA", zuoWenSubmitInfo);
            // -1 equals Activity.RESULT_OK. finish() then closes the screen, and the intent is
            // delivered to the screen that started it for a result.
            selectActivity.setResult(-1, intent);
            selectActivity.finish();
        }
    }
}
