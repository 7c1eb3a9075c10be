/*
 * Click listener that dispatches, by a fixed selector, to one of three handlers, each casting the
 * stored KeyEvent.Callback target to the view or activity it expects.
 */
package com.baidu.homework.activity.midario;

import android.view.KeyEvent;
import android.view.View;

import app.stat2.StatisticsLogger;
import com.homework.translate.TranslateAiBottomView;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.activity.practice.main.PracticeMainActivity;

public final class MidaRioDialogClickListener implements View.OnClickListener {
    public final int which;
    /**
     * Typed as KeyEvent.Callback so both Activity and View targets fit: 0 needs a MidaRioActivity,
     * 1 a TranslateAiBottomView, and anything else a PracticeMainActivity.
     */
    public final KeyEvent.Callback target;

    public MidaRioDialogClickListener(KeyEvent.Callback callback, int i) {
        this.which = i;
        this.target = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                MidaRioActivity midaRioActivity = (MidaRioActivity) this.target;
                if (PatchProxy.proxy(new Object[]{midaRioActivity, view}, null, MidaRioActivity.changeQuickRedirect, true, 9981, new Class[]{MidaRioActivity.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Logging comes before dismissal, so the event is recorded on every unpatched
                // click.
                StatisticsLogger.logEvent("KHV_031_2");
                midaRioActivity.getBaseDialogUtil().dismissDialog();
                return;
            case 1:
                TranslateAiBottomView.onViewClick((TranslateAiBottomView) this.target, view);
                return;
            default:
                PracticeMainActivity.onViewClick((PracticeMainActivity) this.target, view);
                return;
        }
    }
}
