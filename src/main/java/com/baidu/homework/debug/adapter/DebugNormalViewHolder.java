/*
 * Draws a settings row from a DebugItem: its title, an optional value and an optional checkbox,
 * greyed out when the item is disabled. Its three views are not looked up here; the adapter
 * assigns them right after construction, so they must be set before bindItem runs.
 */
package com.baidu.homework.debug.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.debug.DebugNewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.debug.DebugItem;

/**
 * 文件描述：普通调试项 ViewHolder。
 */
public class DebugNormalViewHolder extends DebugBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView nameView;
    public TextView valueView;
    public CheckBox checkBox;

    public DebugNormalViewHolder(DebugNewActivity activity, View itemView) {
        super(activity, itemView);
    }

    @Override
    public final void bindItem(DebugItem item, int position) {
        if (PatchProxy.proxy(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 22141, new Class[]{DebugItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The enabled flag drives both clickability and colour: primary text colour when enabled,
        // hint colour when not.
        boolean enabled = item.enabled;
        this.itemView.setEnabled(enabled);
        this.checkBox.setEnabled(enabled);
        if (enabled) {
            this.nameView.setTextColor(this.context.getResources().getColor(R.color.common_ui_textcolor_primary));
            this.valueView.setTextColor(this.context.getResources().getColor(R.color.common_ui_textcolor_primary));
        } else {
            this.nameView.setTextColor(this.context.getResources().getColor(R.color.common_ui_textcolor_hint));
            this.valueView.setTextColor(this.context.getResources().getColor(R.color.common_ui_textcolor_hint));
        }
        this.nameView.setText(item.title);
        this.valueView.setText(item.value);
        // An empty or null value hides the value view entirely instead of leaving a blank line.
        this.valueView.setVisibility(!TextUtils.isEmpty(item.value) ? View.VISIBLE : View.GONE);
        this.checkBox.setVisibility(item.checkable ? View.VISIBLE : View.GONE);
        this.checkBox.setChecked(item.checked);
        // The checkbox only mirrors item.checked; because it is not clickable, taps on it go to
        // the row and its click listener.
        this.checkBox.setClickable(false);
    }
}
