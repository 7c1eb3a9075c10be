/*
 * Text listener for the search box that debounces searches. While the activity's hasTextChanged is
 * true, each change clears the suggestion list and cancels a pending search if the previous change
 * came under 200 ms ago. It then schedules the activity's searchRunnable 200 ms later or, for
 * empty text, opens the query record. All timing state lives on the activity: hasTextChanged,
 * lastSearchTime, handler and searchRunnable.
 */
package com.baidu.homework.activity.word;

import android.os.Handler;
import android.text.Editable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.title.template.SearchView;

public final class WordSearchTextWatcher implements SearchView.OnTextChangedListener {
    public final WordSearchNewActivity activity;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        final Runnable searchRunnable = this.activity.searchRunnable;
        final Handler handler = this.activity.handler;
        if (PatchProxy.proxy(new Object[]{s, Integer.valueOf(start), Integer.valueOf(before),
                        Integer.valueOf(count)}, this, changeQuickRedirect, false, 14796,
                new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE},
                Void.TYPE).isSupported) {
            return;
        }

        // The work runs only when hasTextChanged is already true; the flag is set true after every
        // callback, so a callback arriving while it is false only arms it.
        if (activity.hasTextChanged) {
            WordSearchSugFragment sugFragment = this.activity.sugFragment;
            // Clearing the suggestion list and refreshing its adapter is skipped when there is no
            // suggestion fragment or when a patch claims its hook.
            if (sugFragment != null && !PatchProxy.proxy(new Object[]{this.activity.searchEdit.getText().toString()},
                    sugFragment, WordSearchSugFragment.changeQuickRedirect, false, 14817,
                    new Class[]{String.class}, Void.TYPE).isSupported) {
                sugFragment.sugItems.clear();
                sugFragment.sugAdapter.notifyDataSetChanged();
            }
            // Removal is attempted only inside the 200 ms window matching the post delay; with
            // changes at 0, 150 and 500 ms, the search posted at 0 is cancelled at 150, while at
            // 500 no removal is tried because 350 ms have passed.
            final long currentTime = System.currentTimeMillis();
            // 200ms 内连续输入时取消上一次的延迟搜索
            if (currentTime - this.activity.lastSearchTime < 200) {
                handler.removeCallbacks(searchRunnable);
            }
            this.activity.lastSearchTime = currentTime;
            // Empty text schedules no new search and shows the query record; a search posted
            // within the last 200 ms was already removed above.
            if (this.activity.searchEdit.getText().length() != 0) {
                handler.postDelayed(searchRunnable, 200);
            } else {
                this.activity.openQueryRecord();
            }
        }
        this.activity.hasTextChanged = true;
    }

    public WordSearchTextWatcher(final WordSearchNewActivity activity) {
        this.activity = activity;
    }
}
