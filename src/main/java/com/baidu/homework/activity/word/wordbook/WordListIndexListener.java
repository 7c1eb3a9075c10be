/*
 * Jumps the host activity's list when a section is chosen on the index bar, using the section
 * number directly as the list position.
 */
package com.baidu.homework.activity.word.wordbook;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Scrolls the word list to the section picked on the index bar.
 */
public final class WordListIndexListener implements IndexBarView.IndexBarFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WordListActivity host;

    public WordListIndexListener(WordListActivity host) {
        this.host = host;
    }

    @Override
    public final void onSectionSelected(float y, int section, String label) {
        if (PatchProxy.proxy(new Object[]{new Float(y), new Integer(section), label}, this, changeQuickRedirect, false, 15241,
                new Class[]{Float.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only section is used; y and label are ignored, so section must already be a row index in
        // the list.
        host.pullView.getListView().setSelection(section);
    }
}
