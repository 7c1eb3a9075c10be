/*
 * Relays a list-item click to the builder's item listener with the dialog taken from the
 * controller, and dismisses that dialog only after the listener has run.
 */
package com.baidu.homework.common.ui.dialog.core;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A click on a list item of the dialog: hands the item's position to the builder's item listener,
 * then dismisses the dialog.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AlertController.Builder builder;
    public final AlertController controller;

    public ItemClickListener(AlertController.Builder builder, AlertController controller) {
        this.builder = builder;
        this.controller = controller;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When the PatchProxy call reports isSupported, the method returns at once and nothing
        // below runs.
        if (PatchProxy.proxy(new Object[]{parent, view, Integer.valueOf(position), Long.valueOf(id)}, this, changeQuickRedirect, false, 19658, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // controller.dialogRef and builder.itemListener are read without null checks, so both must
        // be set before any click; a null dialog is still passed on.
        DialogInterface dialog = controller.dialogRef.get();
        builder.itemListener.onClick(dialog, position);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
