/*
 * Runnable posted to a tab button: when it runs, it enables the button unless the button's Integer
 * tag equals the selected tab index, so only the selected tab is left disabled.
 */
package com.baidu.homework.activity.user.classical;

import android.widget.Button;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ButtonEnableRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Button button;
    public final int index;

    public ButtonEnableRunnable(int assemblyType, Button previewQuestionButton) {
        button = previewQuestionButton;
        index = assemblyType;
    }

    // Disables the button of the selected tab and enables the others
    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11455, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The tag must already hold an Integer, as NewClassicalExerciseFragment sets it; unboxing
        // a missing tag throws.
        button.setEnabled((int) button.getTag() != index);
    }
}
