/*
 * Button handler for the word-book update dialog. Both buttons set the
 * NEED_UPDATE_WORD_BOOKS_DIALOG preference to true. The right button also logs an event and opens
 * the word-book list from the activity held by its WordBookUpdateCallback.
 */
package com.baidu.homework.activity.word.recite;

import androidx.activity.ComponentActivity;

import com.baidu.homework.activity.word.wordbook.WordBookListActivity;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;
import ui.ToastUtil;

public final class UpdateDialogListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WordBookUpdateCallback responseListener;

    public UpdateDialogListener(WordBookUpdateCallback responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void OnLeftButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15041, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The left button only records the flag and opens nothing.
        PreferenceUtils2.setBoolean(WordsRecitePreference.NEED_UPDATE_WORD_BOOKS_DIALOG, true);
    }

    @Override
    public void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15042, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("WORD_BOOK_NEED_TO_UPDATE");
        PreferenceUtils2.setBoolean(WordsRecitePreference.NEED_UPDATE_WORD_BOOKS_DIALOG, true);
        ComponentActivity componentActivity = this.responseListener.activity;
        // Request code 10 is what that activity's onActivityResult receives when the list page
        // returns.
        componentActivity.startActivityForResult(WordBookListActivity.createIntent(componentActivity), 10);
    }
}
