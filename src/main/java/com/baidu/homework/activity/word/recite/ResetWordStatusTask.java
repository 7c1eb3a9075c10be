/*
 * Sets the logged-in user's stored record for one word to status 0 when the task runs. It looks
 * the record up by spelling under the current uid and writes it back through
 * ReciteDatabaseManager.
 */
package com.baidu.homework.activity.word.recite;

import com.baidu.android.db.model.UserReciteWordsModel;
import com.baidu.android.db.model.WordsBookModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import stats.LoginManager;
import com.baidu.homework.common.task.Task;

public final class ResetWordStatusTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WordsBookModel word;

    public ResetWordStatusTask(WordsBookModel word) {
        this.word = word;
    }

    @Override
    public final void work() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15069, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        UserReciteWordsModel model = ReciteDatabaseManager.getInstance().findUserWord(LoginManager.getInstance()
                .getUid(), this.word.spell);
        // A word with no stored record is skipped; no record is created.
        if (model != null) {
            model.status = 0;
            ReciteDatabaseManager.getInstance().updateModel(LoginManager.getInstance().getUid(), model);
        }
    }
}
