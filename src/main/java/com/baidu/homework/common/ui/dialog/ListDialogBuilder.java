/*
 * Builds a list dialog: rows of text with an optional cancel button, where a row tap reports its
 * position. Rows come either as plain text through setItems or as TreeItem entries reduced to
 * their item text. itemClickListener wires one ItemDialogListener into the row, cancel-button and
 * cancel paths at once. create appends a layout tweak to the shared customizer and hands every
 * stored field to factory.createListDialog.
 */
package com.baidu.homework.common.ui.dialog;

import app.display2.DisplayUtils;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.baidu.homework.common.ui.dialog.core.DialogCustomizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib.R;

import java.util.ArrayList;
import java.util.List;

import popup.item.TreeItem;
import ui.ToastUtil;
import ui.dialog.ItemDialogListener;

public class ListDialogBuilder extends CommonDialogBuilder<ListDialogBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Row texts in display order; null until setItems or items is called, and create passes it on
     * as it is.
     */
    private List<? extends CharSequence> items;

    private DialogUtils.DialogItemListener itemListener;

    public ListDialogBuilder setItems(List<? extends CharSequence> items) {
        this.items = items;
        return this;
    }

    public ListDialogBuilder setItemListener(DialogUtils.DialogItemListener itemListener) {
        this.itemListener = itemListener;
        return this;
    }

    /** The cancel (left) button of the list; with an item listener set, its click goes to dismiss(). */
    public ListDialogBuilder cancelText(CharSequence text) {
        return setMessage(text);
    }

    /** Rows given as menu entries, shown by their item text. */
    public ListDialogBuilder items(List<? extends TreeItem> rows) {
        // A null list yields an empty text list rather than null; two rows give two texts in the
        // same order.
        List<CharSequence> texts = new ArrayList<>();
        if (rows != null) {
            for (TreeItem row : rows) {
                texts.add(row.getItemText());
            }
        }
        return setItems(texts);
    }

    /**
     * A row tap goes to onItemClick (with no row view) and the list closes; the cancel button,
     * back and an outside touch go to dismiss().
     */
    public ListDialogBuilder itemClickListener(final ItemDialogListener listener) {
        // Adapts the factory's position-only callback to onItemClick; each of the three
        // assignments here replaces any item, button or cancel listener set before.
        itemListener = position -> listener.onItemClick(null, position);
        buttonClickListener(new ToastUtil.DialogButtonListener() {
            @Override
            public void OnLeftButtonClick() {
                listener.dismiss();
            }
        });
        // Cancelling by back or an outside touch also ends in dismiss(), just as the cancel button
        // does.
        onCancelListener = dialog -> listener.dismiss();
        return this;
    }

    public ListDialogBuilder listener(ItemDialogListener listener) {
        return itemClickListener(listener);
    }

    public ListDialogBuilder(DialogUtils factory, Activity activity, int type) {
        super(factory, activity, type);

    }

    @Override
    public AlertDialog create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16920, new Class[0], AlertDialog.class);
        if (result.isSupported) {
            return (AlertDialog)result.result;
        }
        // 3 is the list dialog type
        if (type != 3) {
            // Any other type falls through to CommonDialogBuilder.create, which in the shown chain
            // yields null.
            return super.create();
        }
        // A customizer is created only when none was given, so a caller's modifier keeps its own
        // changes and gets this one appended; each create call appends another.
        if (modifier == null) {
            modifier = new DialogCustomizer();
        }
        modifier.addModify(new DialogCustomizer.DialogModifier() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void modify(AlertController dialog, View root) {
                if (PatchProxy.proxy(new Object[]{dialog, root}, this, changeQuickRedirect, false, 16921, new Class[]{AlertController.class, View.class}, void.class).isSupported) {
                    return;
                }
                // Clears the side margins of the dialog root and gives the content area 28dp of
                // top and bottom padding; the root's layout params must be MarginLayoutParams or
                // the cast throws.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)root.getLayoutParams();
                params.rightMargin = 0;
                params.leftMargin = 0;
                View content = root.findViewById(R.id.iknow_alert_dialog_custom_content);
                content.setPadding(0, DisplayUtils.dpToPx(28.0f), 0, DisplayUtils.dpToPx(28.0f));
            }
        });
        // message goes in as the left (cancel) button text and buttonText as the right one; width
        // and height are the raw DialogBuilder values, 0 unless set.
        return factory.createListDialog(activity, title, message, buttonText, buttonListener, items, itemListener, cancelable, canceledOnTouchOutside, onCancelListener, modifier, showTitle, showDivider, width, height);
    }


}
