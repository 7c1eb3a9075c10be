/*
 * Handles a word-book list response and decides whether to offer an update. Nulls are stripped
 * from the response lists, and each book is looked up by its id, as a string, in
 * WordBookManager.instance. The first book that is newer than the stored copy, or whose status is
 * OutOfDate, ends the scan. A dialog is then shown through the main activity's popupManager with
 * an UpdateDialogListener bound to this callback, unless a stored preference flag is set.
 */
package com.baidu.homework.activity.word.recite;

import com.baidu.homework.activity.word.wordbook.WordBookManager;
import com.baidu.homework.activity.word.wordbook.WordBookManagerImpl;
import com.baidu.homework.common.net.ResponseListener;
import com.baidu.homework.common.net.model.v1.Dictionarywordbooknew;
import com.baidu.homework.common.utils.CollectionUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class WordBookUpdateCallback extends ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WordReciteMainActivity activity;

    public WordBookUpdateCallback(WordReciteMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj) {
        int i = 0;
        // Two PatchProxy guards run in a row, one for the raw Object and one for the typed
        // response; if either is supported, the rest is skipped. i serves as the found-update
        // flag.
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 15040, new Class[]{Object.class}, Void.TYPE).isSupported) {
            Dictionarywordbooknew dictionarywordbooknew = (Dictionarywordbooknew) obj;
            if (!PatchProxy.proxy(new Object[]{dictionarywordbooknew}, this, changeQuickRedirect, false, 15039, new Class[]{Dictionarywordbooknew.class}, Void.TYPE).isSupported) {
                List<Dictionarywordbooknew.ListItem> list = dictionarywordbooknew.list;
                CollectionUtils.removeNulls(list);
                // versionList is also cleaned of nulls, although only list is read below.
                CollectionUtils.removeNulls(dictionarywordbooknew.versionList);
                if (list != null && list.size() > 0) {
                    for (Dictionarywordbooknew.ListItem listItem : list) {
                        if (listItem != null) {
                            WordBookManagerImpl instance = WordBookManager.instance;
                            Dictionarywordbooknew.ListItem item = instance.getItem("" + listItem.id);
                            String str = "" + listItem.id;
                            WordBookManager.DownloadStatus status = instance.getStatus(listItem.version, str);
                            // 本地版本较旧或已过期时需要提示更新
                            if ((item != null && item.version < listItem.version) || status == WordBookManager.DownloadStatus.OutOfDate) {
                                i = 1;
                                break;
                            }
                        }
                    }
                }
                // A true preference value suppresses the dialog even when an update was found.
                boolean z = PreferenceUtils2.getBoolean(WordsRecitePreference.NEED_UPDATE_WORD_BOOKS_DIALOG);
                if (i != 0 && !z) {
                    activity.popupManager.showDialog(activity, null, "取消", "去更新", new UpdateDialogListener(this), "单词本有更新啦，快去更新吧");
                }
            }
        }
    }
}
