/*
 * Click listener with no state of its own that hands every clicked view to
 * BookTranslateDetailView's static onClickHandler.
 */
package app.translate2;

import android.view.View;

import com.homework.translate.book.view.BookTranslateDetailView;

public final class BookTranslateClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        BookTranslateDetailView.onClickHandler(view);
    }
}
