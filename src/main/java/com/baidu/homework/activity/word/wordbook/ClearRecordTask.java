package com.baidu.homework.activity.word.wordbook;

import android.os.AsyncTask;

import com.baidu.homework.activity.word.recite.ReciteDatabaseManager;
import com.baidu.homework.common.net.model.v1.Dictionarywordbooknew;
import com.baidu.homework.common.utils.StringUtils;

import stats.LoginManager;
import ui.ToastUtil;

/**
 * 清除当前用户在某个单词本上的背诵记录
 */
public final class ClearRecordTask extends AsyncTask<Void, Void, Boolean> {

    public final Dictionarywordbooknew.ListItem item;
    public final WordBookListManager presenter;

    public ClearRecordTask(final WordBookListManager presenter, final Dictionarywordbooknew.ListItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public final Boolean doInBackground(final Void... params) {
        // The book id is normalized with StringUtils.normalize, as WordBookManagerImpl does, and
        // the uid limits deletion to the current user.
        return ReciteDatabaseManager.getInstance().deleteUserDatabase(
                LoginManager.getInstance().getUid(),
                StringUtils.md5(String.valueOf(item.id)));
    }

    @Override
    public final void onPostExecute(Boolean deleted) {
        if (deleted) {
            WordBookListManager manager = presenter;
            // The new state is built from a copy of the current one. pointReadItems is rebuilt from
            // the updated downloadStatusMap before setState, so the list shows that the book no longer has a
            // record.
            WordBookView.WordBookViewState newState = manager.listView.getState().copy();
            newState.downloadStatusMap.put(item, Boolean.FALSE);
            newState.pointReadItems = manager.buildListItems(newState);
            manager.listView.setState(newState);
        } else {
            ToastUtil.showToast("清除背诵纪录失败");
        }
    }
}
