/*
 * Runs one translation request for the SEARCH_WORD argument and hosts the result list under a
 * notice header. onCreateView reads the translate switch preference, which hides or shows the hint
 * and also selects the mode sent with the request. onActivityCreated shortens the text, shows a
 * waiting dialog from loadingDialog and starts the request. The reply goes to
 * WordSearchTranslateCallback and a failure goes to TranslateErrorListener; both receive this
 * fragment, so its public fields are the state they share. shareHelper is created by the share
 * click listener and kept here for reuse.
 */
package com.baidu.homework.activity.word;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.dialog2.DialogFactory;

import com.baidu.homework.R;
import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.DictionaryTranslate;
import com.baidu.homework.common.utils.DebugLogger;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.noticebar.NoticeBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class WordSearchTranslateResultFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreateView, which runs before onActivityCreated reads it to choose the request
     * mode.
     */
    public boolean translateSwitchOn;
    public TextView hintView;
    public TextView noticeTitle;
    public TextView noticeSubtitle;
    public ListView listView;
    public NoticeBarView noticeBar;
    public WordSearchTranslateFeedback shareHelper;
    /**
     * Scratch buffer for appendTailForLog, emptied before each length check.
     */
    public final StringBuilder textBuffer = new StringBuilder();
    /**
     * Matches a single CJK ideograph from U+4E00 to U+9FA5; find() makes a text count as Chinese
     * if any one such character appears, so "abc中" counts as Chinese.
     */
    public final Pattern chinesePattern = Pattern.compile("[\u4e00-\u9fa5]");

    public List<DictionaryTranslate.TransResultItem> transResults = new ArrayList<>();
    public final DialogFactory loadingDialog = new DialogFactory();

    public WordSearchTranslateResultFragment() {
    }

    // Collects the last non-whitespace characters of the text (except the first one) until max is reached, then logs them
    public final void appendTailForLog(int max, String word) {
        if (!PatchProxy.proxy(new Object[]{word, new Integer(max)}, this, changeQuickRedirect, false, 14831, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported && word != null) {
            // Walks backwards and inserts at the front, so the collected characters keep their
            // order; index 0 is never visited. With max 2 and "ab c", c is taken, the space is
            // skipped, b is taken, and "bc" is logged. If fewer than max characters qualify,
            // nothing is logged and the buffer keeps what was found.
            for (int i = word.length() - 1; i > 0; --i) {
                char ch = word.charAt(i);
                if (ch != '\n' && ch != '\r' && ch != ' ') {
                    this.textBuffer.insert(0, ch);
                    if (this.textBuffer.length() == max) {
                        DebugLogger.log("WordSearchTranslateResu", this.textBuffer.toString());
                        return;
                    }
                }
            }
        }
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 14825, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            View rootView = inflater.inflate(R.layout.fragment_search_translate_result, container, false);
            this.listView = rootView.findViewById(R.id.lv_translate_result);
            this.hintView = rootView.findViewById(R.id.tv_translate_hint);
            // Mode chosen from this later: switch on sends "2", switch off sends "1".
            this.translateSwitchOn = PreferenceHelper.getBoolean(CommonPreference.KEY_WORD_TRANSLATE_SWITCH);
            this.hintView.setVisibility(this.translateSwitchOn ? View.GONE : View.VISIBLE);
            ViewUtils.setConsumeTouch(rootView);

            // Inflated with no parent, so no container layout params are applied to the header's
            // root.
            View noticeBarLayout = inflater.inflate(R.layout.item_word_translate_header, null);
            this.listView.addHeaderView(noticeBarLayout);
            if (noticeBarLayout != null) {
                this.noticeBar = noticeBarLayout.findViewById(R.id.notice_bar_view);
                this.noticeTitle = noticeBarLayout.findViewById(R.id.notice_title);
                this.noticeSubtitle = noticeBarLayout.findViewById(R.id.notice_subtitle);
            }

            return rootView;
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14826, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
        }
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14827, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onActivityCreated(savedInstanceState);
            String word = this.getArguments().getString("SEARCH_WORD");
            // Nothing is requested for a null or empty word.
            if (!PatchProxy.proxy(new Object[]{word}, this, changeQuickRedirect, false, 14829, new Class[]{String.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(word)) {
                PatchProxyResult trimResult = PatchProxy.proxy(new Object[]{word}, this, changeQuickRedirect, false, 14830, new Class[]{String.class}, String.class);
                if (trimResult.isSupported) {
                    word = (String) trimResult.result;
                } else {
                    // Chinese text is cut to 100 characters, other text to 200
                    this.textBuffer.setLength(0);
                    PatchProxyResult chineseResult = PatchProxy.proxy(new Object[]{word}, this, changeQuickRedirect, false, 14832, new Class[]{String.class}, Boolean.TYPE);
                    // Example: a 150-character Chinese text is cut to its first 100 characters and
                    // its last 2 non-whitespace characters are logged. A 250-character English
                    // text is cut to 200 characters with the last 8 logged. Text within its limit
                    // is sent unchanged.
                    if (chineseResult.isSupported ? (Boolean) chineseResult.result : this.chinesePattern.matcher(word).find()) {
                        if (word.length() > 100) {
                            word = word.substring(0, 100);
                            appendTailForLog(2, word);
                        }
                    } else if (word.length() > 200) {
                        word = word.substring(0, 200);
                        appendTailForLog(8, word);
                    }
                }

                FragmentActivity activity = this.getActivity();
                // Opened before the request; TranslateErrorListener dismisses it on failure.
                this.loadingDialog.showWaitingDialog(activity, "正在加载", true);
                // The possibly shortened word is both sent and handed to the callback, so the
                // result stays tied to the text actually translated.
                DictionaryTranslate.Input input = DictionaryTranslate.Input.buildInput(word, translateSwitchOn ? "2" : "1");
                NetRequest.request(this.getActivity(), input,
                    new WordSearchTranslateCallback(this, word),
                    new TranslateErrorListener(this));
            }
        }
    }
}
