package com.syronix.design.test;

import android.app.Activity;

/**
 * The design library's dialog sample screen. The app's dialog builders keep its callback and
 * adapter types as fields (OperationDialogBuilder.callback, ListDialogBuilder.adapter); nothing
 * calls members on them.
 */
public class TestDialogActivity extends Activity {

    /** Hears the buttons of an operation dialog. */
    public interface OperationCallback {
    }

    /** Supplies the rows of a list dialog. */
    public interface ItemAdapter {
    }
}
