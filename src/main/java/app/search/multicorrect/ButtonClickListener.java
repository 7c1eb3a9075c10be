/*
 * Handles the two buttons of a dialog for NewV2CorrectMultiSearchActivity. Each button logs a
 * statistics event carrying the search sid, which button was pressed, the model count from
 * multiSearchManager and the selected position. The right button then runs the activity's back
 * handling.
 */
package app.search.multicorrect;

import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;
import ui.ToastUtil;

public final class ButtonClickListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NewV2CorrectMultiSearchActivity activity;

    public ButtonClickListener(NewV2CorrectMultiSearchActivity newV2CorrectMultiSearchActivity) {
        this.activity = newV2CorrectMultiSearchActivity;
    }

    @Override
    public final void OnLeftButtonClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8042, new Class[0], Void.TYPE).isSupported) {
            // The parameters are read as key-value pairs: the sid sits at index 1, then btntype,
            // photonum and photono are each followed by their value.
            String[] params = new String[8];
            params[0] = "";
            params[1] = this.activity.getSearchSid();
            params[2] = "btntype";
            params[3] = "0";
            params[4] = "photonum";
            params[5] = androidx.constraintlayout.core.parser.StatTextHelper.c(this.activity.multiSearchManager.getModelCount());
            params[6] = "photono";
            params[7] = androidx.constraintlayout.core.parser.StatTextHelper.c(this.activity.selectedPosition);
            StatisticsLogger.logEvent("", 100, params);
        }
    }

    @Override
    public final void OnRightButtonClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8043, new Class[0], Void.TYPE).isSupported) {
            String[] params = new String[8];
            params[0] = "";
            params[1] = this.activity.getSearchSid();
            params[2] = "btntype";
            // btntype 1 marks the right button; otherwise the event matches the left button's.
            params[3] = "1";
            params[4] = "photonum";
            params[5] = androidx.constraintlayout.core.parser.StatTextHelper.c(this.activity.multiSearchManager.getModelCount());
            params[6] = "photono";
            params[7] = androidx.constraintlayout.core.parser.StatTextHelper.c(this.activity.selectedPosition);
            StatisticsLogger.logEvent("", 100, params);
            // Back handling runs only after the event is logged.
            this.activity.onBackPressedHook();
        }
    }
}
