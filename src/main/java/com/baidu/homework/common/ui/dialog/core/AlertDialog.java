/*
 * The texts, buttons and custom view or list are first stored on the AlertController, and the
 * dialog's view is built only in onCreate. onCreate inflates iknow_alert_dialog and hands its
 * views to the controller. It then shows or hides each part by what was stored, and runs the
 * customizer last. Builder fills an AlertController.Builder and copies it onto a new dialog with
 * apply. width and height, when above zero, size the window.
 */
package com.baidu.homework.common.ui.dialog.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.homework.R;

/**
 * The app's alert dialog: a title, a message or a custom view or a list, and up to three buttons,
 * laid out by iknow_alert_dialog. The texts and buttons live in the AlertController; the
 * customizer adjusts the built view before it shows.
 */
public class AlertDialog extends Dialog {
    public final AlertController controller;
    public BaseDialogCustomizer customizer;
    /**
     * Window size in pixels, read in onCreate; 0 or less leaves that side as the window has it.
     */
    public int width;
    public int height;
    /**
     * Set in onCreate, which is why it is null until then.
     */
    private View contentView;
    /** Told when the dialog goes away; setOnDismissListener sets it, null = no one. */
    public DialogInterface.OnDismissListener dismissListener;

    /**
     * Builds an AlertDialog from the texts, buttons and view set on controller (the same object
     * under the name params).
     */
    public static class Builder {
        public final AlertController.Builder controller;
        public final AlertController.Builder params;

        public Builder(Context context) {
            this.controller = new AlertController.Builder(context);
            this.params = this.controller;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(controller.context);
            // Copies the builder's stored values onto the new dialog's own controller.
            controller.apply(dialog.controller, dialog.customizer);
            // A cancel listener is installed only when one was set; a null one leaves Dialog's
            // default in place.
            if (controller.cancelListener != null) {
                dialog.setOnCancelListener(controller.cancelListener);
            }
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    public AlertDialog(Context context) {
        this(context, 0);
    }

    public AlertDialog(Context context, int themeResId) {
        // A theme id of 0 falls back to the light device-default dialog theme with no action bar.
        super(context, themeResId != 0 ? themeResId : android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        // Window features must be requested before content is added, so this runs here, ahead of
        // setContentView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.controller = new AlertController(this, getWindow());
        // Dialog's real listener is installed once here and reads the field on each dismiss, so
        // replacing the field later needs no new install.
        super.setOnDismissListener(di -> {
            if (dismissListener != null) {
                dismissListener.onDismiss(di);
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        // Sets Dialog's own title as well as the controller's; onCreate displays the controller's
        // copy.
        super.setTitle(title);
        controller.setTitle(title);
    }

    public void setMessage(CharSequence message) {
        controller.setMessage(message);
    }

    public void setView(View view) {
        // In onCreate a custom view takes the body slot over a list; useDefaultPadding is cleared
        // along with it.
        controller.customView = view;
        controller.useDefaultPadding = false;
    }

    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        controller.setButton(whichButton, text, listener);
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Only stores the listener; the wrapper set in the constructor stays as Dialog's listener
        // and passes each dismiss on.
        this.dismissListener = listener;
    }

    public void setCustomizer(BaseDialogCustomizer customizer) {
        this.customizer = customizer;
    }

    /** The built content view; null before the dialog is created. */
    public View getContentView() {
        return contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertController c = controller;
        // Inflated without a parent, so the root's layout params from the XML are not applied;
        // setContentView gives it the window's.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.iknow_alert_dialog, null);
        setContentView(root);
        contentView = root;
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own drawing visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Only a positive side overrides; for example, width 600 and height 0 set params.width
            // to 600 and keep params.height.
            if (width > 0 || height > 0) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = width > 0 ? width : params.width;
                params.height = height > 0 ? height : params.height;
                window.setAttributes(params);
            }
        }
        // The controller keeps these views so it and any customizer can reach them after onCreate.
        c.titleView = root.findViewById(R.id.iknow_alert_dialog_title_text);
        c.messageView = root.findViewById(R.id.iknow_alert_dialog_content_message);
        c.iconView = root.findViewById(R.id.iknow_alert_dialog_icon);
        c.scrollView = root.findViewById(R.id.iknow_alert_dialog_content_scroll_view_panel);
        c.positiveButton = root.findViewById(R.id.iknow_alert_dialog_button1);
        c.negativeButton = root.findViewById(R.id.iknow_alert_dialog_button2);
        c.neutralButton = root.findViewById(R.id.iknow_alert_dialog_button3);

        // TextUtils.isEmpty counts null and an empty title alike, and either hides the whole
        // header, not just the text.
        boolean hasTitle = !TextUtils.isEmpty(c.title);
        c.titleView.setText(c.title);
        root.findViewById(R.id.iknow_alert_dialog_header).setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        c.messageView.setText(c.message);
        // The same test decides the message panel: a null or empty message hides the scroll view.
        c.scrollView.setVisibility(TextUtils.isEmpty(c.message) ? View.GONE : View.VISIBLE);

        FrameLayout custom = root.findViewById(R.id.iknow_alert_dialog_custom_content);
        // A custom view wins over a list, so only one of them is ever added.
        View body = c.customView != null ? c.customView : c.listView;
        if (body != null) {
            // A view can have only one parent, and addView throws for a view that still has one,
            // so the body is detached first.
            if (body.getParent() instanceof ViewGroup) {
                ((ViewGroup) body.getParent()).removeView(body);
            }
            // The adapter is attached only when the list is the body being shown.
            if (c.listView != null && body == c.listView && c.adapter != null) {
                c.listView.setAdapter(c.adapter);
            }
            // The body fills the width and wraps its height.
            custom.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            custom.setVisibility(View.VISIBLE);
        } else {
            custom.setVisibility(View.GONE);
        }

        // With |= every bindButton call runs, so each unused button is hidden; for example, texts
        // OK, empty, empty show only the first button and keep the panel.
        boolean anyButton = bindButton(c.positiveButton, c.positiveText);
        anyButton |= bindButton(c.negativeButton, c.negativeText);
        anyButton |= bindButton(c.neutralButton, c.neutralText);
        root.findViewById(R.id.buttonPanel).setVisibility(anyButton ? View.VISIBLE : View.GONE);

        // Runs last, so its changes override the visibility set above; for example, a customizer
        // that hides the header keeps it hidden even when a title is set.
        if (customizer != null) {
            customizer.modify(c, root);
        }
    }

    private boolean bindButton(TextView button, CharSequence text) {
        // Null or empty text hides the button and reports it as unused.
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return false;
        }
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // All three buttons share the controller's one click listener.
        button.setOnClickListener(controller.buttonClickListener);
        return true;
    }
}
