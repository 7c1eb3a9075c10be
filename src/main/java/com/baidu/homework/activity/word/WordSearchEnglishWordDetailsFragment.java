/*
 * Fragment that shows an English word's dictionary details, loaded by a DictionarySearch request
 * that starts in onActivityCreated with the SEARCH_WORD argument. It acts as its own click
 * listener for the feedback button, the favourite icon, the print board and every control in the
 * feedback dialog, and onClick dispatches on view ids. Feedback choices live in selectionStates
 * and userOpinion, which resetSelections clears, across openings of the dialog. One MediaPlayer is
 * shared by all pronounce views and is released in onDestroy. Viewing time runs from onCreateView
 * to onDestroy and is logged there.
 */
package com.baidu.homework.activity.word;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import stats.LoginManager;
import app.grade.GradeIdHelper;
import app.stat2.StatisticsLogger;
import app.search3.PrinterButtonTracker;
import ui.ToastUtil;

import com.baidu.homework.R;
import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.activity.printer.PrinterRouter;
import com.baidu.homework.activity.user.login.LoginDialogHelper2;
import com.baidu.homework.activity.web.chart.ChartView;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.DictionaryFavor;
import com.baidu.homework.common.net.model.v1.DictionaryFavorDel;
import com.baidu.homework.common.net.model.v1.DictionarySearch;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.List;

