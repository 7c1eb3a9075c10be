/*
 * Builds one tab of a TabPageIndicatorV2 bar from an ImageTextItem list, showing its title and,
 * when selected, an icon, with text color, size and boldness switched by state. setItems must run
 * before createView, which reads the list and the current item, and createView must run before
 * updateView, which uses the views it stores. With fewer than five tabs each takes an even share
 * of the screen; with exactly five, applyLayout gives each a fifth of the screen less marginPx,
 * and the selected one a left margin of marginPx.
 */
package app.tabs;

import android.util.TypedValue;
import com.baidu.homework.R;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import app.display2.DisplayUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2;

import pager.ImageTextItem;

import java.util.ArrayList;
import java.util.List;

public final class IconTabItem extends TabPageIndicatorV2.e {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final Context context;
  public List<ImageTextItem> items;
  public ImageView normalIcon;
  public ImageView selectedIcon;
  public TextView titleView;
  public ImageTextItem currentItem;
  public int selectedIndex;
  public final int selectedIconRes;
  public final int marginPx;
  public final int itemWidth;
  public View itemView;

  public IconTabItem(Context context, @DrawableRes int selectedIconRes, int marginPx) {
    this.context = context;
    this.selectedIconRes = selectedIconRes;
    this.marginPx = marginPx;
    // Fixed when the tab is constructed; applyLayout divides it by five, e.g. a 1080 px screen
    // with a 30 px margin gives (1080 - 30) / 5 = 210 px per tab.
    this.itemWidth = DisplayUtils.getScreenMetrics().widthPixels - marginPx;
  }

  public final void applyLayout(boolean selected) {
    // When the proxy reports the call as supported, the body is skipped; every method here starts
    // with this check.
    if (PatchProxy.proxy(new Object[]{new Byte((byte) (selected ? 1 : 0))}, this, changeQuickRedirect, false, 35501, new Class[]{boolean.class}, Void.TYPE).isSupported) {
      return;
    }
    // 只在5个页签时调整
    if (this.items.size() != 5) {
      return;

    }
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    int itemWidth = this.itemWidth;

    // Both branches give the same width; only the selected tab gets the left margin, so a tab that
    // loses selection also loses the margin when updateView passes false.
    if (selected) {
      params.width = itemWidth / 5;
      params.setMargins(marginPx, 0, 0, 0);
    } else {
      params.setMargins(0, 0, 0, 0);
      params.width = itemWidth / 5;
    }
    itemView.setLayoutParams(params);
  }

  @Override
  public final View createView(LayoutInflater inflater, int position) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, new Integer(position)}, this, changeQuickRedirect, false, 35499, new Class[]{LayoutInflater.class, Integer.TYPE}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    // Kept in a field because applyLayout later replaces this view's layout params.
    itemView = inflater.inflate(R.layout.main_tab_week_control_controller, null);
    this.titleView = itemView.findViewById(R.id.rl_header_left_suffix);
    this.normalIcon = itemView.findViewById(R.id.iv_banner_layout_header_clear);
    this.selectedIcon = itemView.findViewById(R.id.rl_header);

    // Fewer than 5 tabs split the screen evenly.
    // Example: 4 tabs on 1080 px gives 270 px each.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

    // currentItem comes from setItems; when its index was out of range, it keeps any earlier
    // value.
    this.titleView.setText(this.currentItem.getText());

    // 根据不同页签的数量动态设置每一个页签的宽度，4个页签及以下会根据屏幕宽度平均分配。
    if (this.items.size() < 5 && this.items.size() > 0) {
      params.width = DisplayUtils.getScreenMetrics().widthPixels / this.items.size();
    }

    if (this.items.size() < 5) {
      if (this.items.size() > 0) {
        params.width = DisplayUtils.getScreenMetrics().widthPixels / this.items.size();
      }
    } else {
      // Five or more tabs keep WRAP_CONTENT width, so this 16 dp padding on each side sets their
      // spacing.
      this.titleView.setPadding(DisplayUtils.dpToPx(16F), 0, DisplayUtils.dpToPx(16F), 0);
    }

    itemView.setLayoutParams(params);
    return itemView;
  }

  @Override
  public final Object getItem() {
    // Returns the item at selectedIndex, which updateView records, or null when the list is null,
    // empty or shorter than that index.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35502, new Class[0], Object.class);
    if (result.isSupported) {
      return result.result;
    }
    // 当前选中页签的数据
    PatchProxyResult currentResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35497, new Class[0], ImageTextItem.class);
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
    // A null list becomes an empty one, so later size checks never see null; currentItem changes
    // only when index is inside the list.
    if (!PatchProxy.proxy(new Object[]{new Integer(index), list}, this, changeQuickRedirect, false, 35498, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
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
    if (PatchProxy.proxy(new Object[]{new Integer(selectedIndex), new Byte((byte) (selected ? 1 : 0))}, this, changeQuickRedirect, false, 35500, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    this.selectedIndex = selectedIndex;

    // The title is always shown and normalIcon always hidden; only the selected icon, the layout
    // and the text style differ by state.
    this.titleView.setVisibility(View.VISIBLE);
    this.normalIcon.setVisibility(View.GONE);
    Paint paint = this.titleView.getPaint();

    Context context = this.context;
    if (selected) {
      this.selectedIcon.setVisibility(View.VISIBLE);
      this.selectedIcon.setImageResource(this.selectedIconRes);
      // applyLayout runs in both branches so the margin follows the current state.
      this.applyLayout(selected);
      this.titleView.setTextColor(ContextCompat.getColor(this.context, R.color.common_theme_color_deep));
      // Selected text is larger and fake bold, set on titleView's own Paint, so the
      // else branch must turn it off again.
      this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
      paint.setFakeBoldText(true);
    } else {
      this.applyLayout(selected);

      this.selectedIcon.setVisibility(View.GONE);
      this.titleView.setTextColor(ContextCompat.getColor(context, R.color.common_theme_color_light));
      this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
      paint.setFakeBoldText(false);
    }
  }
}
