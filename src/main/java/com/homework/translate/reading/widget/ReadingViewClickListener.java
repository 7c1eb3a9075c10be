package com.homework.translate.reading.widget;

import android.view.View;

import com.homework.translate.book.view.TranslateBookReadingView;

public final class ReadingViewClickListener implements View.OnClickListener {
    public final int viewType;

    public ReadingViewClickListener(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public final void onClick(View view) {
        // 0 routes to sentence reading; every other value goes to the book reading view.
        switch (this.viewType) {
            case 0:
                TranslateReadingNewUIView.onSentenceReadingClick(view);
                return;
            default:
                TranslateBookReadingView.initClickAdapter(view);
                return;
        }
    }
}
