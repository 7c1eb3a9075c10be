/*
 * Holder for unit header rows in the chapter list; it shows the item's title in the layout's
 * dayTxt view.
 */
package com.dradenor.practice.reader.holder;

import com.dradenor.practice.R;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradenor.practice.reader.ChapterView;

public class ReaderListUnitHolder extends ReaderBaseHolder {

    TextView titleTxt;

    public ReaderListUnitHolder(Context mContext, ViewGroup parent) {
        super(mContext, R.layout.reader_chapter_list_unit, parent);
        titleTxt = itemView.findViewById(R.id.dayTxt);
    }

    @Override
    public void bindView(int position, ChapterView.ListItem data) {
        titleTxt.setText(data.titleTxt);
    }


}
