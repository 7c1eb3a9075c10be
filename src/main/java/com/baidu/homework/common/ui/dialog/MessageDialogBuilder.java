/*
 * Builds a message dialog with a title, a body text held in message2 and up to two buttons whose
 * texts sit in the inherited message and buttonText fields. create handles only the message type,
 * appends a spacing tweak to the customizer and passes every field to factory.createMessageDialog.
 */
package com.baidu.homework.common.ui.dialog;

import app.display2.DisplayUtils;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.baidu.homework.common.ui.dialog.core.DialogCustomizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib.R;

public class MessageDialogBuilder extends CommonDialogBuilder <MessageDialogBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The body text; the inherited message field holds the left button text, so setting fields
     * directly must keep the two apart.
     */
    CharSequence message2;

    public MessageDialogBuilder setMessage2(CharSequence message) {
        this.message2 = message;
        return this;
    }

    /** The body text; title, leftButton and rightButton set the rest. */
    public MessageDialogBuilder message(CharSequence message) {
        return setMessage2(message);
    }

    public MessageDialogBuilder(DialogUtils factory, Activity activity, int type) {
        super(factory, activity, type);
    }

    @Override
    public AlertDialog create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16922, new Class[0], AlertDialog.class);
        if (result.isSupported) {
            return (AlertDialog)result.result;
        }
        // 1 is the message dialog type
        if (type != 1) {
            // Other types fall back to the parent create, which in the shown chain yields null.
            return super.create();
        }
        // A caller's customizer is reused and gets this tweak appended, once more on each create
        // call.
        if (modifier == null) {
            modifier = new DialogCustomizer();
        }
        modifier.addModify(new DialogCustomizer.DialogModifier() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void modify(AlertController dialog, View root) {
                if (PatchProxy.proxy(new Object[]{dialog, root}, this, changeQuickRedirect, false, 16923, new Class[]{AlertController.class, View.class}, void.class).isSupported) {
                    return;
                }
                // The check reads the builder's fields when modify runs, not when create was
                // called; with both button texts empty, the text panel gets a 28dp bottom margin,
                // applied back through setLayoutParams.
                if (TextUtils.isEmpty(message) && TextUtils.isEmpty(buttonText)) {
                    View container = root.findViewById(R.id.iknow_alert_dialog_content_scroll_view_panel);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)container.getLayoutParams();
                    params.bottomMargin = DisplayUtils.dpToPx(28.0f);
                    container.setLayoutParams(params);
                }
            }
        });
        return factory.createMessageDialog(activity, title, message, buttonText, buttonListener, message2, cancelable, canceledOnTouchOutside, onCancelListener, modifier, showTitle, showDivider, width, height
        );
    }



}
