/*
 * Row click listener for WordListActivity's list. Its only method is empty, so selecting a row
 * triggers nothing from here.
 */
package com.baidu.homework.activity.word.wordbook;

import android.view.View;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;

public final class WordListItemClickListener implements AdapterView.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Item clicks are ignored
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
    }
}
