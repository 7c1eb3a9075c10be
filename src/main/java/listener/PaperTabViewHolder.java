/*
 * Builds and restyles one tab of the paper popup's tab bar. setItems must come first: it stores
 * the list and picks this tab's item by index, and createView reads that item to inflate either a
 * text label or a scaled image icon. updateView then reapplies the selected or idle look each time
 * selection changes and records the position, which getItem uses to return the matching list
 * entry. Every method first lets a PatchProxy patch handle the call and return its result instead.
 */
package listener;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2;

import imageloader.ImageRequestOptions;

import app.display2.DisplayUtils;

import pager.ImageTextItem;
import pager.ImageTextItemImpl;

import java.util.ArrayList;
import java.util.List;

public final class PaperTabViewHolder extends TabPageIndicatorV2.ViewHolder{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Item this tab shows, chosen in setItems; an index past the list end leaves it unchanged, so
     * it can still be null on a fresh holder.
     */
    public ImageTextItem currentItem;
    public ImageView icon;
    public TextView title;
    /**
     * Set by the factory right after construction; updateView uses it for colour lookups.
     */
    public Context context;
    /**
     * Never null once setItems has run, because a null list is replaced by an empty one.
     */
    public List<ImageTextItem> items;
    /**
     * Last position passed to updateView; getItem reads it to pick the entry.
     */
    public int position;

    @Override
    public View createView(LayoutInflater layoutInflater, int pos) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, new Integer(pos)}, this, changeQuickRedirect, false, 31901, new Class[]{LayoutInflater.class, Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // The title and icon views are kept in fields so updateView can restyle them later without
        // looking them up again.
        View contentView = layoutInflater.inflate(2131494543, null);
        title = contentView.findViewById(2131302590);
        icon = contentView.findViewById(2131302324);
        // Width wraps the content and height fills the bar; only icon tabs override the width
        // below.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        if (currentItem.getMetaType() == 0) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            title.setText(currentItem.getText());
            title.setPadding(DisplayUtils.dpToPx(16f), 0, DisplayUtils.dpToPx(16f), 0);
        } else if (currentItem.getMetaType() == 1 && currentItem.getImgHeight() != 0) {
            int iconMaxHeight = DisplayUtils.dpToPx(18f);
            int iconMaxWidth = currentItem.getImgWidth() * iconMaxHeight / currentItem.getImgHeight();
            param.width = DisplayUtils.dpToPx(32f) + iconMaxWidth;
        }
        // The last tab has its margins set to zero.
        if (pos == this.items.size() - 1) {
            param.setMargins(0, 0, 0, 0);
        }
        contentView.setLayoutParams(param);
        return contentView;
    }

    @Override
    public Object getItem() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31903, new Class[0], Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // A second guard lets a patch of the typed item lookup answer as well.
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31899, new Class[0], ImageTextItemImpl.class);
        if (proxy2.isSupported) {
            return (ImageTextItemImpl) proxy2.result;
        }
        // Returns null for a missing or empty list or a position past the end, so an item comes
        // back only after updateView has stored a valid position.
        if (this.items == null || this.items.size() == 0 || this.position >= this.items.size()) {
            return null;
        } else {
            return (ImageTextItemImpl) this.items.get(this.position);
        }
    }

    @Override
    public void setItems(int index, List list) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), list}, this, changeQuickRedirect, false, 31900, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            if (list == null) {
                list = new ArrayList();
            }
            this.items = list;
            if (index < this.items.size()) {
                this.currentItem = (ImageTextItem) this.items.get(index);
            }
        }
    }

    @Override
    public void updateView(int pos, boolean isSelected) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(pos), isSelected ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 31902, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE);
        if (!proxy.isSupported) {
            ImageRequestOptions options;
            // Stored before styling so getItem matches the tab last updated; meta types other than
            // 0 and 1 change nothing else.
            this.position = pos;
            switch (this.currentItem.getMetaType()) {
                case 0:
                    this.title.setVisibility(View.VISIBLE);
                    this.icon.setVisibility(View.GONE);
                    this.title.setText(this.currentItem.getText());
                    Paint paint = this.title.getPaint();
                    // A selected text tab uses the selected colour at 18sp with fake bold; an idle
                    // one goes back to the plain colour, 14sp and normal weight, so the label
                    // grows on selection.
                    if (isSelected) {
                        this.title.setTextColor(ContextCompat.getColor(this.context, 2131099795));
                        this.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                        paint.setFakeBoldText(true);
                        return;
                    }
                    this.title.setTextColor(ContextCompat.getColor(this.context, 2131099796));
                    this.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                    paint.setFakeBoldText(false);
                    return;
                case 1:
                    this.title.setVisibility(View.GONE);
                    this.icon.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.icon.getLayoutParams();
                    int iconMaxHeight;
                    int iconMaxWidth;
                    // Both states keep a 48dp height and differ only in the icon's scaled width:
                    // 22dp high when selected, 19dp when idle. For a 120x60 image where
                    // dpToPx(22f) is 66, the width is 120*66/60 = 132; a zero image height leaves
                    // the previous width in place.
                    if (isSelected) {
                        // focus
                        layoutParams.height = DisplayUtils.dpToPx(48f);
                        if (this.currentItem.getImgHeight() != 0) {
                            iconMaxHeight = DisplayUtils.dpToPx(22f);
                            iconMaxWidth = this.currentItem.getImgWidth() * iconMaxHeight / this.currentItem.getImgHeight();
                            layoutParams.width = iconMaxWidth;
                        }
                    } else {
                        // idle
                        layoutParams.height = DisplayUtils.dpToPx(48f);
                        if (this.currentItem.getImgHeight() != 0) {
                            iconMaxHeight = DisplayUtils.dpToPx(19f);
                            iconMaxWidth = this.currentItem.getImgWidth() * iconMaxHeight / this.currentItem.getImgHeight();
                            layoutParams.width = iconMaxWidth;
                        }
                    }
                    this.icon.setLayoutParams(layoutParams);

                    // Each call starts a fresh load of the item's picture URL into the resized
                    // icon.
                    options = ImageRequestOptions.create();
                    options.url = this.currentItem.getPicUrl();
                    options.loadInto(this.icon);
                    return;
            }
        }
    }

}
