/*
 * Reacts to a pick in the environment selection dialog. It resolves the picked EnvItem's text to
 * an AppEnvironment.Env and applies that environment through DebugPrefs. It then updates the
 * environment row's title and the activity's host row, closes the dialog and refreshes the list. A
 * name with no matching Env constant only shows a toast and leaves the dialog open.
 */
package com.baidu.homework.debug;

import android.view.View;

import com.baidu.homework.base.AppEnvironment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.toast.ToastUtils;

import java.util.ArrayList;

import debug.DebugPrefs;
import ui.dialog.ItemDialogListener;
import app.debug.DebugItem;

public final class EnvSelectListener implements ItemDialogListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final DebugNewActivity activity;
        /**
         * These are the EnvItem entries shown in the dialog, in display order, so a clicked
         * position indexes straight into this list.
         */
        public final ArrayList items;
        /**
         * This is the environment row whose title shows the current environment's name.
         */
        public final DebugItem item;

        public EnvSelectListener(DebugNewActivity activity, ArrayList items, DebugItem item) {
            this.activity = activity;
            this.items = items;
            this.item = item;
        }

        @Override
        public final void dismiss() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22119, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            activity.dialogManager.dismissDialog();
        }

        @Override
        public final void onItemClick(View v, int position) {
            DebugNewActivity activity = this.activity;
            ArrayList items = this.items;
            if (PatchProxy.proxy(new Object[]{v, Integer.valueOf(position)}, this, changeQuickRedirect, false, 22118, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            try {
                // Env.valueOf throws IllegalArgumentException when the text matches no constant.
                // That exception is caught below, before any state has been changed.
                AppEnvironment.Env env = AppEnvironment.Env.valueOf(((DebugNewActivity.EnvItem) items.get(position)).text);
                DebugPrefs.applyEnvironment(env, env.host, false, true);
                this.item.title = ((DebugNewActivity.EnvItem) items.get(position)).text;
                // The host row is refreshed from AppEnvironment.currentEnv after applyEnvironment
                // has run, then the dialog is closed and the adapter is redrawn with the new title
                // and host.
                activity.hostItem.value = AppEnvironment.currentEnv.host;
                activity.dialogManager.dismissDialog();
                activity.adapter.refresh();
            } catch (IllegalArgumentException exception) {
                ToastUtils.showToast("没有对应的环境配置");
            }
        }
}