public class WordSearchEnglishWordDetailsFragment extends BaseFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WordSearchNewActivity searchActivity;
    public NestedScrollView scrollView;
    public LinearLayout pronunciationBlock;
    public LinearLayout meaningBlock;
    public LinearLayout exampleBlock;
    public LinearLayout synonymBlock;
    public LinearLayout variantBlock;
    public LinearLayout extraBlock1;
    public LinearLayout extraBlock2;
    public LinearLayout extraBlock3;
    public LinearLayout extraBlock4;
    public LinearLayout extraBlock5;
    /**
     * Shows the waiting dialog while the word loads, and also shows and dismisses the feedback
     * dialog.
     */
    public final ToastUtil loadingDialog = new ToastUtil();
    public EditText opinionEdit;
    public String source;
    public TextView titleText;
    public TextView phoneticText;
    public TextView pronounceLabelText;
    public LinearLayout bottomBar;
    public LinearLayout phoneticBlock;
    public LayoutInflater layoutInflater;
    /**
     * One player shared by every PronounceView bound through bindPronounce; it is created lazily
     * there and released in onDestroy.
     */
    public MediaPlayer mediaPlayer;

    // 提交意见弹窗
    public final HashMap<String, Boolean> selectionStates = new HashMap<>();
    /**
     * The order of these labels sets the order of names in selectedTitles, and each label is a key
     * that resetSelections puts into selectionStates.
     */
    public final String[] optionLabels = {"音标", "发音", "释义", "例句", "词语变化", "近义词辨析"};
    /**
     * Comma-joined labels of the selected options; it is cleared when the dialog opens and rebuilt
     * when OK is tapped.
     */
    public String selectedTitles;
    /**
     * Text read from the feedback box on OK; while non-empty, it is written back into the box when
     * the dialog reopens.
     */
    public String userOpinion;
    public LinearLayout printButton;
    public String word;
    public List<DictionarySearch.ParaphraseItem> paraphraseItems;
    /**
     * submitFavorite reads this to choose between the remove and add requests.
     */
    public boolean isFavorite;
    /**
     * Sent in both favourite requests and in the print payload.
     */
    public String wordId;
    public WordCollectionManager statProvider;
    public PronounceView usPronounceView;
    public PronounceView ukPronounceView;
    public ImageView favoriteIcon;
    public RelativeLayout headerLayout;
    public View anchorView;
    public ChartView chartView;
    /**
     * Set in onCreateView; if logDuration runs while this is still 0, the computed duration is far
     * over a day and nothing is logged.
     */
    public long startTime = 0;
    /**
     * Set by the scroll listener once the print button's show event has been reported.
     */
    public boolean exposureReported = false;

    @Override
    public final void onAttach(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 14719, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(activity);
        // The host must be a WordSearchNewActivity; any other activity makes this cast throw
        // ClassCastException.
        this.searchActivity = (WordSearchNewActivity) activity;
        this.statProvider = WordCollectionManager.Holder.INSTANCE;
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14720, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Reports the time since onCreateView before the chart and the player are released.
        logDuration();
        if (chartView != null) {
            chartView.release();
        }
        if (mediaPlayer != null) {
            // A failing release is only printed, and the field becomes null only after release
            // returns normally.
            try {
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14721, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Like each method here, this first offers the call to PatchProxy; if a patch handles it,
        // the patch's result is returned and the body is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 14722, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Start of the viewing time that logDuration measures.
        startTime = System.currentTimeMillis();
        View inflate = inflater.inflate(R.layout.fragment_word_search_english_details, container, false);
        ViewUtils.setConsumeTouch(inflate);
        // Views are looked up and listeners wired before the view is returned.
        initView(inflate);
        return inflate;
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14723, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // getArguments must be non-null here; SOURCE is stored and SEARCH_WORD is looked up at
        // once, after onCreateView has already found the views.
        source = getArguments().getString("SOURCE");
        loadWordFromBiLingual(getArguments().getString("SEARCH_WORD"));
    }
    
    private void initView(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 14727, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        scrollView = rootView.findViewById(R.id.nsv_scroll_root);
        titleText = rootView.findViewById(R.id.tv_word_avatar_letter);
        phoneticText = rootView.findViewById(R.id.tv_word_original);
        pronounceLabelText = rootView.findViewById(R.id.tv_word_type_label);
        bottomBar = rootView.findViewById(R.id.rl_word_info_row);
        phoneticBlock = rootView.findViewById(R.id.ll_word_info_block);
        // Pronunciation buttons
        usPronounceView = rootView.findViewById(R.id.tv_us_pronounce);
        ukPronounceView = rootView.findViewById(R.id.tv_uk_pronounce);
        // Content blocks
        meaningBlock = rootView.findViewById(R.id.ll_meaning_container);
        pronunciationBlock = rootView.findViewById(R.id.ll_pronunciation_container);
        exampleBlock = rootView.findViewById(R.id.ll_example_container);
        synonymBlock = rootView.findViewById(R.id.ll_synonym_container);
        variantBlock = rootView.findViewById(R.id.ll_variant_container);
        extraBlock1 = rootView.findViewById(R.id.ll_extra_info_1);
        extraBlock2 = rootView.findViewById(R.id.ll_extra_info_2);
        extraBlock3 = rootView.findViewById(R.id.ll_extra_info_3);
        extraBlock4 = rootView.findViewById(R.id.ll_extra_info_4);
        extraBlock5 = rootView.findViewById(R.id.ll_extra_info_5);

        favoriteIcon = rootView.findViewById(R.id.iv_word_favorite);

        layoutInflater = LayoutInflater.from(getActivity());
        headerLayout = rootView.findViewById(R.id.rl_word_header);

        chartView = rootView.findViewById(R.id.dc_deep_chart_view);
        // chartView is used without a null check, so the inflated layout must contain the chart
        // view.
        chartView.addActionListener(new WebActionListener(this));

        // 提交意见
        LinearLayout opinionBtn = rootView.findViewById(R.id.ll_opinion_button);
        // The fragment handles this click itself; onClick tells the controls apart by view id.
        opinionBtn.setOnClickListener(this);
        // 收藏按钮
        favoriteIcon.setOnClickListener(this);
        // 打印按钮
        printButton = rootView.findViewById(R.id.ll_printe_board);
        printButton.setOnClickListener(this);

        anchorView = rootView.findViewById(R.id.dl_deep_chart_webview_anchor);

        // This must run before any feedback dialog opens, because onClick unboxes selectionStates
        // values and a missing key would throw NullPointerException.
        resetSelections();

        // scrollChange监听滑动
        scrollView.setOnScrollChangeListener(new WordSearchEnglishWordDetailsFragment$2(this));
    }

    /**
     * Gives every pronounce view the same lazily created MediaPlayer, then makes a tap play
     * audioUrl: on the whole container when one is given, otherwise on the pronounceView alone.
     */
    public final void bindPronounce(ViewGroup container, PronounceView pronounceView, String audioUrl) {
        if (PatchProxy.proxy(new Object[]{container, pronounceView, audioUrl}, this, changeQuickRedirect, false, 14742, new Class[]{ViewGroup.class, PronounceView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        pronounceView.setMediaPlayer(mediaPlayer);
        if (container != null) {
            // With a container, tapping anywhere in that row plays the clip, and the view itself
            // gets no listener here.
            container.setOnClickListener(new PronounceClickListener(pronounceView, audioUrl));
        } else {
            pronounceView.setOnClickListener(new PronounceUrlClickListener(pronounceView, audioUrl));
        }
    }

    @Override
    public final void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14743, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // Unless the activity asks to hide it, the activity's search input container is made
        // visible again, subject to that activity's own patch check.
        if (!searchActivity.shouldHideInputLayout()) {
            WordSearchNewActivity activity = searchActivity;
            if (!PatchProxy.proxy(new Object[0], activity, WordSearchNewActivity.changeQuickRedirect, false, 14783, new Class[0], Void.TYPE).isSupported) {
                activity.searchInputContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    private void logDuration() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14745, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long endTime = System.currentTimeMillis();
        // Integer division drops the remainder: 2,500 ms gives 2 and is logged, while 900 ms gives
        // 0 and is skipped.
        long durationSeconds = (endTime - startTime) / 1000;
        // Only durations from 1 second up to just under a day (86,400 seconds) are reported.
        if (durationSeconds > 0L && durationSeconds < 86400L) {
            StatisticsLogger.logEvent("WORD_SEARCH_DETAIL_TIME_DURATION", "gradeId", GradeIdHelper.appendGradeId("", new StringBuilder()), "duration", androidx.concurrent.futures.SuffixText.c(durationSeconds, ""), "date", TimeUtils.formatDay(System.currentTimeMillis()));
        }
    }

    public final void resetSelections() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14729, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        selectedTitles = "";
        userOpinion = "";
        int i = 0;
        // Each label is set to false, so every later get in onClick finds a non-null value.
        while (i < optionLabels.length) {
            String key = optionLabels[i];
            HashMap<String, Boolean> map = selectionStates;
            Boolean valueOf = Boolean.FALSE;
            map.put(key, valueOf);
            i++;
        }
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14731, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.ll_opinion_button) {
            // Cleared on each opening so the OK handler builds the list fresh for this dialog.
            selectedTitles = "";
            View opinionView = View.inflate(searchActivity, R.layout.view_dict_free_submit, null);
            // The wiring and state restore below run only when no patch takes over, while the
            // dialog is shown either way.
            if (!PatchProxy.proxy(new Object[]{opinionView}, this, changeQuickRedirect, false, 14730, new Class[]{View.class}, Void.TYPE).isSupported) {
                ImageView closeButton = opinionView.findViewById(R.id.active_view_close_btn);
                TextView phoneticOption = opinionView.findViewById(R.id.tv_phonetic_option);
                TextView pronounceOption = opinionView.findViewById(R.id.tv_pronounce_option);
                TextView meaningOption = opinionView.findViewById(R.id.tv_meaning_option);
                TextView exampleOption = opinionView.findViewById(R.id.tv_example_option);
                TextView variantOption = opinionView.findViewById(R.id.tv_variant_option);
                TextView synonymOption = opinionView.findViewById(R.id.tv_synonym_option);
                opinionEdit = opinionView.findViewById(R.id.et_opinion_input);
                TextView okButton = opinionView.findViewById(R.id.ok_button);

                closeButton.setOnClickListener(this);
                phoneticOption.setOnClickListener(this);
                pronounceOption.setOnClickListener(this);
                meaningOption.setOnClickListener(this);
                exampleOption.setOnClickListener(this);
                variantOption.setOnClickListener(this);
                synonymOption.setOnClickListener(this);
                okButton.setOnClickListener(this);

                opinionEdit.addTextChangedListener(new SearchTextWatcher(this));

                // Options still selected from an earlier opening, closed without a successful
                // submit, get the selected style back.
                if (selectionStates.get("音标").booleanValue()) {
                    phoneticOption.setBackgroundResource(R.drawable.shape_opinion_selected_bg);
                    phoneticOption.setTextColor(Color.parseColor("#ffffff"));
                }
                if (selectionStates.get("发音").booleanValue()) {
                    pronounceOption.setBackgroundResource(R.drawable.shape_opinion_selected_bg);
                    pronounceOption.setTextColor(Color.parseColor("#ffffff"));
                }
                if (selectionStates.get("释义").booleanValue()) {
                    meaningOption.setBackgroundResource(R.drawable.shape_opinion_selected_bg);
                    meaningOption.setTextColor(Color.parseColor("#ffffff"));
                }
                if (selectionStates.get("例句").booleanValue()) {
                    exampleOption.setBackgroundResource(R.drawable.shape_opinion_selected_bg);
                    exampleOption.setTextColor(Color.parseColor("#ffffff"));
                }
                if (selectionStates.get("词语变化").booleanValue()) {
                    variantOption.setBackgroundResource(R.drawable.shape_opinion_selected_bg);
                    variantOption.setTextColor(Color.parseColor("#ffffff"));
                }
                if (selectionStates.get("近义词辨析").booleanValue()) {
                    synonymOption.setBackgroundResource(R.drawable.shape_opinion_selected_bg);
                    synonymOption.setTextColor(Color.parseColor("#ffffff"));
                }
                if (!TextUtils.isEmpty(userOpinion)) {
                    opinionEdit.setText(userOpinion);
                }
            }
            loadingDialog.showViewDialog(searchActivity, null, null, null, null, opinionView, false, null);
            return;
        }
        // Each option branch flips its flag and swaps the chip between the selected style with
        // white text and the normal style with dark text. The later option branches follow the
        // same pattern.
        if (viewId == R.id.tv_phonetic_option) {
            if (selectionStates.get("音标").booleanValue()) {
                view.setBackgroundResource(R.drawable.shape_opinion_normal_bg);
                ((TextView)view).setTextColor(Color.parseColor("#333333"));
                selectionStates.put("音标", false);
            } else {
                view.setBackgroundResource(R.drawable.shape_opinion_selected_bg);
                ((TextView)view).setTextColor(Color.parseColor("#ffffff"));
                selectionStates.put("音标", true);
            }
            return;
        }
        if (viewId == R.id.tv_pronounce_option) {
            if (selectionStates.get("发音").booleanValue()) {
                view.setBackgroundResource(R.drawable.shape_opinion_normal_bg);
                ((TextView)view).setTextColor(Color.parseColor("#333333"));
                selectionStates.put("发音", false);
            } else {
                view.setBackgroundResource(R.drawable.shape_opinion_selected_bg);
                ((TextView)view).setTextColor(Color.parseColor("#ffffff"));
                selectionStates.put("发音", true);
            }
            return;
        }
        if (viewId == R.id.iv_word_favorite) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14733, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Logged-in users submit at once; others get a login dialog with a listener that holds
            // this fragment.
            if (LoginManager.getInstance().isLoggedIn()) {
                submitFavorite();
            } else {
                LoginDialogHelper2.showLoginDialog(getActivity(), "3", new LoginSuccessListener(this));
            }
            return;
        }
        if (viewId == R.id.tv_meaning_option) {
            if (selectionStates.get("释义").booleanValue()) {
                view.setBackgroundResource(R.drawable.shape_opinion_normal_bg);
                ((TextView)view).setTextColor(Color.parseColor("#333333"));
                selectionStates.put("释义", false);
            } else {
                view.setBackgroundResource(R.drawable.shape_opinion_selected_bg);
                ((TextView)view).setTextColor(Color.parseColor("#ffffff"));
                selectionStates.put("释义", true);
            }
            return;
        }
        if (viewId == R.id.tv_example_option) {
            if (selectionStates.get("例句").booleanValue()) {
                view.setBackgroundResource(R.drawable.shape_opinion_normal_bg);
                ((TextView)view).setTextColor(Color.parseColor("#333333"));
                selectionStates.put("例句", false);
            } else {
                view.setBackgroundResource(R.drawable.shape_opinion_selected_bg);
                ((TextView)view).setTextColor(Color.parseColor("#ffffff"));
                selectionStates.put("例句", true);
            }
            return;
        }
        if (viewId == R.id.tv_variant_option) {
            if (selectionStates.get("词语变化").booleanValue()) {
                view.setBackgroundResource(R.drawable.shape_opinion_normal_bg);
                ((TextView)view).setTextColor(Color.parseColor("#333333"));
                selectionStates.put("词语变化", false);
            } else {
                view.setBackgroundResource(R.drawable.shape_opinion_selected_bg);
                ((TextView)view).setTextColor(Color.parseColor("#ffffff"));
                selectionStates.put("词语变化", true);
            }
            return;
        }
        if (viewId == R.id.tv_synonym_option) {
            if (selectionStates.get("近义词辨析").booleanValue()) {
                view.setBackgroundResource(R.drawable.shape_opinion_normal_bg);
                ((TextView)view).setTextColor(Color.parseColor("#333333"));
                selectionStates.put("近义词辨析", false);
            } else {
                view.setBackgroundResource(R.drawable.shape_opinion_selected_bg);
                ((TextView)view).setTextColor(Color.parseColor("#ffffff"));
                selectionStates.put("近义词辨析", true);
            }
            return;
        }
        if (viewId == R.id.active_view_close_btn) {
            loadingDialog.dismissDialog();
            return;
        }
        if (viewId == R.id.ok_button) {
            // Selected labels are joined in optionLabels order, e.g. with the third and fourth
            // options selected the result is "释义,例句".
            for (int i = 0; i < optionLabels.length; i++) {
                if (selectionStates.get(optionLabels[i]).booleanValue()) {
                    if (TextUtils.isEmpty(selectedTitles)) {
                        selectedTitles = selectedTitles + optionLabels[i];
                    } else {
                        selectedTitles = selectedTitles + "," + optionLabels[i];
                    }
                }
            }
            userOpinion = opinionEdit.getText().toString();
            // A submit needs at least one option or some text; otherwise a toast is shown and the
            // dialog stays open with its choices.
            if (TextUtils.isEmpty(selectedTitles) && TextUtils.isEmpty(userOpinion)) {
                ToastUtil.showToast(getResources().getString(R.string.dict_free_submit_toast_empty));
            } else {
                // The log event carries the chosen labels, the typed text and the current word.
                StatisticsLogger.logEvent("WORD_DETAIL_USER_SUBMIT_OPINIONS_CLICK", "buttonTitles", selectedTitles, "userText", userOpinion, "word", word);
                ToastUtil.showToast(getResources().getString(R.string.dict_free_submit_toast_success));
                loadingDialog.dismissDialog();
                // After a successful submit, options and text are cleared so the next dialog opens
                // blank.
                resetSelections();
            }
            return;
        }
        if (viewId == R.id.ll_printe_board) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14732, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            PrinterRouter.STATIC printerRouter = PrinterRouter.STATIC;
            // Builds the one-field JSON payload {"wordId":"<id>"} for the printer screen.
            String json = "{\"wordId\":\"" + wordId + "\"}";
            printerRouter.openPrinterForUrl(getActivity(), json, "EnglishWords");
            PrinterButtonTracker.reportClick("EnglishWords");
            return;
        }
    }

    public final void submitFavorite() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14734, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Disabling the icon first stops further taps from sending another request, and nothing in
        // this method enables it again.
        favoriteIcon.setEnabled(false);
        if (isFavorite) {
            unfavorite();
        } else {
            favorite();
        }
    }

    private void favorite() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14736, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The first input argument is passed as an empty string; the success and error listeners
        // receive this fragment.
        NetRequest.request(searchActivity, DictionaryFavor.Input.buildInput("", wordId), new WordFavorSuccessListener(this), new WordFavorErrorListener(this));
    }

    private void unfavorite() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14735, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NetRequest.request(searchActivity, DictionaryFavorDel.Input.buildInput("", wordId), new CollectDeleteResponseListener(this), new CollectDeleteErrorListener(this));
    }

    private void loadWordFromBiLingual(String word) {
        if (PatchProxy.proxy(new Object[]{word}, this, changeQuickRedirect, false, 14738, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The waiting dialog is shown before the request starts.
        loadingDialog.showWaitingDialog(getActivity(), "正在加载...", true);
        // The search result and any failure go to listeners that hold this fragment.
        NetRequest.request(getActivity(), DictionarySearch.Input.buildInput(word), new WordSearchResponseListener(this), new WordSearchEnglishErrorListener(this));
    }
}
