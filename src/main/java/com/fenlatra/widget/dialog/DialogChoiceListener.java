package com.fenlatra.widget.dialog;

/** Hears which button of a two-choice dialog the user pressed. */
public interface DialogChoiceListener {
    void onConfirm();

    void onCancel();
}
