/*
 * Handles a tap in the menu dialog for one DebugItem. It first closes that dialog through the
 * activity's dialogManager. Choice 0 then lists every AppEnvironment.Env name in a bottom slide
 * dialog handled by EnvSelectListener. Choice 1 opens an alert for typing a domain prefix, with
 * DebugUrlWatcher previewing the URL. The same DebugItem is handed on to the next callbacks so
 * they can update it.
 */
package com.baidu.homework.debug;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.activity.search.newsearchv3.correct.MultiCaseClickListener;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.lib.LibPreference;

import java.util.ArrayList;

import ui.AlertDialogBuilder;
import app.dialog2.SlideBottomDialogBuilder;
import debug.DebugHostInputClickListener;
import debug.TempHostApplier;
import app.debug.DebugItem;
import ui.dialog.ItemDialogListener;

/**
 * 文件描述：Debug 菜单项点击监听器。
 */
public final class DebugMenuListener implements ItemDialogListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DebugNewActivity activity;
    public final DebugItem config;

    public DebugMenuListener(DebugNewActivity activity, DebugItem config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public final void onItemClick(View v, int position) {
        if (PatchProxy.proxy(new Object[]{v, new Integer(position)}, this, changeQuickRedirect, false, 22108, new Class[]{View.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The menu dialog is closed before any new dialog is built, so a tap at a position other
        // than 0 or 1 only closes the menu.
        activity.dialogManager.dismissDialog();
        if (position == 0) {
            // 从预置环境列表中选择
            if (PatchProxy.proxy(new Object[]{config}, activity, DebugNewActivity.changeQuickRedirect, false, 22098,
                    new Class[]{DebugItem.class}, Void.TYPE).isSupported) {
                // This check runs against the activity's own patch hook, so a patch there can take
                // over building the environment list; returning here skips it.
                return;
            }
            ArrayList list = new ArrayList<>();
            // One EnvItem is added per constant in declaration order, showing only the enum name,
            // so an item's index in the list equals its Env ordinal.
            for (int index = 0; index < AppEnvironment.Env.values().length; index++) {
                DebugNewActivity.EnvItem item = new DebugNewActivity.EnvItem();
                item.text = AppEnvironment.Env.values()[index].name();
                list.add(item);
            }
            SlideBottomDialogBuilder builder = activity.dialogManager.createSlideBottomDialog(activity);
            builder.cancelText = "取消";
            builder.listener = new EnvSelectListener(activity, list, config);
            builder.items = list;
            builder.show();
        } else if (position == 1) {
            // 手动输入域名前缀
            TempHostApplier applier = new TempHostApplier(this, config);
            // The applier is built from this listener and the DebugItem before the activity's
            // patch hook is asked. A patch therefore receives it as the text-input callback,
            // together with the title, the hint and the empty default text.
            if (PatchProxy.proxy(new Object[]{"手动输入测试环境", "请输入域名前缀", "", applier}, activity,
                    DebugNewActivity.changeQuickRedirect, false, 22099,
                    new Class[]{String.class, String.class, String.class, DebugNewActivity.TextInputCallback.class},
                    Void.TYPE).isSupported) {
                return;
            }
            View contentView = View.inflate(activity, 2131493406, null);
            EditText editText = contentView.findViewById(2131298237);
            TextView titleView = contentView.findViewById(2131298251);
            TextView previewView = contentView.findViewById(2131301971);
            previewView.setVisibility(View.VISIBLE);
            editText.setHint("请输入域名前缀");
            editText.setText("");
            titleView.setText("手动输入测试环境");
            // The stored HTTPS flag only picks the scheme shown in the preview, and it is read
            // once, when the dialog opens.
            boolean https = PreferenceHelper.getBoolean(LibPreference.HTTPS);
            editText.addTextChangedListener(new DebugUrlWatcher(previewView, https));
            // Of the two clickable views, one passes the applier and the edit field to
            // DebugHostInputClickListener; the other gets a MultiCaseClickListener for the
            // activity.
            contentView.findViewById(2131298234).setOnClickListener(new DebugHostInputClickListener(activity, applier, editText));
            contentView.findViewById(2131298233).setOnClickListener(new MultiCaseClickListener(activity, 8));
            AlertDialogBuilder dialogBuilder = activity.dialogManager.alertDialog(activity);
            dialogBuilder.customView = contentView;
            dialogBuilder.show();
        }
    }

    @Override
    public final void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22109, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        activity.dialogManager.dismissDialog();
    }
}
