/*
 * Collects an options picker's settings through chained setters, each returning the builder, and
 * build() hands the whole builder to OptionsPickerView. That constructor reads the title,
 * outside-cancel flag, cancel listener and linkage once, so changes to those after build() don't
 * reach a picker already made.
 */
package com.syronix.design.picker.builder;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.design.picker.listener.OnOptionsSelectListener;
import com.syronix.design.picker.view.OptionsPickerView;

/**
 * Collects an options picker's settings; build() makes the picker.
 */
public class OptionsPickerBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final OnOptionsSelectListener optionsSelectListener;
    /**
     * Starts as "", so an unset title puts empty text in the title view rather than null.
     */
    public String titleText = "";
    public boolean outSideCancelable;
    /**
     * Sets the wheel count: three wheels when true, one when false, which is the default.
     */
    public boolean linkage;
    public View.OnClickListener cancelListener;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        this.outSideCancelable = cancelable;
        return this;
    }

    /** With linkage, the second and third wheels show the children of the item picked above. */
    public OptionsPickerBuilder setLinkage(boolean linkage) {
        this.linkage = linkage;
        return this;
    }

    public OptionsPickerBuilder setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(this);
    }
}
