/*
 * Reacts to the end of word book storage setup: on success it puts every locally known word book
 * into a fresh copy of the view state and then requests the word book list; on failure it shows an
 * error toast and closes the activity.
 */
package com.baidu.homework.activity.word.wordbook;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class WordBookCreateCallback implements WordBookManager.InitCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WordBookListManager controller;

    public WordBookCreateCallback(WordBookListManager controller) {
        this.controller = controller;
    }

    @Override
    public final void onInitialized() {
        WordBookListManager controller = this.controller;
        WordBookView view = controller.listView;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15165, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The state is copied so the view receives a new object, while the lists inside stay
        // shared with the old state.
        WordBookView.WordBookViewState state = view.getState().copy();
        state.downloadItems = WordBookManager.instance.getAllItems();
        view.setState(state);


        controller.requestWordBooks();
    }

    @Override
    public final void onInitFailed() {
        WordBookListActivity activity = this.controller.activity;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15166, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        ToastUtil.showToast(activity, 0, "创建单词本目录失败");
        activity.finish();
    }
}
