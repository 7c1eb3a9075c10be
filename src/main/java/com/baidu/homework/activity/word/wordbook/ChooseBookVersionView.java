/*
 * Lays out textbook version choices as rows of three labels and marks the current version as
 * selected. setData rebuilds every row on each call. Each label carries its VersionListItem as its
 * tag, so the outer click listener can read the chosen version from the clicked view.
 * bookVersionClickListener is read at click time, so it can be set or replaced before or after
 * setData.
 */
package com.baidu.homework.activity.word.wordbook;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.Dictionarywordbooknew;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ChooseBookVersionView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    View.OnClickListener bookVersionClickListener;
    /**
     * One listener shared by all labels; a click is forwarded only when an outer listener is set,
     * and is otherwise dropped.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onClick(View view) {
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15128, new Class[]{View.class}, Void.TYPE).isSupported && bookVersionClickListener != null) {
                bookVersionClickListener.onClick(view);
            }
        }
    };

    public ChooseBookVersionView(Context context) {
        super(context);
    }

    public void setBookVersionClickListener(View.OnClickListener bookVersionClickListener) {
        this.bookVersionClickListener = bookVersionClickListener;
    }

    /**
     * list must be non-null. versionListItem may be null, and then no label is selected.
     */
    public void setData(List<Dictionarywordbooknew.VersionListItem> list, Dictionarywordbooknew.VersionListItem versionListItem) {
        if (!PatchProxy.proxy(new Object[]{list, versionListItem}, this, changeQuickRedirect, false, 15127, new Class[]{List.class, Dictionarywordbooknew.VersionListItem.class}, Void.TYPE).isSupported) {
            // Old rows are removed first, so repeated calls do not stack duplicate rows.
            removeAllViews();
            // Example: seven versions give rows starting at 0, 3 and 6, so three rows; the last
            // row shows one label and hides two.
            for (int i = 0; i < list.size(); i += 3) {
                ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(2131494604, this, false);
                for (int i2 = i; i2 < i + 3; i2++) {
                    if (i2 < list.size()) {
                        // The row layout must have at least three children; i2 % 3 picks the
                        // column.
                        TextView textView = (TextView) viewGroup.getChildAt(i2 % 3);
                        Dictionarywordbooknew.VersionListItem versionListItem2 = list.get(i2);
                        textView.setText(versionListItem2.versionName);
                        textView.setTag(versionListItem2);
                        textView.setOnClickListener(onClickListener);
                        // Selection compares versionId rather than object identity, so an equal
                        // item taken from another list still marks its label.
                        textView.setSelected(versionListItem != null && versionListItem2.versionId == versionListItem.versionId);
                    } else {
                        // INVISIBLE keeps the empty slots' space, so labels in a short last row
                        // stay aligned with the columns above.
                        viewGroup.getChildAt(i2 % 3).setVisibility(View.INVISIBLE);
                    }
                }
                addView(viewGroup);
            }
        }
    }

    public ChooseBookVersionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ChooseBookVersionView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
