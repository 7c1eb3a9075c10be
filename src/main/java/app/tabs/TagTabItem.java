/*
 * Builds one tab drawn as a TagTextView with a rounded, solid background whose color, like the
 * text color, switches with selection. setItems must run before createView, which reads the list
 * size and the current item's text, and createView must run before updateView, which restyles the
 * view it stores. Fewer than five tabs share the screen width evenly; five or more wrap their text
 * inside 16 dp of padding on each side.
 */
package app.tabs;

import com.baidu.homework.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.display2.DisplayUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2;
import com.syronix.design.tag.TagTextView;

import pager.ImageTextItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 带圆角背景色的tag页签。
 */
public final class TagTabItem extends TabPageIndicatorV2.e {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final Context context;
    public List<ImageTextItem> items;
    public TagTextView tagView;
    public ImageTextItem currentItem;
    public int selectedIndex;

    public TagTabItem(Context context) {
        this.context = context;
    }

    @Override
    public final View createView(LayoutInflater inflater, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, new Integer(position)}, this, changeQuickRedirect, false, 35510, new Class[]{LayoutInflater.class, Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            View view = inflater.inflate(R.layout.main_tab_week_controller_sticker, null);
            this.tagView = view.findViewById(R.id.rl_header_left_suffix);
            // The height fills the bar.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // currentItem is set by setItems; it stays unset if that call's index was out of
            // range.
            this.tagView.setText(this.currentItem.getText());
            if (this.items.size() < 5) {
                // Width is the screen width divided by the tab count, e.g. three tabs on a 1080 px
                // screen get 360 px each.
                params.width = DisplayUtils.getScreenMetrics().widthPixels / this.items.size();
            } else {
                this.tagView.setPadding(DisplayUtils.dpToPx(16F), 0, DisplayUtils.dpToPx(16F), 0);
            }
            view.setLayoutParams(params);
            return view;
        }
    }

    @Override
    public final Object getItem() {
        // Returns the item at the index last passed to updateView, or null when the list is null,
        // empty or shorter than that index.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35512, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // 当前选中页签的数据
        PatchProxyResult currentResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35508, new Class[0], ImageTextItem.class);
        if (currentResult.isSupported) {
            return (ImageTextItem) currentResult.result;
        }
        List<ImageTextItem> items = this.items;
        if (items != null && items.size() != 0 && this.selectedIndex < this.items.size()) {
            return this.items.get(this.selectedIndex);
        }
        return null;
    }

    @Override
    public final void setItems(int index, List list) {
        // A null list is replaced by an empty one; currentItem is taken only when index is inside
        // the list, so an out-of-range index keeps any earlier item.
        if (!PatchProxy.proxy(new Object[]{new Integer(index), list}, this, changeQuickRedirect, false, 35509, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            if (list == null) {
                list = new ArrayList();
            }

            this.items = list;
            if (index < list.size()) {

                this.currentItem = this.items.get(index);
            }

        }
    }

    @Override
    public final void updateView(int selectedIndex, boolean selected) {
        if (PatchProxy.proxy(new Object[]{new Integer(selectedIndex), new Byte((byte)(selected ? 1 : 0))}, this, changeQuickRedirect, false, 35511, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each call sets background color, corner radius and text color for the given state, so
        // the result depends only on the latest call; the 12 dp radius is the same in both states.
        this.selectedIndex = selectedIndex;
        this.tagView.setVisibility(View.VISIBLE);
        this.tagView.getPaint();
        Context context = this.context;
        if (selected) {
            this.tagView.bindSolidView(ContextCompat.getColor(context, 2131101446), DisplayUtils.dpToPx(12F));
            this.tagView.setTextColor(ContextCompat.getColor(context, R.color.common_theme_color_deep_lighter));
        } else {
            this.tagView.bindSolidView(ContextCompat.getColor(context, R.color.common_theme_color_light_lighter), DisplayUtils.dpToPx(12F));
            this.tagView.setTextColor(ContextCompat.getColor(context, R.color.common_theme_color_light));
        }
    }
}
