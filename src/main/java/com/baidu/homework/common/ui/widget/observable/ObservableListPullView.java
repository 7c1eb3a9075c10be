/*
 * Swaps the ListPullView's list for an ObservableListView through the createListView hook and
 * gives typed access to it.
 */
package com.baidu.homework.common.ui.widget.observable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.baidu.homework.common.ui.list.ListPullView;

/**
 * A ListPullView whose list reports its scroll offset; see ObservableListView.
 */
public class ObservableListPullView extends ListPullView {

    public ObservableListPullView(Context context) {
        super(context);
    }

    public ObservableListPullView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createListView(Context context) {
        // getObservableListView's cast holds only while mListView is the list made here.
        return new ObservableListView(context);
    }

    public ObservableListView getObservableListView() {
        return (ObservableListView) mListView;
    }
}
