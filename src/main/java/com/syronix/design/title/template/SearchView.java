/*
 * Builds a search bar in code as one horizontal row: back button, a grey input container with the
 * edit text and its delete button, and a search label. One TextWatcher on the edit text both
 * toggles the delete button and forwards changes to the optional ITextWatcher; beforeTextChanged
 * is not forwarded. No click listeners or keyboard action handler are set here, so pages attach
 * them through the getters.
 */
package com.syronix.design.title.template;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.baidu.homework.R;

/**
 * The search form of the title bar: a back button, the input box (an edit text and a delete
 * button shown while there is text) and a search button. Text changes go to the ITextWatcher.
 * The back and search buttons carry the ids that pages compare in their click handlers.
 */
public class SearchView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Told of the input's text changes. */
    public interface ITextWatcher {
        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    /** The same watcher under the name some pages implement. */
    public interface OnTextChangedListener extends ITextWatcher {
    }

    private final ImageButton backButton;
    private final LinearLayout searchInputContainer;
    private final EditText searchEditText;
    private final ImageButton delButton;
    private final TextView searchButton;
    private ITextWatcher textWatcher;

    public SearchView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // The back button is 44dp wide, rounded to pixels, e.g. 121px at density 2.75, and as tall
        // as the bar.
        int buttonSize = Math.round(44 * density);

        backButton = new ImageButton(context);
        backButton.setId(R.id.back_to_home_button);
        backButton.setBackground(null);
        backButton.setImageResource(R.drawable.syronix_title_bar_back);
        addView(backButton, new LayoutParams(buttonSize, LayoutParams.MATCH_PARENT));

        searchInputContainer = new LinearLayout(context);
        searchInputContainer.setOrientation(HORIZONTAL);
        searchInputContainer.setGravity(Gravity.CENTER_VERTICAL);
        searchInputContainer.setBackgroundColor(0xFFF2F2F2);
        searchEditText = new EditText(context);
        searchEditText.setBackground(null);
        searchEditText.setSingleLine(true);
        searchEditText.setTextSize(14);
        // IME_ACTION_SEARCH makes the keyboard show a search key; no editor action listener is set
        // here, so pages listen on getSearchEditText to run the search.
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Width 0 with weight 1 gives the edit text all the container width the 32dp delete button
        // leaves.
        searchInputContainer.addView(searchEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        delButton = new ImageButton(context);
        delButton.setBackground(null);
        delButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        delButton.setVisibility(GONE);
        searchInputContainer.addView(delButton, new LayoutParams(Math.round(32 * density), Math.round(32 * density)));
        // Likewise the input container takes the row width between the back button and the search
        // label, at a fixed 32dp height.
        LayoutParams inputParams = new LayoutParams(0, Math.round(32 * density), 1);
        addView(searchInputContainer, inputParams);

        searchButton = new TextView(context);
        searchButton.setId(R.id.search_btn);
        searchButton.setText("搜索");
        searchButton.setTextSize(15);
        searchButton.setTextColor(0xFF333333);
        searchButton.setGravity(Gravity.CENTER);
        int padding = Math.round(12 * density);
        searchButton.setPadding(padding, 0, padding, 0);
        addView(searchButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete button follows the text on each change: typing one letter shows it,
                // clearing all text hides it again; its tap action is not set here.
                delButton.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
                // Changes made before a watcher is set are not replayed to it.
                if (textWatcher != null) {
                    textWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged receives the Editable after the change, so a watcher can read
                // the whole current query here.
                if (textWatcher != null) {
                    textWatcher.afterTextChanged(s);
                }
            }
        });
    }

    /**
     * Only one watcher is kept; a new one replaces the old, and null stops forwarding.
     */
    public void setITextWatcher(ITextWatcher watcher) {
        this.textWatcher = watcher;
    }

    public ImageButton getBackButton() {
        return backButton;
    }

    public LinearLayout getSearchInputContainer() {
        return searchInputContainer;
    }

    public EditText getSearchEditText() {
        return searchEditText;
    }

    public ImageButton getDelButton() {
        return delButton;
    }

    public TextView getSearchButton() {
        return searchButton;
    }
}
