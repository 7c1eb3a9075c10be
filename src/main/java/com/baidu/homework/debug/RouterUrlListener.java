/*
 * Applies a router URL typed into the input dialog in four steps. It persists the URL under
 * KEY_ROUTER, so initListData shows it next time. It also puts the URL in the activity's router
 * row, hands it to PageRouter, and refreshes the list. The text is used exactly as typed, without
 * trimming.
 */
package com.baidu.homework.debug;

import android.widget.EditText;

import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.router.PageRouter;

public final class RouterUrlListener implements DebugNewActivity.TextInputCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final DebugNewActivity activity;

        public RouterUrlListener(DebugNewActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onTextConfirmed(EditText editText) {
            if (PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 22113, new Class[]{EditText.class}, Void.TYPE).isSupported) {
                return;
            }
            // Nothing is saved, applied or refreshed when the EditText returns null text.
            if (editText.getText() != null) {
                PreferenceUtils2.setString(DebugSharePreference.KEY_ROUTER, editText.getText().toString());
                activity.routerUrlItem.value = editText.getText().toString();
                // The new URL takes effect in PageRouter immediately, without waiting for the
                // screen to be rebuilt.
                PageRouter.getInstance().setRouterUrl(editText.getText().toString());
                activity.adapter.refresh();
            }
        }
}
