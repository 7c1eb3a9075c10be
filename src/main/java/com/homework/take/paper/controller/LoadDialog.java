/*
 * Base for bottom-anchored dialogs built on an Activity. The constructor applies a theme, inflates
 * the subclass's layout and places the window full width at the bottom, resizing it for the soft
 * keyboard. It then hands the inflated view to the subclass's initViews. getLayoutId and initViews
 * run inside this constructor, before any subclass field initializers, so a subclass field with an
 * initializer would overwrite whatever initViews stored in it.
 */
package com.homework.take.paper.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class LoadDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    public View contentView;
    public View contentRoot;

    public LoadDialog(Activity activity) {
        super(activity, 2131887299);
        if (PatchProxy.proxy(new Object[] {activity}, this, LoadDialog.changeQuickRedirect, false, 31782, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity = activity;
        // With no activity, or no inflater, the dialog gets no content and initViews is never
        // called.
        if (activity == null) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        this.contentView = inflater.inflate(this.getLayoutId(), null, false);
        this.setContentView(this.contentView);
        // The activity's content frame is kept in contentRoot.
        this.contentRoot = activity.findViewById(android.R.id.content);
        // 底部全宽弹出
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        if (attributes != null) {
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            Window window = this.getWindow();
            if (window != null) {
                window.setAttributes(attributes);
                // ADJUST_RESIZE makes the window shrink above the soft keyboard, so the bottom
                // inputs stay in view.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
        this.initViews(this.contentView);
    }

    public abstract void initViews(View view);

    public abstract int getLayoutId();
}
