/*
 * Builds one text tab with an arrow icon beside the title, swapping the icon drawable and text
 * color between the selected and unselected styles. setItems supplies the list and this tab's
 * item, createView inflates the view and sizes it, and updateView applies the style for the state.
 * Up to four tabs share the screen width evenly, while more tabs wrap their text inside 16 dp of
 * padding on each side.
 */
package app.tabs;

import android.util.TypedValue;
import com.baidu.homework.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.display2.DisplayUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2;

import pager.ImageTextItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 带指示图标的文本页签
 */
public final class TextTabItem extends TabPageIndicatorV2.e {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public List<ImageTextItem> items;
    public TextView titleView;
    public ImageTextItem currentItem;
    public ImageView indicatorIcon;
    public int selectedIndex;
    /**
     * Tracks whether the selected style is showing; updateView sets it in one branch and clears it
     * in the other.
     */
    public boolean selected;

    public TextTabItem(Context context) {
        this.context = context;
    }

    /**
     * 创建页签的view对象
     */
    @Override
    public final View createView(LayoutInflater inflater, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, new Integer(position)}, this, changeQuickRedirect, false, 35494, new Class[]{LayoutInflater.class, Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            View view = inflater.inflate(R.layout.activity_status_view, null);
            this.titleView = view.findViewById(R.id.rl_header_left_suffix);
            this.indicatorIcon = view.findViewById(R.id.item_allscore_list_score);

            // The width wraps the text unless it is
            // replaced below, and the height fills the bar.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

            // Needs currentItem from an earlier setItems call whose index was inside the list.
            this.titleView.setText(this.currentItem.getText());

            // 根据不同页签的数量动态设置每一个页签的宽度，4个页签及以下会根据屏幕宽度平均分配。
            if (this.items.size() <= 4) {
                if (this.items.size() > 0) {
                    params.width = DisplayUtils.getScreenMetrics().widthPixels / this.items.size();
                }
            } else {
                // With five or more tabs the width stays WRAP_CONTENT, so this padding alone
                // spaces them.
                this.titleView.setPadding(DisplayUtils.dpToPx(16F), 0, DisplayUtils.dpToPx(16F), 0);
            }

            view.setLayoutParams(params);
            return view;
        }
    }

    @Override
    public final Object getItem() {
        // Returns the item at the index last passed to updateView, or null when the list is null,
        // empty or shorter than that index.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35496, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // 当前选中页签的数据
        PatchProxyResult currentResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35492, new Class[0], ImageTextItem.class);
        if (currentResult.isSupported) {
            return (ImageTextItem) currentResult.result;
        }
        List<ImageTextItem> items = this.items;
        if (items != null && items.size() != 0 && this.selectedIndex < this.items.size()) {
            return this.items.get(this.selectedIndex);
        }
        return null;
    }

    /**
     * 设置当前页签的数据
     */
    @Override
    public final void setItems(int index, List list) {
        // A null list is replaced by an empty one; currentItem is taken only when index is inside
        // the list, so an out-of-range index keeps any earlier item.
        if (!PatchProxy.proxy(new Object[]{new Integer(index), list}, this, changeQuickRedirect, false, 35493, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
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
        if (PatchProxy.proxy(new Object[]{new Integer(selectedIndex), new Byte((byte)(selected ? 1 : 0))}, this, changeQuickRedirect, false, 35495, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Recorded before styling so that getItem follows the latest call whatever branch runs.
        this.selectedIndex = selectedIndex;
        this.titleView.getPaint();
        Context context = this.context;
        // The selected style is applied only when selected is true and the field is false; every
        // other call, including a second selected call, takes the else branch and shows the
        // unselected style.
        if (selected && !this.selected) {
            this.selected = true;
            this.indicatorIcon.setVisibility(View.VISIBLE);
            this.indicatorIcon.setImageResource(R.drawable.icon_arrow_next_white_solid_small);
            this.titleView.setTextColor(ContextCompat.getColor(context, R.color.common_theme_color_deep_lighter));
            // The size follows the user's font scale.
            this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        } else {
            // The icon stays visible in both states; only its drawable and the text color change,
            // since the size is 14 sp either way.
            this.selected = false;
            this.indicatorIcon.setVisibility(View.VISIBLE);
            this.indicatorIcon.setImageResource(R.drawable.icon_arrow_next_solid_small);
            this.titleView.setTextColor(ContextCompat.getColor(context, R.color.common_theme_color_deep));
            this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        }
    }
}
