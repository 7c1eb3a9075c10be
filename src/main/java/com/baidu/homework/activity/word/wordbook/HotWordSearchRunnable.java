/*
 * Runs as the finish action of a popup's countdown: when the three seconds run out, it opens the
 * word search screen for the looked-up word unless the controller has been released in the
 * meantime.
 */
package com.baidu.homework.activity.word.wordbook;

import android.content.Context;
import android.content.Intent;

import com.baidu.android.db.model.WordsBookModel;
import com.baidu.homework.activity.word.WordSearchNewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Opens the word search page for the shown word.
 */
public final class HotWordSearchRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PressLoadTask task;
    public final WordsBookModel word;

    public HotWordSearchRunnable(PressLoadTask task, WordsBookModel word) {
        this.task = task;
        this.word = word;
    }

    @Override
    public final void run() {
        PressDelayController controller = task.controller;
        // Dismissed is checked when the runnable fires, so a countdown that finishes after
        // release() opens nothing.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15259, new Class[0], Void.TYPE).isSupported && !controller.dismissed) {
            Context ctx = PressDelayController.startContext(controller);
            Context ctx2 = PressDelayController.intentContext(controller);
            // Only the spell of the looked-up word goes into the intent.
            Intent intent = WordSearchNewActivity.createHotWordIntent(ctx2, word.spell);
            ctx.startActivity(intent);
        }
    }
}
