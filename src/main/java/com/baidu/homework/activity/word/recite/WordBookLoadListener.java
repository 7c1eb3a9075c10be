/*
 * Once WordBookManager reports it has initialised, this asks the server for word-book data keyed
 * by the last chosen book version id from preferences. The reply goes to a new
 * WordBookUpdateCallback for the main activity. A failed initialisation does nothing, so no
 * request is made.
 */
package com.baidu.homework.activity.word.recite;

import com.baidu.homework.activity.word.wordbook.WordBookManager;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Dictionarywordbooknew;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WordBookLoadListener implements WordBookManager.InitCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WordReciteMainActivity activity;

    public WordBookLoadListener(WordReciteMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitialized() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15038, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        WordReciteMainActivity activity = this.activity;
        // If a patch claims the activity's follow-up step, no request is sent.
        if (PatchProxy.proxy(new Object[0], activity, WordReciteMainActivity.changeQuickRedirect, false, 15031, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // No error listener is passed, so a failed request gets no handling here.
        NetRequest.request(activity,
                Dictionarywordbooknew.Input.buildInput(PreferenceUtils2.getInt(WordsRecitePreference.LAST_CHOOSE_BOOK_VERSION_ID)),
                new WordBookUpdateCallback(activity), null);
    }

    @Override
    public void onInitFailed() {

    }
}
