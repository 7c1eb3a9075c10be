/*
 * Holder for chapter rows in the chapter list. It shows the item's title and reports a tap on that
 * title to the listener, passing the chapter id of the item bound most recently.
 */
package com.dradenor.practice.reader.holder;

import com.dradenor.practice.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradenor.practice.reader.ChapterView;
import com.dradenor.practice.reader.ReaderViewController;

public class ReaderListChapterHolder extends ReaderBaseHolder {
    ReaderViewController.OnCharpterListItemClickListener listener;

    TextView titleTxt;

    public ReaderListChapterHolder(Context mContext, ViewGroup parent, ReaderViewController.OnCharpterListItemClickListener listener) {
        super(mContext, R.layout.reader_chapter_list_item, parent);
        this.listener = listener;
        titleTxt = itemView.findViewById(R.id.chapterTxt);
    }

    @Override
    public void bindView(int position, final ChapterView.ListItem data) {
        titleTxt.setText(data.titleTxt);
        titleTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onItemClick(data.chapterId);
                }
            }
        });
    }
}
