/*
 * Lets a user write or edit a composition draft, with a title and a body, before moving on to the
 * submit step. onCreate takes the draft from the launching intent. Unless the draft is a
 * resubmission, a copy saved in preferences replaces it. It then fills the edit fields and binds
 * the theme card through a ThemeCardHolder that holds a reference back to this activity.
 * updateNextButton recolours the title-bar button from three public flags. A theme picker result
 * either swaps in a new draft or, when it carries no data, clears the saved draft and closes the
 * screen.
 */
package com.baidu.homework.activity.composition.submit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.widget.RoundRecyclingImageView;

import ui.AlertDialogBuilder;
import ui.ConfirmDialogBuilder;
import app.dialog2.DialogFactory;
import stats.LoginManager;
import app.stat2.StatisticsLogger;
import app.ui3.ShowViewRunnable;

public class ZuoWenSubmitEditActivity extends CompatTitleActivity {
    private static final String INPUT_DATA = "INPUT_DATA";

    private static final int REQUEST_SELECT_THEME_CODE = 1001;

    /**
     * Packs the draft as a Serializable extra under INPUT_DATA, the key that onCreate and
     * onActivityResult read back.
     */
    public static Intent createIntent(Context context, ZuoWenSubmitInfo draft) {
        Intent intent = new Intent(context, ZuoWenSubmitEditActivity.class);
        intent.putExtra(INPUT_DATA, draft);
        return intent;
    }

    /**
     * The next button gets its active colours only when all three flags are true, and
     * onBackPressed closes without asking only when all three are false or the draft is a
     * resubmission.
     */
    public boolean titleFilled = false;
    public boolean contentFilled = false;
    public boolean draftEdited = false;

    public ZuoWenSubmitInfo draft = new ZuoWenSubmitInfo();
    public EditText titleEdit;
    public EditText contentEdit;
    public TextView wordCountView;
    public ThemeCardHolder mPresenter;

