/*
 * Shows a tappable line offering to translate the current search text, with the text in a
 * highlight colour after a fixed prefix. On tap it asks WordSearchNewActivity to open the
 * translation result. showSearchHint may be called before the view exists: it stores the word in
 * searchWord, and onCreateView calls it again with that stored value so the line is drawn once the
 * TextView is found. The host must be a WordSearchNewActivity, since onAttach casts to it.
 */
package com.baidu.homework.activity.word;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.homework.R;
import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WordSearchTranslateTipFragment extends BaseFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView tipTextView;
    public WordSearchNewActivity searchActivity;
    /**
     * Last non-empty word passed to showSearchHint; empty input leaves the previous word in place.
     */
    public String searchWord;

    public WordSearchTranslateTipFragment() {
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 14840, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            View rootView = inflater.inflate(R.layout.fragment_translate_tip, container, false);
            this.tipTextView = rootView.findViewById(R.id.tv_search_hint);
            // The fragment itself is the click listener, so taps go to onClick below.
            this.tipTextView.setOnClickListener(this);
            this.showSearchHint(this.searchWord);
            ViewUtils.setConsumeTouch(rootView);
            return rootView;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 14839, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            super.onAttach(activity);
            this.searchActivity = (WordSearchNewActivity)activity;
        }
    }

    public final void showSearchHint(String searchText) {
        if (!PatchProxy.proxy(new Object[]{searchText}, this, changeQuickRedirect, false, 14842, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (!TextUtils.isEmpty(searchText)) {
                this.searchWord = searchText;
                if (this.tipTextView != null) {
                    // setText followed by append replaces the old line rather than adding to it,
                    // so repeated calls show only the newest word.
                    this.tipTextView.setText("翻译一下：");
                    CharSequence ch = this.getSpan(this.searchWord, this.getResources().getColor(R.color.c_ff2d39));
                    this.tipTextView.append(ch);
                }
            }
        }
    }

    private SpannableString getSpan(final String result, final int color) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result, new Integer(color)}, this, changeQuickRedirect, false, 14843, new Class[]{String.class, Integer.TYPE}, SpannableString.class);
        if (proxyResult.isSupported) {
            return (SpannableString) proxyResult.result;
        } else {
            SpannableString ss = null;
            // Empty or null input yields null; showSearchHint calls this only after its own
            // emptiness check. The span covers the whole string.
            if (!TextUtils.isEmpty(result)) {
                ss = new SpannableString(result);
                ss.setSpan(new ForegroundColorSpan(color), 0, result.length(), 33);
            }

            return ss;
        }
    }

    @Override
    public final void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14841, new Class[]{View.class}, Void.TYPE).isSupported) {
            // The keyboard is hidden on every tap, even when there is no word to translate.
            this.searchActivity.hideKeyboard();
            if (!TextUtils.isEmpty(this.searchWord)) {
                this.searchActivity.openTranslateResult(this.searchWord);
            }

        }
    }
}
