/*
 * Holder for blank rows in the chapter list; it inflates the blank layout and shows no item data.
 */
package com.dradenor.practice.reader.holder;

import com.dradenor.practice.R;
import android.content.Context;
import android.view.ViewGroup;

import com.dradenor.practice.reader.ChapterView;

public class ReaderListBlankHolder extends ReaderBaseHolder {
    public ReaderListBlankHolder(Context mContext, ViewGroup parent) {
        super(mContext, R.layout.reader_chapter_list_blank, parent);
    }

    @Override
    public void bindView(int position, ChapterView.ListItem data) {

    }
}
