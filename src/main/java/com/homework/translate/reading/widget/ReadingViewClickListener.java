package com.homework.translate.reading.widget;

import android.view.View;

public final class ReadingViewClickListener implements View.OnClickListener {
    public final int viewType;

    public ReadingViewClickListener(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public final void onClick(View view) {
        // 0 is the sentence reading view's empty click listener, every other value the book
        // reading view's; both views set theirs inline.
        switch (this.viewType) {
            case 0:
                throw new UnsupportedOperationException("kind 0 is kept inline in TranslateReadingNewUIView (sentenceReadingCl click)");
            default:
                throw new UnsupportedOperationException("kind " + this.viewType + " is kept inline in TranslateBookReadingView (sentenceReadingCl click)");
        }
    }
}
