/*
 * Hosts a search bar above a ScanCodeConditionFragment and feeds it the typed text. Text changes,
 * including the setText in onCreate and the clear button, go through afterTextChanged to
 * triggerSearch, which toggles the clear button and calls applySearchText. The first
 * applySearchText call creates the fragment with the text in its arguments and puts it in the
 * container. Later calls set the fragment's searchText and search from offset 0 only when the text
 * has changed.
 */
package com.baidu.homework.activity.search.scancode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.documentfile.provider.ExtraIntentBuilder;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.title.template.SearchView;

public class SearchConditionActivity extends CompatTitleActivity implements View.OnClickListener, TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Intent createIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9251, new Class[]{Context.class},
                Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return new Intent(context, SearchConditionActivity.class);
    }

    /**
     * Passes ExtraIntentBuilder.a the same key that onCreate reads with getStringExtra, so the
     * text arrives as the initial query.
     */
    public static Intent createIntentWithSearch(Context context, String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect, true, 9252, new Class[]{Context.class,
                String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return ExtraIntentBuilder.a(context, SearchConditionActivity.class, "INPUT_SEARCH_TEXT", str);
    }

    public SearchView searchView;
    public EditText searchEditText;
    public ImageButton clearButton;
    public ScanCodeConditionFragment conditionFragment;

    /**
     * Routes a query to the condition fragment, creating the fragment on the first call.
     */
    public final void applySearchText(String str) {
        String str2;
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 9254, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The first call only creates the fragment; the text travels in its arguments and
        // onCreateView runs the first search itself.
        if (this.conditionFragment == null) {
            PatchProxyResult fragmentResult = PatchProxy.proxy(new Object[]{str}, null, ScanCodeConditionFragment.changeQuickRedirect, true, 9228,
                    new Class[]{String.class}, ScanCodeConditionFragment.class);
            if (fragmentResult.isSupported) {
                this.conditionFragment = (ScanCodeConditionFragment) fragmentResult.result;
            } else {
                this.conditionFragment = new ScanCodeConditionFragment();
                Bundle bundle = new Bundle();
                bundle.putString("INPUT_SEARCH_TEXT", str);
                this.conditionFragment.setArguments(bundle);
            }
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.replace(R.id.condition_fragment, this.conditionFragment);
            // The commit also goes through if the activity's state has already been saved.
            beginTransaction.commitAllowingStateLoss();
            return;
        }
        ScanCodeConditionFragment scanCodeConditionFragment = this.conditionFragment;
        if (!PatchProxy.proxy(new Object[]{str}, scanCodeConditionFragment, ScanCodeConditionFragment.changeQuickRedirect, false, 9239,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            // Null and empty both become "", so clearing the field matches the fragment's default
            // text and does not search again.
            if (TextUtils.isEmpty(str)) {
                str2 = "";
            } else {
                str2 = str;
            }
            // For example, typing "ab" after "a" searches again, while applying "a" twice starts
            // only one request.
            if (!str2.equals(scanCodeConditionFragment.searchText)) {
                scanCodeConditionFragment.searchText = str2;
                scanCodeConditionFragment.search(0);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 9253, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(bundle);
            setContentView(2131493000);
            this.searchView = getTitleBar().setSearchView();
            this.searchEditText = this.searchView.getSearchEditText();
            this.searchView.getBackButton().setOnClickListener(this);
            this.searchView.getSearchButton().setOnClickListener(this);
            this.clearButton = this.searchView.getDelButton();
            this.clearButton.setOnClickListener(this);
            // The watcher is attached before setText below, so setText also notifies it and the
            // text passes through triggerSearch.
            this.searchEditText.addTextChangedListener(this);
            this.searchEditText.setOnClickListener(this);
            String stringExtra = getIntent().getStringExtra("INPUT_SEARCH_TEXT");
            this.searchEditText.setText(stringExtra);
            // Passes the intent's text straight to the fragment path, even when it is null.
            applySearchText(stringExtra);
        }
    }

    /**
     * Keeps the clear button visible only while the field has text, then sends the current text,
     * or "" when empty.
     */
    public final void triggerSearch() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9257, new Class[0], Void.TYPE).isSupported) {
            if (TextUtils.isEmpty(this.searchEditText.getText())) {
                this.clearButton.setVisibility(View.GONE);
                applySearchText("");
                return;
            }
            this.clearButton.setVisibility(View.VISIBLE);
            applySearchText(this.searchEditText.getText().toString());
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (!PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 9256, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            // Runs on every edit, so each change to the field can start a new search.
            triggerSearch();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9255, new Class[]{View.class}, Void.TYPE).isSupported) {
            if (view == this.clearButton) {
                // Clearing notifies the text watcher, which hides this button and resets the
                // fragment's query to "".
                this.searchEditText.setText((CharSequence) null);
            } else if (view == this.searchView.getBackButton()) {
                finish();
            } else if (view == this.searchView.getSearchButton()) {
                triggerSearch();
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
