/*
 * Builds one tab that shows either text or a remote image, chosen by the current item's meta type:
 * 0 for text, 1 for image. setItems stores the list and this tab's item, createView inflates the
 * view and sizes it, and updateView switches between the title and the image and restyles them for
 * the selected state. The image keeps its aspect ratio by scaling its width from a fixed height:
 * 14 dp when not selected, 18 dp when selected.
 */
package app.tabs;

import com.baidu.homework.R;
import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.display2.DisplayUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2;

import imageloader.ImageRequestOptions;
import pager.ImageTextItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 页签，支持文字或图片两种展示形式。
 */
public final class RatingTabItem extends TabPageIndicatorV2.e {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public List<ImageTextItem> items;
    public TextView titleView;
    public ImageTextItem currentItem;
    public ImageView ratingIcon;
    public int selectedIndex;

    public RatingTabItem(Context context) {
        this.context = context;
    }

    @Override
    public final View createView(LayoutInflater inflater, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, new Integer(position)}, this, changeQuickRedirect, false, 35505, new Class[]{LayoutInflater.class, Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            View view = inflater.inflate(R.layout.main_tab_week_control_controller, null);
            this.titleView = view.findViewById(R.id.rl_header_left_suffix);
            this.ratingIcon = view.findViewById(R.id.iv_banner_layout_header_clear);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Two to four tabs split the screen width evenly; an empty list changes nothing, while
            // a single tab or five or more tabs take the else branch, where the content sets the
            // width.
            if (this.items.size() != 1 && this.items.size() < 5) {
                if (this.items.size() > 0) {
                    params.width = DisplayUtils.getScreenMetrics().widthPixels / this.items.size();
                }
            } else {
                // Text tabs get 14 sp text and 16 dp of padding on each side, with the width left
                // to wrap them.
                if (this.currentItem.getMetaType() == 0) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    this.titleView.setText(this.currentItem.getText());
                    this.titleView.setPadding(DisplayUtils.dpToPx(16F), 0, DisplayUtils.dpToPx(16F), 0);
                } else if (this.currentItem.getMetaType() == 1) {
                    // A zero image height skips the sizing, so there is no division by zero and
                    // the width stays WRAP_CONTENT.
                    if (currentItem.getImgHeight() != 0) {
                        int imgHeight = DisplayUtils.dpToPx(14F);
                        // Multiplying before dividing keeps integer precision; e.g. if 14 dp is 42
                        // px and 32 dp is 96 px, a 200x100 image gives 42 * 200 / 100 = 84 px and
                        // a tab 180 px wide.
                        int imgWidth = imgHeight * currentItem.getImgWidth() / currentItem.getImgHeight();
                        params.width = imgWidth + DisplayUtils.dpToPx(32F);
                    }
                }
                if (position == this.items.size() - 1) {
                    params.setMargins(0, 0, 0, 0);
                }
            }

            view.setLayoutParams(params);
            return view;
        }
    }

    @Override
    public final Object getItem() {
        // Returns the item at the index last passed to updateView, or null when the list is null,
        // empty or shorter than that index.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35507, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // 当前选中页签的数据
        PatchProxyResult currentResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35503, new Class[0], ImageTextItem.class);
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
        if (!PatchProxy.proxy(new Object[]{new Integer(index), list}, this, changeQuickRedirect, false, 35504, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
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
        if (!PatchProxy.proxy(new Object[]{new Integer(selectedIndex), new Byte((byte)(selected ? 1 : 0))}, this, changeQuickRedirect, false, 35506, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            this.selectedIndex = selectedIndex;
            // The style follows the type stored by setItems, not selectedIndex; a type other than
            // 0 or 1 changes nothing but the recorded index.
            int metaType = this.currentItem.getMetaType();
            if (metaType == 0) {
                this.titleView.setVisibility(View.VISIBLE);
                this.ratingIcon.setVisibility(View.GONE);
                // The text is set again on each call, so a changed item shows up without
                // recreating the view.
                this.titleView.setText(this.currentItem.getText());
                Paint paint = this.titleView.getPaint();
                Context context = this.context;
                if (selected) {
                    this.titleView.setTextColor(ContextCompat.getColor(context, R.color.common_theme_color_deep));
                    // The selected text is 18sp and fake bold, set on the shared
                    // Paint, so the else branch turns it off.
                    this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    paint.setFakeBoldText(true);
                } else {
                    this.titleView.setTextColor(ContextCompat.getColor(context, R.color.common_theme_color_deep_light));
                    this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    paint.setFakeBoldText(false);
                }
            } else if (metaType == 1) {
                this.titleView.setVisibility(View.GONE);
                this.ratingIcon.setVisibility(View.VISIBLE);
                // The cast needs RelativeLayout params on the icon, which a RelativeLayout parent
                // supplies; any other kind throws ClassCastException.
                RelativeLayout.LayoutParams imageLp = (RelativeLayout.LayoutParams)this.ratingIcon.getLayoutParams();
                if (selected) {
                    // Selected images are 18 dp tall, with the width scaled by the aspect ratio,
                    // e.g. a 300x100 image becomes three times as wide as it is tall.
                    imageLp.height = DisplayUtils.dpToPx(18F);
                    if (currentItem.getImgHeight() != 0) {
                        int imageHeight = DisplayUtils.dpToPx(18F);
                        imageLp.width = imageHeight * currentItem.getImgWidth() / currentItem.getImgHeight();
                    }
                } else {
                    // A zero image height sets only the height here and leaves the earlier width
                    // in place.
                    imageLp.height = DisplayUtils.dpToPx(14F);
                    if (currentItem.getImgHeight() != 0) {
                        int imageHeight = DisplayUtils.dpToPx(14F);
                        imageLp.width = imageHeight * currentItem.getImgWidth() / currentItem.getImgHeight();
                    }
                }

                this.ratingIcon.setLayoutParams(imageLp);
                // The picture is loaded from the item's URL on every call, after its size has been
                // set.
                ImageRequestOptions imageRequestOptions = ImageRequestOptions.create();
                imageRequestOptions.url = this.currentItem.getPicUrl();
                imageRequestOptions.loadInto(this.ratingIcon);
            }

        }
    }
}
