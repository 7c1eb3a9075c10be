/*
 * List item holder built from a fixed default layout whose placeholder view is looked up once in
 * the constructor. Binding records the item and its position on the holder and hides the
 * placeholder.
 */
package com.baidu.homework.feature.home.components.feed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.R;
import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem;
import com.baidu.homework.activity.newhomepage.a_home.holder.AHPBaseHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DefaultHolder extends AHPBaseHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final View placeholderView;

    public DefaultHolder(FragmentActivity fragmentActivity) {
        super(fragmentActivity, R.layout.d_hp_feed_default_item_layout1, null);
        // Looked up once here so each bindData call can reuse the view without another search.
        this.placeholderView = this.itemView.findViewById(R.id.v_placeholder);
    }

    @Override
    public final void bindData(int itemPosition, HPListItem item) {
        if (PatchProxy.proxy(new Object[]{new Integer(itemPosition), item}, this, changeQuickRedirect, false, 22451, new Class[]{Integer.TYPE, HPListItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // listItem and position are fields of the base holder, kept so that later holder code can
        // reach the bound item.
        this.listItem = item;
        this.position = itemPosition;
        // View.GONE, so the placeholder takes no space.
        this.placeholderView.setVisibility(View.GONE);
    }
}
