/*
 * Puts the confirmed text from the input dialog into the activity's signal URL row and refreshes
 * the list. The value lives only in that row, so a rebuilt list shows the default from the string
 * resources again.
 */
package com.baidu.homework.debug;

import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SignalUrlListener implements DebugNewActivity.TextInputCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final DebugNewActivity activity;

        public SignalUrlListener(DebugNewActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onTextConfirmed(EditText editText) {
            if (PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 22111, new Class[]{EditText.class}, Void.TYPE).isSupported) {
                return;
            }
            // Both updating the row and refreshing the list are skipped when the EditText returns
            // null text.
            if (editText.getText() != null) {
                activity.signalUrlItem.value = editText.getText().toString();
                activity.adapter.refresh();
            }
        }
}
