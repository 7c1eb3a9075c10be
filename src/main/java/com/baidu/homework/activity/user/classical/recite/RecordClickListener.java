/*
 * Action run with a list of strings that starts a new recording. It logs a click event, switches
 * the fragment to the Recording state, clears the play controller's position for the recording
 * file, and starts the recorder with the fragment's context. The list passed in is not read.
 */
package com.baidu.homework.activity.user.classical.recite;

import com.yanzhenjie.permission.Action;
import app.stat2.StatisticsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class RecordClickListener implements Action<List<String>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NewReciteFragment fragment;

    public RecordClickListener(NewReciteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(List<String> punctuations) {
        if (PatchProxy.proxy(new Object[]{punctuations}, this, changeQuickRedirect, false, 11577, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("RECITE_RECORD_CLICK");
        // The state changes first, and startRecording comes last, after the play position for the
        // file it is about to replace has been cleared.
        fragment.setState(NewReciteFragment.ReciteState.Recording);
        fragment.playController.clearPosition(ReciteRecorder.getRecordFilePath());
        fragment.recordManager.startRecording(fragment.getContext());
    }
}