    public final DialogFactory dialogFactory = new DialogFactory();
    public TextView mNextButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zuowen_submit_edit);
        // The holder gets this activity and the theme card views and becomes the card's click
        // listener; it must exist before bindTheme is called at the end of onCreate.
        ThemeCardHolder presenter = new ThemeCardHolder();
        presenter.theme = new ZuoWenSubmitInfo();
        new DialogFactory();
        presenter.activity = this;
        RelativeLayout themeLayout = presenter.themeLayout =
                findViewById(R.id.zuowen_submit_edit_theme_card_layout);
        presenter.themeImage = findViewById(R.id.zw_theme_card_image);
        presenter.themeTitle = findViewById(R.id.wenti_title);
        presenter.themeHint = findViewById(R.id.wenti_hint);
        themeLayout.setOnClickListener(presenter);
        mPresenter = presenter;
        if (getIntent().hasExtra(INPUT_DATA) && getIntent().getSerializableExtra(INPUT_DATA) != null) {
            ZuoWenSubmitInfo draft = (ZuoWenSubmitInfo) getIntent().getSerializableExtra(INPUT_DATA);
            if (draft != null) {
                this.draft = draft;
            }
        }
        // A resubmission keeps the intent's draft; otherwise a locally saved draft, if one exists,
        // takes priority over it.
        if (!draft.isSubmitAgain) {
            ZuoWenSubmitInfo localDraft = PreferenceHelper.getObject(CommonPreference.ZUOWEN_SUBMIT_DRAFT_KEY,
                    ZuoWenSubmitInfo.class);
            if (localDraft != null) {
                draft = localDraft;
            }
        }
        // initTitleBar runs updateNextButton while all flags are still false, so the button starts
        // grey; listeners are attached before initValues, so setting the restored text fires the
        // text watchers.
        initTitleBar();
        initViews();
        initEventListeners();
        initValues();
        mPresenter.bindTheme(draft);
        tryShowCompositionStatusDialog(this);
        StatisticsLogger.logEvent("ZW_N14_0_1");
    }

    private void initTitleBar() {
        setTitleText("作文投稿");
        initRightTitleButton();
    }

    private void initRightTitleButton() {
        mNextButton = getTitleBar().setRightTextView();
        mNextButton.setText("下一步");
        updateNextButton();
        mNextButton.setOnClickListener(new SubmitClickListener(this));
    }

    private void initViews() {
        titleEdit = findViewById(R.id.zw_submit_title_edit);
        contentEdit = findViewById(R.id.zw_submit_content_edit);
        wordCountView = findViewById(R.id.zw_submit_word_count);
    }

    private void initEventListeners() {
        contentEdit.addTextChangedListener(new ContentTextWatcher(this));
        titleEdit.addTextChangedListener(new TitleTextWatcher(this));
    }

    private void initValues() {
        String titleText = draft.zuowenTitle.trim();
        String contentText = draft.zuowenContent.trim();
        int contentLen = contentText.length();
        // Cursor positions are capped at 3000 for the body and 20 for the title; a 3500-character
        // body puts the cursor at 3000.
        int contentSelLen = contentLen >= 3000 ? 3000 : contentLen;
        int titleLen = titleText.length();
        if (!TextUtils.isEmpty(titleText)) {
            titleEdit.setText(titleText);
            int titleSelLen = titleLen >= 20 ? 20 : titleLen;
            titleEdit.setSelection(titleSelLen);
        }
        // dispatchTouchEvent gives the title its focusability back when a tap is released on it.
        if (!TextUtils.isEmpty(contentText)) {
            // keep the keyboard away from the title while content is restored
            titleEdit.setFocusable(false);
            titleEdit.setCursorVisible(false);
            titleEdit.setFocusableInTouchMode(false);
            contentEdit.setText(contentText);
            contentEdit.setSelection(contentSelLen);
        }
        // The count uses the trimmed body length: for 120 characters showWordCount colours the
        // part before the slash, while at 300 or more the plain text is shown.
        String wordNum = getString(R.string.zw_submit_word_count, contentLen);
        // below 300 characters the count is highlighted
        if (contentLen >= 300) {
            wordCountView.setText(wordNum);
        } else {
            showWordCount(contentLen, wordNum);
        }
    }

    // shows the intro dialog once for every logged-in user
    private void tryShowCompositionStatusDialog(Activity activity) {
        // The preference holds the ids of users who have already seen the dialog, joined into one
        // string. The id is written before the dialog is built, so it is recorded even if the
        // activity is finishing. A uid of 0 is never recorded and never shown the dialog.
        CommonPreference preference = CommonPreference.KEY_ZUOWEN_SUBMIT_UID;
        String shownUids = PreferenceHelper.getString(preference);
        long uid = LoginManager.getInstance().getUserId();
        if (!shownUids.contains("" + uid) && uid != 0L) {
            PreferenceHelper.setString(preference, shownUids.concat("" + uid));
            if (!activity.isFinishing()) {
                AlertDialogBuilder builder = new DialogFactory().alertDialog(activity);
                LinearLayout layout = (LinearLayout) View.inflate(activity, R.layout.compositon_yun_alert_dialog, null);
                Button button = layout.findViewById(R.id.composition_open_bt);
                builder.customView = layout;
                builder.cancelable = true;
                builder.canceledOnTouchOutside = true;
                if (!activity.isFinishing()) {
                    final AlertDialog dialog = builder.createDialog();
                    // The button inside the custom layout dismisses the dialog; back and taps
                    // outside also cancel it.
                    button.setOnClickListener(new DismissDialogClickListener(dialog));
                }
            }
        }
    }

    public final void setTitleFilled(boolean filled) {
        titleFilled = filled;
        updateNextButton();
    }

    public final void updateNextButton() {
        if (titleFilled && contentFilled && draftEdited) {
            mNextButton.setTextColor(getResources().getColorStateList(R.color.title_right_button_text_selector));
        } else {
            mNextButton.setTextColor(getResources().getColor(R.color.color_BBBBBB));
        }
    }

    // highlights the part of the count text before the '/'
    public final void showWordCount(int wordNum, String content) {
        // The slash position is taken from the passed text and applied to text rebuilt from the
        // same format resource, so it stays valid when the count matches.
        int index = content.indexOf('/');
        content = getString(R.string.zw_submit_word_count, wordNum);
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xfff43429);
        style.setSpan(colorSpan, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordCountView.setText(style);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        float ex = ev.getRawX();
        float ey = ev.getRawY();
        // Only ACTION_UP is examined. A release inside the title field makes it focusable again,
        // and ShowViewRunnable is posted 1 ms later so it runs after this event is handled. A
        // release anywhere else removes the title's focusability. The event always continues to
        // super.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (isTouchUpOnView(titleEdit, ex, ey)) {
                titleEdit.setFocusable(true);
                titleEdit.setFocusableInTouchMode(true);
                titleEdit.setCursorVisible(true);
                titleEdit.postDelayed(new ShowViewRunnable(titleEdit, this), 1L);
            } else {
                titleEdit.setFocusable(false);
                titleEdit.setCursorVisible(false);
                titleEdit.setFocusableInTouchMode(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds, edges included; a view at
     * (0,200) measuring 500×80 accepts y from 200 to 280. A null view returns false.
     */
    private boolean isTouchUpOnView(View v, float ex, float ey) {
        if (v != null) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + v.getMeasuredWidth();
            int bottom = top + v.getMeasuredHeight();
            if (ey >= top && ey <= bottom && ex >= left && ex <= right) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request 1001 are handled. With data, the returned draft
        // replaces the current one and the theme card is rebound. With null data, the saved draft
        // is cleared (except for resubmissions), the flags are reset and the activity finishes.
        if (requestCode == REQUEST_SELECT_THEME_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                if (data.hasExtra(INPUT_DATA) && data.getSerializableExtra(INPUT_DATA) != null) {
                    ZuoWenSubmitInfo info = (ZuoWenSubmitInfo) data.getSerializableExtra(INPUT_DATA);
                    if (info != null) {
                        draft = info;
                        mPresenter.bindTheme(info);
                    }
                }
            } else {
                if (!draft.isSubmitAgain) {
                    PreferenceHelper.setObject(CommonPreference.ZUOWEN_SUBMIT_DRAFT_KEY, null);
                }
                titleFilled = false;
                draftEdited = false;
                contentFilled = false;
                finish();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // && binds tighter than ||, so this means nothing was filled or edited, or the draft is a
        // resubmission; either way no prompt appears.
        if (!titleFilled && !draftEdited && !contentFilled || draft.isSubmitAgain) {
            finish();
            return;
        }
        // Otherwise a confirm dialog asks whether to save the draft, and LeaveDialogListener
        // receives the choice.
        ConfirmDialogBuilder builder = dialogFactory.messageDialog(this);
        builder.title = "是否保存草稿";
        builder.message = "不保存";
        builder.footer = "保存";
        ((ConfirmDialogBuilder) builder.setListener(new LeaveDialogListener(this))).build();
    }
}
