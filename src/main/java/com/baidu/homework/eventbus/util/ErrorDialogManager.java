/*
 * Declares a shared static pendingDialog factory and a fragment from the support library. Each of
 * the fragment's lifecycle callbacks first offers the call to the Robust PatchProxy and returns
 * early when a patch handles it. onResume reads and clears the fragment's pending flag, and
 * onPause unregisters the fragment from its eventBus before calling super.onPause.
 */
package com.baidu.homework.eventbus.util;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import eventbus.EventBus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ErrorDialogManager {
    /**
     * Static, so every SupportManagerFragment shares it. onCreate and onResume dereference it
     * without a null check.
     */
    public static ErrorDialogFragmentFactory<?> pendingDialog;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class SupportManagerFragment extends Fragment {
        public static ChangeQuickRedirect changeQuickRedirect;
        private EventBus eventBus;
        /**
         * Starts false. onResume sets it back to false only on the path where it was true.
         */
        private boolean pending;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23563,
                    new Class[]{Bundle.class}, void.class).isSupported) {
                return;
            }
            super.onCreate(savedInstanceState);
            pendingDialog.a.a();
            throw null;
        }

        @Override
        public void onResume() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23564, new Class[0], void.class).isSupported) {
                return;
            }
            super.onResume();
            if (!pending) {
                pendingDialog.a.a();
                throw null;
            }
            pending = false;
        }

        @Override
        public void onPause() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23565, new Class[0], void.class).isSupported) {
                return;
            }
            eventBus.unregister(this);
            super.onPause();
        }
    }
}
