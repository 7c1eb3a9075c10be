/*
 * Holds the TextView given at construction as a PaperDialog string callback. It declares no
 * methods beyond its constructor.
 */
package com.homework.take.paper.view;

import android.widget.TextView;

import com.homework.take.paper.controller.PaperDialog;
import com.meituan.robust.ChangeQuickRedirect;

public final class PaperTextSetter implements PaperDialog.Callback<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TextView textView;

    public PaperTextSetter(TextView textView2) {
        this.textView = textView2;
    }
}
