package com.zhihu.matisse.internal.entity;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * Why an item can't be picked, and how to tell it (a): as a toast, in a dialog, or not at all.
 */
public class IncapableCause {
    public static final int TOAST = 0;
    public static final int DIALOG = 1;
    public static final int NONE = 2;

    public int a = TOAST;
    public final String title;
    public final String message;

    public IncapableCause(String message) {
        this(TOAST, null, message);
    }

    public IncapableCause(int form, String title, String message) {
        this.a = form;
        this.title = title;
        this.message = message;
    }

    /**
     * Tells the cause; does nothing without one.
     */
    public static void handleCause(Context context, IncapableCause cause) {
        if (cause == null || context == null || cause.a == NONE) {
            return;
        }
        if (cause.a == DIALOG) {
            new AlertDialog.Builder(context).setTitle(cause.title).setMessage(cause.message)
                    .setPositiveButton(android.R.string.ok, null).show();
        } else {
            Toast.makeText(context, cause.message, Toast.LENGTH_SHORT).show();
        }
    }
}
