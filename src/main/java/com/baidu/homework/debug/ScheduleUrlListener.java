/*
 * Puts the confirmed text from the input dialog into the activity's schedule URL row and refreshes
 * the list. The value is not persisted, so rebuilding the list restores the default from the
 * string resources.
 */
package com.baidu.homework.debug;

import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScheduleUrlListener implements DebugNewActivity.TextInputCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final DebugNewActivity activity;

        public ScheduleUrlListener(DebugNewActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onTextConfirmed(EditText editText) {
            if (PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 22112, new Class[]{EditText.class}, Void.TYPE).isSupported) {
                return;
            }
            // Both updating the row and refreshing the list are skipped when the EditText returns
            // null text.
            if (editText.getText() != null ) {
                activity.scheduleUrlItem.value = editText.getText().toString();
                activity.adapter.refresh();
            }
        }
}
