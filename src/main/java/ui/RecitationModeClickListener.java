/*
 * Handles a click on one of the word recitation menu options. It runs the activity holder's action
 * for the mode fixed at construction. Mode 0 shows the level picker in a bottom sheet. Mode 1 asks
 * the server to flip the word alarm while a waiting dialog is shown. Both close the options popup
 * first, and any other mode only passes the hook checks.
 */
package ui;

import android.view.View;

import com.baidu.homework.activity.word.recite.AlarmResponseListener;
import com.baidu.homework.activity.word.recite.ExerciseErrorListener;
import com.baidu.homework.activity.word.recite.PlanLevelListener;
import com.baidu.homework.activity.word.recite.RecitationWordExerciseActivity;
import com.baidu.homework.activity.word.recite.RecitationWordExerciseActivity.ExerciseActivityHolder;
import com.baidu.homework.activity.word.recite.WordReciteModeDialogView;
import com.baidu.homework.activity.word.recite.WordReciteUtils;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Dictionarywordalarm;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.dialog2.BottomSheetBuilder;
import app.display2.DisplayUtils;
import app.stat2.StatisticsLogger;

public final class RecitationModeClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed per instance, so each menu row gets its own listener.
     */
    public final int mode;
    public final ExerciseActivityHolder modeHolder;

    public RecitationModeClickListener(ExerciseActivityHolder holder, int mode) {
        this.modeHolder = holder;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        // This listener's own hook; a supported result skips everything.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19616, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        ExerciseActivityHolder holder = this.modeHolder;
        RecitationWordExerciseActivity activity = holder.activity;
        int mode = this.mode;
        // A second hook on the holder's redirect, checked with the mode as its argument, can also
        // take over the action.
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(mode)}, holder, ExerciseActivityHolder.changeQuickRedirect, false, 14921, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Mode 0 opens the level picker, mode 1 toggles the word alarm.
        if (mode == 0) {
            StatisticsLogger.logEvent("WORD_RECITE_CHANGE_LEVEL_CLICK");
            // The options popup is dismissed before the new UI opens, and a missing popup is
            // skipped.
            PopupHolder popupHolder = activity.optionsMenu;
            if (popupHolder != null) {
                popupHolder.dismiss();
            }
            // A new picker view replaces any earlier one stored on the activity.
            activity.modeDialogView = new WordReciteModeDialogView(activity);
            // Preselects the level currently saved by WordReciteUtils.
            activity.modeDialogView.updateMode(WordReciteUtils.getWordReciteModeValue());
            // The chosen level is reported to PlanLevelListener through the same holder.
            activity.modeDialogView.setOnModeListener(new PlanLevelListener(holder));
            // The activity's dialog utility creates the builder, and the picker becomes its
            // content before build.
            BottomSheetBuilder builder = activity.getDialogUtil().createBottomSheet(activity);
            builder.contentView = activity.modeDialogView;
            // Horizontal margins are 16 dp each as pixels, and the third value is 0.
            builder.setMargins(DisplayUtils.dpToPx(16.0F), DisplayUtils.dpToPx(16.0F), 0);
            builder.build();
        } else if (mode == 1) {
            // The logged value is the state being requested: 1 when reminders are off now, 0 when
            // they are on.
            StatisticsLogger.logEvent("WORD_RECITE_ALARM_CLICK", "alarm", String.valueOf(!WordReciteUtils.isRemindEnabled() ? 1 : 0));
            PopupHolder popupHolder = activity.optionsMenu;
            if (popupHolder != null) {
                popupHolder.dismiss();
            }
            // An activity-level hook can take over the request, in which case neither the waiting
            // dialog nor the request happens.
            if (!PatchProxy.proxy(new Object[0], activity, RecitationWordExerciseActivity.changeQuickRedirect, false, 14894, new Class[0], Void.TYPE).isSupported) {
                // The waiting dialog is shown before the request starts, and the response or error
                // listener on the activity handles what follows.
                activity.getDialogUtil().showWaitingDialog(activity, activity.getString(2131822589), false);
                // Requests the opposite of the current alarm state, computed again from isRemindEnabled.
                NetRequest.request(activity, Dictionarywordalarm.Input.buildInput(!WordReciteUtils.isRemindEnabled() ? 1 : 0), new AlarmResponseListener(activity), new ExerciseErrorListener(activity));
            }
        }
    }
}
