/*
 * Adds list content, as an adapter or as plain item texts, to the message dialog builder's
 * settings.
 */
package ui;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.design.test.TestDialogActivity;

import java.util.List;

public final class ListDialogBuilder extends MessageDialogBuilder<ListDialogBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * An adapter type of the test dialog activity, kept alongside items.
     */
    public TestDialogActivity.ItemAdapter adapter;
    /**
     * Item texts as CharSequence values.
     */
    public List<? extends CharSequence> items;

    public ListDialogBuilder(ToastUtil manager, Activity activity, int type) {
        super(manager, activity, type);
    }
}
