/*
 * Shows one paper or exercise set as a ViewPager of pages, times the answering, and routes
 * favouriting, the answer sheet, analysis, download, exit and submit actions. loadProfile requests
 * the paper. Its response handler rebuilds the page list in dataManager (section titles as
 * TextState, single questions as BaseState, material groups as ArrayState), fills the per-question
 * answer records, then creates the PaperDetailAdapter and jumps to the starting page. onCreate
 * must run first: it reads the Intent extras, picks the PaperExitController subclass that later
 * handles back and submit, and binds the views the response handler uses. Static fields such as
 * comeFrom, feFrom, difficulty and showPage are rewritten by each onCreate, so all instances share
 * the latest values.
 */
package com.baidu.homework.activity.papers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.exercises.KnowledgeDetailActivity;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.activity.papers.paper_result.DralaTorBaseActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.LoginCallback;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.FavoriteAdd;
import com.baidu.homework.common.net.model.v1.FavoriteDel;
import com.baidu.homework.common.net.model.v1.PaperFormat;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.ViewUtils;
import com.baidu.homework.widget.SecurePAGImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import stats.LoginManager;
import app.dialog2.BottomSheetBuilder;
import app.dialog2.DialogFactory;
import app.dialog2.SlideBottomDialogBuilder;
import app.display2.DisplayUtils;
import app.display2.ListStateView;
import paper.download.PaperDownloadHelper;
import diagnostics.Logger2;
import androidx.core.content.ContextCompat;
import com.baidu.homework.common.task.TaskExecutor;
import app.stat2.StatisticsLogger;
import app.state.ArrayState;
import app.state.BaseState;
import app.state.TextState;

/**
 * Most methods here, and the anonymous classes nested in them, first pass their arguments to
 * PatchProxy.proxy. When the returned result reports isSupported, that result stands in for the
 * call and the original body is skipped. Clicks from the header and footer buttons and the tip and
 * hint views all arrive in onClick, which dispatches on the view id.
 */
public class PaperDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Next-button label for the final question. updateBottomButtons sets it to the submit text
     * (提交) when answering and to the "this is the last question" text in review mode. Being
     * static, it keeps whatever value any instance wrote last.
     */
    public static String submitLabel = "提交";
    /**
     * Class-level key passed to the PatchProxy.proxy calls of this class's own methods; each
     * anonymous inner class declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to false by onCreate and to true by onDestroy. As a static field it reflects whichever
     * instance ran one of those two last, not a particular page.
     */
    public static boolean destroyed;
    /**
     * Equals the default used for the INPUT_SOURCE_ID extra and for the sourceId field.
     * getFromTypeName has no label for 199, so that default logs an empty fromType.
     */
    public static int defaultSourceId = 199;
    /**
     * Static copies of launch extras written in onCreate. difficulty goes into the profile request
     * built in loadProfile. feFrom is passed to the exit dialog and picks the "source" statistic
     * for types 2 and 11.
     */
    public static int difficulty;
    public static int feFrom = -1;
    /**
     * onCreate replaces a missing INPUT_FE_COME_FROM with an empty string, so after onCreate this
     * is non-null; getComeFrom also returns an empty string for null. It is appended to most
     * statistics events.
     */
    public static String comeFrom = "";
    /**
     * Reduced to 1 or 0 when passed to the profile request: 1 stays 1 and any other value becomes
     * 0.
     */
    public static int showPage;
    public FrameLayout pagContainer;
    public SecurePAGImageView pagImageView;
    public TextView pagHintView;
    public View difficultyView;
    public int grade;
    public int pageIndex;
    public int subjectIndex;
    /**
     * Position in dataManager's page list of the page treated as current; loadProfile resets it to
     * 0. updateBottomButtons, updateFavoriteButton, getCurrentQuestionIndex and nextPage all look
     * that page up through dataManager.getChoice(currentIndex).
     */
    public int currentIndex;
    /**
     * Review mode. When true, the timer is not posted, the header timer text is hidden, the answer
     * sheet hides its submit button and the next button is disabled on the last question.
     * setLookUp switches it at runtime.
     */
    public boolean lookUp;
    public PaperExitController exitController;
    /**
     * elapsedRealtime at which the current timing run began. It is reset when the paper loads and
     * in onResume while not in review mode.
     */
    public long startTime;
    /**
     * Milliseconds of answering time banked so far. The response handler seeds it from the
     * server's solveTime in seconds, so 120 becomes 120000. onPause adds the time since startTime.
     * The shown time is solveTime plus now minus startTime.
     */
    public long solveTime;
    public PaperRequestParams formatData;
    public PopupWindow tipPopup;
    public LinearLayout gestureGuide;
    public PaperDetailHelper detailHelper;
    public PaperDownloadHelper downloadHelper;
    public RelativeLayout bottomLayout;
    public ViewPager viewPager;
    /**
     * Wall-clock time of the last accepted analysis-button click, used to drop clicks that come
     * less than 500 ms after it.
     */
    public long lastClickTime;
    public PaperDetailAdapter adapter;
    public ListStateView stateView;
    public RelativeLayout footerLayout;
    public String examId;
    public ImageView answerSheetButton;
    public ImageView downloadButton;
    public ImageView downloadDoneButton;
    public ImageView knowledgeButton;
    public ImageView moreButton;
    public ImageView favoriteButton;
    public TextView nextButton;
    public TextView currentNumText;
    public TextView totalNumText;
    public TextView noteText;
    public TextView analysisButton;
    public LinearLayout numberLayout;
    public PaperAnswerDragLinearLayout dragLayout;
    /**
     * Page list and answer records for the loaded paper. It is created in onCreate and is also
     * held by the exit controller through its answerSheet field. Its answers array stays null
     * until the response handler fills it.
     */
    public PaperAnswerData dataManager;
    public ImageView titleBackButton;
    public TextView headerText;
    public PaperFormat.Profile.QuitItems quitItems;
    public List<PaperFormat.Profile.FeedBackTypesItem> feedBackTypes = new ArrayList<>();
    /**
     * Launch source code from INPUT_SOURCE_ID. 104 forces fromKey to TINY_PAPER_FROM in onCreate,
     * 109 turns on updateAnalysisState, and getFromTypeName turns it into the fromType statistic
     * label.
     */
    public int sourceId = 199;
    public boolean isFromDifficulty = false;
    public String fromKey = "";
    /**
     * Paper type from INPUT_TYPE, replaced by formatData.type when format data is present. It goes
     * into the profile request and chooses the statistic layout (2 and 11 differ). It also gates
     * the knowledge button (2), sets the exit dialog's fifth argument (1) and routes submission
     * for 11.
     */
    public int type = 1;
    /**
     * Id of the question on screen, used in statistics; section title pages set it to an empty
     * string.
     */
    public String currentTid = "";
    public int courseId = 0;
    /**
     * PDF flag from the profile. updateDownloadButtons shows the download button only when it is 1
     * and the page index is 0.
     */
    public int pdf = 0;
    /**
     * Repeating timer: each run writes the elapsed time to headerText and re-posts itself 300 ms
     * later through TaskExecutor. It stops only when removed by updateTimerState, onPause or
     * onDestroy, or when a patch takes over run. Any code that posts it must remove pending runs
     * first, or two loops tick at once; loadProfile does that through updateTimerState.
     */
    public final Runnable timerTask = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5388, new Class[0], void.class).isSupported) {
                return;
            }
            // The formatting lives on the exit controller, which reaches the activity only through
            // a WeakReference. If the activity is gone, nothing is written, but the task still
            // re-posts.
            PaperExitController controller = PaperDetailActivity.this.exitController;
            if (!PatchProxy.proxy(new Object[0], controller, PaperExitController.changeQuickRedirect, false, 5511, new Class[0], void.class).isSupported) {
                PaperDetailActivity activity = controller.activityRef.get();
                if (activity != null) {
                    TextView timerView = activity.headerText;
                    if (timerView != null && timerView.getVisibility() == View.VISIBLE) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // The long sum is cast to int before the modulo, which then wraps the
                        // value at 60,000,000 ms. Example: solveTime 60000, startTime 5000 and now
                        // 10000 give 65000.
                        int elapsed = (int) (activity.solveTime + elapsedRealtime - activity.startTime) % 60000000;
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(elapsed)}, controller, PaperExitController.changeQuickRedirect, false, 5518, new Class[]{int.class}, String.class);
                        String timeText;
                        if (result.isSupported) {
                            timeText = (String) result.result;
                        } else {
                            // Only seconds wrap at 60, so minutes can grow past 59. Example:
                            // 3,723,000 ms gives 3723 s, minute 62 and second 3, shown as 62:03.
                            int seconds = elapsed / 1000;
                            int second = seconds % 60;
                            int minute = seconds / 60;
                            // The builder and Formatter are created on first use and then reused
                            // on later ticks of the same controller.
                            if (controller.builder == null) {
                                controller.builder = new StringBuilder();
                            }
                            if (controller.formatter == null) {
                                controller.formatter = new Formatter(controller.builder, Locale.getDefault());
                            }
                            // Formatter appends to the builder, so the builder is emptied first;
                            // without this, each tick would add to the previous text.
                            controller.builder.setLength(0);
                            timeText = controller.formatter.format("%d:%02d", Integer.valueOf(minute), Integer.valueOf(second)).toString();
                            // A single-digit minute gives four characters and gets a leading zero:
                            // 65000 ms formats as 1:05 and is shown as 01:05. Longer results are
                            // left unchanged.
                            if (timeText.length() == 4) {
                                timeText = "0".concat(timeText);
                            }
                        }
                        timerView.setText(timeText);
                    }
                }
            }
            // Re-posted even when the header is hidden or the activity is gone, so hiding the
            // header does not stop the loop.
            TaskExecutor.postDelayed(this, 300);
        }
    };
    public final DialogFactory dialogManager = new DialogFactory();

    /**
     * The download button is shown only for page index 0 of a PDF paper (pdf == 1). Any other
     * combination hides both download buttons and closes the tip popup; the done button is hidden
     * in both branches. Example: with currentIndex 0 and pdf 0, both buttons are hidden.
     */
    public static void updateDownloadButtons(PaperDetailActivity paperDetailActivity, int i, int i2) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, paperDetailActivity, changeQuickRedirect, false, 5349, new Class[]{int.class, int.class}, void.class).isSupported) {
            if (i != 0 || i2 != 1) {
                paperDetailActivity.downloadButton.setVisibility(View.GONE);
                paperDetailActivity.downloadDoneButton.setVisibility(View.GONE);
                paperDetailActivity.dismissTipPopup();
                return;
            }
            paperDetailActivity.downloadButton.setVisibility(View.VISIBLE);
            paperDetailActivity.downloadDoneButton.setVisibility(View.GONE);
            // The one-time tip is not offered while the first-run gesture guide is on screen, nor
            // when the guide view was never found.
            View view = paperDetailActivity.gestureGuide;
            if (view != null && view.getVisibility() == View.GONE) {
                paperDetailActivity.showDownloadTip();
            }
        }
    }

    /**
     * Brings the header in line with lookUp. Answering mode removes any pending timer run and
     * shows the timer text and answer-sheet button. Review mode hides the timer text; the task
     * then stops writing, since it writes only to a visible header. It also asks the adapter to
     * redraw its live pages.
     */
    public final void updateTimerState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5353, new Class[0], void.class).isSupported) {
            if (!this.lookUp) {
                TaskExecutor.remove(this.timerTask);
                this.headerText.setVisibility(View.VISIBLE);
                this.answerSheetButton.setVisibility(View.VISIBLE);
                return;
            }
            this.headerText.setVisibility(View.GONE);
            this.answerSheetButton.setVisibility(View.VISIBLE);
            PaperDetailAdapter paperDetailAdapter = this.adapter;
            if (paperDetailAdapter != null) {
                // Positions whose page views the adapter still holds through its weak references
                // go into staleTags right before notifyDataSetChanged. Pages whose views were
                // already collected are not listed.
                LinkedList<Integer> refreshPositions = paperDetailAdapter.staleTags;
                SparseArray<WeakReference<View>> viewRefs = paperDetailAdapter.pageViews;
                if (!PatchProxy.proxy(new Object[0], paperDetailAdapter, PaperDetailAdapter.changeQuickRedirect, false, 5423, new Class[0], void.class).isSupported) {
                    refreshPositions.clear();
                    int size = viewRefs.size();
                    for (int i = 0; i < size; i++) {
                        WeakReference<View> reference = viewRefs.valueAt(i);
                        if (reference != null && reference.get() != null) {
                            refreshPositions.add(Integer.valueOf(viewRefs.keyAt(i)));
                        }
                    }
                    paperDetailAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Shows the download tip at most once, tracked by the PAPER_DOWNLOAD_TIPS_SHOWED preference,
     * and only while the download button is visible. The popup is placed in a pre-draw callback,
     * when the button has been laid out and its window position and size can be read.
     */
    public final void showDownloadTip() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5350, new Class[0], void.class).isSupported && !PreferenceUtils2.getBoolean(PapersPreference.PAPER_DOWNLOAD_TIPS_SHOWED) && this.downloadButton.getVisibility() == View.VISIBLE) {
            this.downloadButton.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final boolean onPreDraw() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5418, new Class[0], boolean.class);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    PaperDetailActivity activity = PaperDetailActivity.this;
                    // Removed on the first pre-draw, so this listener builds the tip only once.
                    activity.downloadButton.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (!activity.isFinishing()) {
                        // The activity may have started finishing between registering the listener
                        // and the first draw. In that case no popup is created and the preference
                        // stays unset.
                        View inflate = LayoutInflater.from(activity).inflate(2131494140, null);
                        activity.tipPopup = new PopupWindow(inflate, -2, -2);
                        int[] location = new int[2];
                        activity.downloadButton.getLocationInWindow(location);
                        // Both specs are size 0 with mode UNSPECIFIED, which lets the tip measure
                        // at its natural size so its width is known before placement.
                        inflate.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                        // x puts the tip's right edge at the button's centre, shifted right by 18
                        // dp; y is the button's bottom. Example: button at x 900, 96 px wide, tip
                        // 300 px wide, 18 dp = 54 px gives x = 900 - 300 + 48 + 54 = 702.
                        activity.tipPopup.showAtLocation(activity.downloadButton, 0, (location[0] - inflate.getMeasuredWidth()) + (activity.downloadButton.getMeasuredWidth() / 2) + DisplayUtils.dpToPx(18.0F), location[1] + activity.downloadButton.getMeasuredHeight());
                        // Closes the tip after 3 s. If onDestroy has already cleared tipPopup,
                        // dismissTipPopup finds nothing to close.
                        new Handler().postDelayed(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5419, new Class[0], void.class).isSupported) {
                                    return;
                                }
                                PaperDetailActivity.this.dismissTipPopup();
                            }
                        }, 3000L);
                        // The flag is written only after the popup is shown, so a finishing
                        // activity does not use up the one-time tip.
                        PreferenceUtils2.setBoolean(PapersPreference.PAPER_DOWNLOAD_TIPS_SHOWED, true);
                    }
                    // Returning true lets the current draw pass go ahead.
                    return true;
                }
            });
        }
    }

    /**
     * Closes the tip only if it is on screen. The field keeps the popup; only onDestroy clears it.
     */
    public final void dismissTipPopup() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5351, new Class[0], void.class).isSupported) {
            PopupWindow popupWindow = this.tipPopup;
            if (popupWindow != null && popupWindow.isShowing()) {
                this.tipPopup.dismiss();
            }
        }
    }

    /**
     * The one-time hint for the first fill-in question: its blanks are answered by tapping them.
     */
    public final void showFillGuide() {
        com.syronix.design.toast.ToastUtils.showToast("点击题目中的空格即可作答");
    }

    /**
     * The one-time hint for the first multiple-choice question: several options may be chosen.
     */
    public final void showMultiSelectGuide() {
        com.syronix.design.toast.ToastUtils.showToast("本题为多选题，可以选择多个选项");
    }

    /**
     * Sets the footer for the page at currentIndex. Section title pages (TextState) hide the
     * question number and show a start label on page 0 and a continue label elsewhere. Material
     * and single-question pages show the question number plus one and a next label. On the last
     * question they show the submit label instead, or in review mode a dimmed, disabled
     * last-question label. A null page leaves the footer unchanged.
     */
    public final void updateBottomButtons() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5377, new Class[0], void.class).isSupported) {
            BaseState choice = this.dataManager.getChoice(this.currentIndex);
            if (choice != null) {
                if (choice instanceof TextState) {
                    this.numberLayout.setVisibility(View.INVISIBLE);
                    if (this.currentIndex == 0) {
                        this.nextButton.setText("开始作答");
                    } else {
                        this.nextButton.setText("继续作答");
                    }
                    this.currentTid = "";
                    this.nextButton.setAlpha(1.0f);
                    this.nextButton.setEnabled(true);
                } else if (choice instanceof ArrayState) {
                    this.numberLayout.setVisibility(View.VISIBLE);
                    ArrayState arrayState = (ArrayState) choice;
                    // For a material page, the question shown is values[end], one of the
                    // consecutive question numbers the page covers. That question's answerId
                    // becomes currentTid.
                    int i = arrayState.values[arrayState.end];
                    this.currentNumText.setText("" + (i + 1));
                    this.currentTid = this.dataManager.getAnswer(i).answerId;
                    // Last-question test: with 10 answer records, question index 9 is the last, so
                    // the button gets the submit label, or is disabled in review mode.
                    if (i == this.dataManager.answers.length - 1) {
                        if (this.lookUp) {
                            submitLabel = "这是最后一题";
                            this.nextButton.setAlpha(0.3f);
                            this.nextButton.setEnabled(false);
                        } else {
                            submitLabel = "提交";
                            this.nextButton.setAlpha(1.0f);
                            this.nextButton.setEnabled(true);
                        }
                        this.nextButton.setText(submitLabel);
                        return;
                    }
                    this.nextButton.setText("下一题");
                    this.nextButton.setAlpha(1.0f);
                    this.nextButton.setEnabled(true);
                } else {
                    this.numberLayout.setVisibility(View.VISIBLE);
                    int i2 = choice.position;
                    this.currentNumText.setText("" + (i2 + 1));
                    this.currentTid = this.dataManager.getAnswer(i2).answerId;
                    if (i2 == this.dataManager.answers.length - 1) {
                        if (this.lookUp) {
                            submitLabel = "这是最后一题";
                            this.nextButton.setEnabled(false);
                            this.nextButton.setAlpha(0.3f);
                        } else {
                            submitLabel = "提交";
                            this.nextButton.setAlpha(1.0f);
                            this.nextButton.setEnabled(true);
                        }
                        this.nextButton.setText(submitLabel);
                        return;
                    }
                    this.nextButton.setText("下一题");
                    this.nextButton.setAlpha(1.0f);
                    this.nextButton.setEnabled(true);
                }
            }
        }
    }

    /**
     * Treats the page's size value as a kind code: 1 dims and disables favourite, note, analysis
     * and more, while 2 and 3 enable them. The star then follows the record's answerText, which
     * saveUserCollected fills with the favourite id. Empty or 0 means not favourited, and a
     * positive number means favourited. Example: "4521" selects the star; a negative value leaves
     * it as it was.
     */
    public static void updateFavoriteButton(PaperDetailActivity paperDetailActivity) {
        if (!PatchProxy.proxy(new Object[0], paperDetailActivity, changeQuickRedirect, false, 5378, new Class[0], void.class).isSupported) {
            BaseState choice = paperDetailActivity.dataManager.getChoice(paperDetailActivity.currentIndex);
            if (choice != null) {
                int i = choice.size;
                if (i == 1) {
                    paperDetailActivity.favoriteButton.setSelected(false);
                    paperDetailActivity.favoriteButton.setAlpha(0.3f);
                    paperDetailActivity.favoriteButton.setEnabled(false);
                    paperDetailActivity.noteText.setEnabled(false);
                    paperDetailActivity.analysisButton.setEnabled(false);
                    paperDetailActivity.moreButton.setEnabled(false);
                    paperDetailActivity.moreButton.setAlpha(0.3f);
                    paperDetailActivity.analysisButton.setAlpha(0.3f);
                    paperDetailActivity.noteText.setAlpha(0.3f);
                    paperDetailActivity.favoriteButton.setImageResource(2131233334);
                } else if (i == 2 || i == 3) {
                    paperDetailActivity.favoriteButton.setAlpha(1.0f);
                    paperDetailActivity.favoriteButton.setEnabled(true);
                    paperDetailActivity.analysisButton.setEnabled(true);
                    paperDetailActivity.moreButton.setEnabled(true);
                    paperDetailActivity.noteText.setEnabled(true);
                    paperDetailActivity.moreButton.setAlpha(1.0f);
                    paperDetailActivity.analysisButton.setAlpha(1.0f);
                    paperDetailActivity.noteText.setAlpha(1.0f);
                    // The record is looked up by the page's position, so for a material page this
                    // is its first question's record, not values[end].
                    PaperAnswerData.AnswerRecord answer = paperDetailActivity.dataManager.getAnswer(choice.position);
                    if (answer != null) {
                        if (TextUtils.isEmpty(answer.answerText)) {
                            paperDetailActivity.favoriteButton.setSelected(false);
                            paperDetailActivity.favoriteButton.setImageResource(2131233334);
                            return;
                        }
                        int parseInt = NumberParseUtils.parseInt(answer.answerText);
                        if (parseInt == 0) {
                            paperDetailActivity.favoriteButton.setSelected(false);
                            paperDetailActivity.favoriteButton.setImageResource(2131233334);
                        } else if (parseInt > 0) {
                            paperDetailActivity.favoriteButton.setSelected(true);
                            paperDetailActivity.favoriteButton.setImageResource(2131233335);
                        }
                    }
                }
            }
        }
    }

    /**
     * Gives statistics parameters an empty string instead of null.
     */
    public static String getComeFrom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5326, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(comeFrom)) {
            return "";
        }
        return comeFrom;
    }

    /**
     * Maps the current page to a question number: -1 for a missing page or a section title,
     * values[end] for a material page, and position otherwise. Besides returning, it makes the
     * number layout visible for question pages, so calling it changes the footer.
     */
    public final int getCurrentQuestionIndex() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5370, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        BaseState choice = this.dataManager.getChoice(this.currentIndex);
        if (choice == null) {
            return -1;
        }
        if (choice instanceof TextState) {
            return -1;
        }
        if (choice instanceof ArrayState) {
            this.numberLayout.setVisibility(View.VISIBLE);
            ArrayState arrayState = (ArrayState) choice;
            return arrayState.values[arrayState.end];
        }
        this.numberLayout.setVisibility(View.VISIBLE);
        return choice.position;
    }

    /**
     * Only for source 109. It marks the current question's record extra as "1" when the drag
     * layout's shadow is not showing and the question type is non-zero, and "0" otherwise. onClick
     * calls it right after opening the analysis popup; a tid with no record changes nothing.
     */
    public final void updateAnalysisState(PaperFormat.TListItem tListItem) {
        if (!PatchProxy.proxy(new Object[]{tListItem}, this, changeQuickRedirect, false, 5369, new Class[]{PaperFormat.TListItem.class}, void.class).isSupported && this.sourceId == 109) {
            PaperAnswerData.AnswerRecord record = this.dataManager.findAnswer(tListItem.tid);
            if (record != null) {
                if (!this.dragLayout.isShadowShow() && tListItem.qType != 0) {
                    record.extra = "1";
                    return;
                }
                record.extra = "0";
            }
        }
    }

    /**
     * Same as the six-argument createPageIntent with source id 199.
     */
    public static Intent createPageIntent(Context context, String str, int i, boolean z, String str2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, str, new Integer(i), new Byte(z ? (byte) 1 : (byte) 0), str2}, null, changeQuickRedirect, true, 5340, new Class[]{Context.class, String.class, int.class, boolean.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return createPageIntent(context, str, i, z, str2, 199);
    }

    /**
     * Relaunches the page for a new attempt, chosen by type. 1 opens a paper with source 104, 9
     * opens a tiny-course test, and 11 opens format data parsed from str with source 109,
     * difficulty 0 and feFrom 1. Other types go through createHelperIntent with the type as both
     * int arguments, so 13 gets source 111 and the rest 104.
     */
    public final void startPageByType(PaperDetailActivity paperDetailActivity, int i, String str, String str2) {
        // Nothing starts unless PaperEntryHelper.checkJumpInterval(). The page passed in is finished after
        // the new one is started.
        if (!PatchProxy.proxy(new Object[]{paperDetailActivity, new Integer(i), str, str2}, this, changeQuickRedirect, false, 5380, new Class[]{Activity.class, int.class, String.class, String.class}, void.class).isSupported && PaperEntryHelper.checkJumpInterval()) {
            if (i == 1) {
                paperDetailActivity.startActivity(createIntent(paperDetailActivity, str, 104));
            } else if (i == 9) {
                paperDetailActivity.startActivity(createFromTinyCourseTestIntent(paperDetailActivity, str, str2));
            } else if (i == 11) {
                paperDetailActivity.startActivity(createFormatIntent(paperDetailActivity, PaperRequestParams.parse(str), 109, 0, 1, str2));
            } else {
                paperDetailActivity.startActivity(createHelperIntent(paperDetailActivity, str, str2, i, i));
            }
            paperDetailActivity.finish();
        }
    }

    /**
     * Default launch: page index -1, so no page is forced, answering mode, fromKey PLATFORM and
     * source 199.
     */
    public static Intent createIntent(Context context, String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect, true, 5339, new Class[]{Context.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return createPageIntent(context, str, -1, false, "PLATFORM");
    }

    /**
     * Chinese source labels for statistics. 102 and 109 share the same practice label. Codes
     * without a case, such as the default 199, return an empty string.
     */
    public static String getFromTypeName(int i) {
        switch (i) {
            case 102:
            case 109:
                return "同步练习";
            case 103:
                return "专项练习";
            case 104:
                return "试卷";
            case 108:
                return "举一反三";
            case 110:
                return "商城";
            case 111:
                return "错题本";
            case 112:
                return "试卷速练";
            default:
                return "";
        }
    }

    /**
     * The source id is 111 when i2 is 13 and 104 otherwise. i2 is also stored as INPUT_TYPE and
     * str2 as INPUT_FE_COME_FROM, with fromKey TINY_PAPER_FROM.
     */
    public static Intent createHelperIntent(Context context, String str, String str2, int i, int i2) {
        Object[] objArr = {context, str, str2, new Integer(i), new Integer(i2)};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 5338, new Class[]{Context.class, String.class, String.class, int.class, int.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent createPageIntent = createPageIntent(context, str, -1, false, "TINY_PAPER_FROM", i2 == 13 ? 111 : 104);
        createPageIntent.putExtra("INPUT_FE_COME_FROM", str2);
        createPageIntent.putExtra("INPUT_TYPE", i2);
        return createPageIntent;
    }

    /**
     * Like createHelperIntent, but the caller supplies the source id directly in i, and i2 is
     * stored as INPUT_TYPE.
     */
    public static Intent createNoteBookIntent(Context context, String str, int i, int i2, String str2) {
        Object[] objArr = {context, str, new Integer(i), new Integer(i2), str2};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 5337, new Class[]{Context.class, String.class, int.class, int.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent createPageIntent = createPageIntent(context, str, -1, false, "TINY_PAPER_FROM", i);
        createPageIntent.putExtra("INPUT_TYPE", i2);
        createPageIntent.putExtra("INPUT_FE_COME_FROM", str2);
        return createPageIntent;
    }

    /**
     * Format-data launch. onCreate takes examId and type from the PaperRequestParams. With no
     * source extra, sourceId stays 199.
     */
    public static Intent createFormatIntent(Context context, PaperRequestParams paperRequestParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, paperRequestParams}, null, changeQuickRedirect, true, 5327, new Class[]{Context.class, PaperRequestParams.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, PaperDetailActivity.class);
        intent.putExtra("INPUT_FORMAT_DATA", paperRequestParams);
        return intent;
    }

    /**
     * Format-data launch with an explicit source id.
     */
    public static Intent createFormatIntent(Context context, PaperRequestParams paperRequestParams, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, paperRequestParams, new Integer(i)}, null, changeQuickRedirect, true, 5328, new Class[]{Context.class, PaperRequestParams.class, int.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, PaperDetailActivity.class);
        intent.putExtra("INPUT_FORMAT_DATA", paperRequestParams);
        intent.putExtra("INPUT_SOURCE_ID", i);
        return intent;
    }

    /**
     * Paper launch with the given source id, fromKey TINY_PAPER_FROM and a fixed
     * INPUT_FE_COME_FROM value.
     */
    public static Intent createIntent(Context context, String str, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, str, new Integer(i)}, null, changeQuickRedirect, true, 5335, new Class[]{Context.class, String.class, int.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent createPageIntent = createPageIntent(context, str, -1, false, "TINY_PAPER_FROM", i);
        createPageIntent.putExtra("INPUT_FE_COME_FROM", "moren");
        return createPageIntent;
    }

    /**
     * As the three-argument createIntent, but with the caller's come-from value.
     */
    public static Intent createIntent(Context context, String str, int i, String str2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, str, new Integer(i), str2}, null, changeQuickRedirect, true, 5336, new Class[]{Context.class, String.class, int.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent createPageIntent = createPageIntent(context, str, -1, false, "TINY_PAPER_FROM", i);
        createPageIntent.putExtra("INPUT_FE_COME_FROM", str2);
        return createPageIntent;
    }

    /**
     * fromKey SEARCH_RESULT_FROM makes onCreate choose SaveProgressHandler when no format data is
     * given. It also makes onSubmitResult log a completion event on submit.
     */
    public static Intent createFromSearchResultIntent(Context context, String str, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, str, new Integer(i)}, null, changeQuickRedirect, true, 5334, new Class[]{Context.class, String.class, int.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return createPageIntent(context, str, -1, false, "SEARCH_RESULT_FROM", i);
    }

    /**
     * Tiny-course test launch: source 103 and INPUT_TYPE 9. fromKey TINY_COURSETEST_FROM matches
     * none of onCreate's named cases, so the base PaperExitController is used.
     */
    public static Intent createFromTinyCourseTestIntent(Context context, String str, String str2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, str, str2}, null, changeQuickRedirect, true, 5332, new Class[]{Context.class, String.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent createPageIntent = createPageIntent(context, str, -1, false, "TINY_COURSETEST_FROM", 103);
        createPageIntent.putExtra("INPUT_TYPE", 9);
        createPageIntent.putExtra("INPUT_FE_COME_FROM", str2);
        return createPageIntent;
    }

    /**
     * fromKey TINY_COURSE_FROM makes onCreate choose PaperDetailBackHandler when no format data is
     * given; the source is 103.
     */
    public static Intent createFromTinyCourseIntent(Context context, String str, String str2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, str, str2}, null, changeQuickRedirect, true, 5333, new Class[]{Context.class, String.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent createPageIntent = createPageIntent(context, str, -1, false, "TINY_COURSE_FROM", 103);
        createPageIntent.putExtra("INPUT_FE_COME_FROM", str2);
        return createPageIntent;
    }

    /**
     * Opens at a question number through INPUT_SUBJECT_INDEX rather than a page index. The
     * response handler uses it because INPUT_PAGE_INDEX is absent here and defaults to -1. z opens
     * review mode, and i4 becomes the showPage flag.
     */
    public static Intent createSubjectIntent(Context context, String str, int i, boolean z, String str2, int i2, int i3, int i4) {
        Object[] objArr = {context, str, new Integer(i), new Byte(z ? (byte) 1 : (byte) 0), str2, new Integer(i2), new Integer(i3), new Integer(i4)};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 5342, new Class[]{Context.class, String.class, int.class, boolean.class, String.class, int.class, int.class, int.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent a = androidx.documentfile.provider.ExtraIntentBuilder.a(context, PaperDetailActivity.class, "INPUT_EXAM_ID", str);
        a.putExtra("INPUT_SUBJECT_INDEX", i);
        a.putExtra("INPUT_EXAM_IS_LOOKUP", z);
        a.putExtra("INPUT_FROM", str2);
        a.putExtra("INPUT_TYPE", i2);
        a.putExtra("INPUT_SOURCE_ID", i3);
        a.putExtra("INPUT_SHOW_PAGE", i4);
        return a;
    }

    /**
     * Full format-data launch. z (isFromDifficulty) shows the difficulty view and plays the PAG
     * animation in onCreate. i2 becomes the static difficulty sent with the profile request, and
     * i3 becomes feFrom.
     */
    public static Intent createFormatIntent(Context context, PaperRequestParams paperRequestParams, int i, int i2, int i3, String str, boolean z) {
        Object[] objArr = {context, paperRequestParams, new Integer(i), new Integer(i2), new Integer(i3), str, new Byte(z ? (byte) 1 : (byte) 0)};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 5331, new Class[]{Context.class, PaperRequestParams.class, int.class, int.class, int.class, String.class, boolean.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, PaperDetailActivity.class);
        intent.putExtra("INPUT_FORMAT_DATA", paperRequestParams);
        intent.putExtra("INPUT_SOURCE_ID", i);
        intent.putExtra("INPUT_DIFFICULTY", i2);
        intent.putExtra("INPUT_FE_FROM", i3);
        intent.putExtra("INPUT_FE_COME_FROM", str);
        intent.putExtra("INPUT_IS_FROM_DIFFICULTY", z);
        return intent;
    }

    /**
     * Same as the seven-argument createFormatIntent with isFromDifficulty false.
     */
    public static Intent createFormatIntent(Context context, PaperRequestParams paperRequestParams, int i, int i2, int i3, String str) {
        Object[] objArr = {context, paperRequestParams, new Integer(i), new Integer(i2), new Integer(i3), str};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 5329, new Class[]{Context.class, PaperRequestParams.class, int.class, int.class, int.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return createFormatIntent(context, paperRequestParams, i, i2, i3, str, false);
    }

    /**
     * Base of the exam-id launchers. i is the page index to open; a negative value lets the
     * question number or the server's beginIndex decide. z is review mode, str2 the fromKey and i2
     * the source id.
     */
    public static Intent createPageIntent(Context context, String str, int i, boolean z, String str2, int i2) {
        Object[] objArr = {context, str, new Integer(i), new Byte(z ? (byte) 1 : (byte) 0), str2, new Integer(i2)};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 5341, new Class[]{Context.class, String.class, int.class, boolean.class, String.class, int.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent a = androidx.documentfile.provider.ExtraIntentBuilder.a(context, PaperDetailActivity.class, "INPUT_EXAM_ID", str);
        a.putExtra("INPUT_PAGE_INDEX", i);
        a.putExtra("INPUT_EXAM_IS_LOOKUP", z);
        a.putExtra("INPUT_FROM", str2);
        a.putExtra("INPUT_SOURCE_ID", i2);
        return a;
    }

    /**
     * Format-data launch that also sets a question number to open (INPUT_SUBJECT_INDEX), the
     * showPage flag sent with the profile request, and review mode.
     */
    public static Intent createFormatIntent(Context context, PaperRequestParams paperRequestParams, int i, int i2, int i3, String str, int i4, int i5, boolean z) {
        Object[] objArr = {context, paperRequestParams, new Integer(i), new Integer(i2), new Integer(i3), str, new Integer(i4), new Integer(i5), new Byte(z ? (byte) 1 : (byte) 0)};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 5330, new Class[]{Context.class, PaperRequestParams.class, int.class, int.class, int.class, String.class, int.class, int.class, boolean.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent createFormatIntent = createFormatIntent(context, paperRequestParams, i, i2, i3, str, false);
        createFormatIntent.putExtra("INPUT_SUBJECT_INDEX", i4);
        createFormatIntent.putExtra("INPUT_SHOW_PAGE", i5);
        createFormatIntent.putExtra("INPUT_EXAM_IS_LOOKUP", z);
        return createFormatIntent;
    }

    /**
     * Opens the answer-sheet bottom sheet once both the answer records and the user answers have
     * loaded; before that it does nothing. The PatchProxy check targets paperDetailHelper, and the
     * sheet is built only when the profile is non-null.
     */
    public final void goAnswerSheet() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5363, new Class[0], void.class).isSupported) {
            PaperAnswerData paperAnswerData = this.dataManager;
            if (paperAnswerData != null && paperAnswerData.answers != null && paperAnswerData.userAnswers != null) {
                HybridWebView currentWeb = this.adapter.getCurrentWeb(getCurrentQuestionIndex());
                if (currentWeb != null) {
                    // Asks the current question's web page to drop input focus through a script
                    // call before the sheet opens.
                    currentWeb.loadUrl("javascript:window.removeFocus();");
                }
                // Twelve strings form six key/value pairs for the statistics event; total is the
                // number of answer records.
                String[] params = new String[12];
                params[0] = "fromType";
                params[1] = getFromTypeName(this.sourceId);
                params[2] = "pageType";
                params[3] = this.lookUp ? "1" : "0";
                params[4] = "current";
                params[5] = this.currentNumText.getText().toString();
                params[6] = "total";
                params[7] = android.support.v4.media.RouterAndAppendHelper.c(this.dataManager.answers.length, new StringBuilder(), "");
                params[8] = "tid";
                params[9] = this.currentTid;
                params[10] = "comeFrom";
                params[11] = comeFrom;
                StatisticsLogger.logEvent("TEST_PAPER_ANSWER_SHEET_SHOW", params);
                PaperDetailHelper paperDetailHelper = this.detailHelper;
                PaperAnswerData answerData = this.dataManager;
                PaperFormat.Profile profile = answerData.profile;
                List<PaperFormat.UserAnswerListItem> list = answerData.userAnswers;
                int source = this.sourceId;
                String from = this.fromKey;
                PaperAnswerData.AnswerRecord[] answerRecordArr = answerData.answers;
                boolean z = this.lookUp;
                DialogFactory dialogFactory = this.dialogManager;
                if (!PatchProxy.proxy(new Object[]{dialogFactory, this, profile, list, new Integer(source), from, answerRecordArr, new Byte(z ? (byte) 1 : (byte) 0)}, paperDetailHelper, PaperDetailHelper.changeQuickRedirect, false, 5474, new Class[]{DialogFactory.class, Activity.class, PaperFormat.Profile.class, List.class, int.class, String.class, PaperAnswerData.AnswerRecord[].class, boolean.class}, void.class).isSupported && profile != null) {
                    View inflate = LayoutInflater.from(this).inflate(2131494096, null);
                    ((TextView) inflate.findViewById(2131296836)).setText(profile.title);
                    Button button = inflate.findViewById(2131296835);
                    FrameLayout frameLayout = inflate.findViewById(2131296833);
                    AnswerSheetView answerSheetView = inflate.findViewById(2131300120);
                    button.setOnClickListener(new SubmitClickListener(paperDetailHelper, dialogFactory, this, source, z, list));
                    // The submit button is hidden in review mode, and the frame height below
                    // reserves less room then.
                    if (z) {
                        button.setVisibility(View.GONE);
                    } else {
                        button.setVisibility(View.VISIBLE);
                    }
                    View listContainer = inflate.findViewById(2131300076);
                    // Papers with up to 20 questions get half the screen height; longer ones get
                    // the full screen minus 72 dp. The inner frame then subtracts 48 dp in review
                    // mode, or 104 dp with the submit button. Example: a 2000 px screen at 3x
                    // density with 15 questions gives a container of 1000 and a frame of 1000 -
                    // 312 = 688 when answering.
                    if (list.size() <= 20) {
                        int i2 = (int) (DisplayUtils.getScreenMetrics().heightPixels * 0.5);
                        listContainer.getLayoutParams().height = i2;
                        // The frame height is set only when the container is taller than 48 dp.
                        if (i2 - DisplayUtils.dpToPx(48.0F) > 0) {
                            if (z) {
                                frameLayout.getLayoutParams().height = i2 - DisplayUtils.dpToPx(48.0F);
                            } else {
                                frameLayout.getLayoutParams().height = i2 - DisplayUtils.dpToPx(104.0F);
                            }
                        }
                    } else {
                        int i3 = DisplayUtils.getScreenMetrics().heightPixels - DisplayUtils.dpToPx(72.0F);
                        listContainer.getLayoutParams().height = DisplayUtils.getScreenMetrics().heightPixels - DisplayUtils.dpToPx(72.0F);
                        if (i3 - DisplayUtils.dpToPx(48.0F) > 0) {
                            if (z) {
                                frameLayout.getLayoutParams().height = i3 - DisplayUtils.dpToPx(48.0F);
                            } else {
                                frameLayout.getLayoutParams().height = i3 - DisplayUtils.dpToPx(104.0F);
                            }
                        }
                    }
                    // Taps on sheet items go to AnswerSheetClickListener, which gets the answer
                    // records, source, review flag and dialog factory.
                    answerSheetView.setOnAnswerItemClickListener(new AnswerSheetClickListener(answerRecordArr, source, z, dialogFactory, this));
                    answerSheetView.setData(profile, list, z, answerRecordArr);
                    // Skipped while finishing. Otherwise any dialog dialogManager already holds is
                    // dismissed first, so only one dialog from this factory is open.
                    if (!isFinishing()) {
                        dialogFactory.dismissDialog();
                        BottomSheetBuilder createBottomSheet = dialogFactory.createBottomSheet(this);
                        createBottomSheet.contentView = inflate;
                        createBottomSheet.title = "答题卡";
                        createBottomSheet.closeListener = new DialogCloseListener(dialogFactory);
                        createBottomSheet.contentPadding = 0;
                        createBottomSheet.setMargins(0, 0, 0);
                        createBottomSheet.cancelable = true;
                        createBottomSheet.build();
                    }
                }
            }
        }
    }

    /**
     * Header back button: logs the click with the current and total question numbers, then takes
     * the same exit path as the system back key. total is 0 when answers have not loaded.
     */
    public void onLeftButtonClicked(View view) {
        int i = 0;
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5387, new Class[]{View.class}, void.class).isSupported) {
            PaperAnswerData paperAnswerData = this.dataManager;
            if (paperAnswerData != null && paperAnswerData.answers != null) {
                i = paperAnswerData.answers.length;
            }
            TextView numberText = this.currentNumText;
            String[] params = new String[12];
            params[0] = "fromType";
            params[1] = getFromTypeName(this.sourceId);
            params[2] = "pageType ";
            params[3] = this.lookUp ? "1" : "0";
            params[4] = "currentNum ";
            params[5] = numberText == null ? "" : numberText.getText().toString();
            params[6] = "totalNum";
            params[7] = androidx.collection.ValueSuffixText.b(i, "");
            params[8] = "tid";
            params[9] = this.currentTid;
            params[10] = "comeFrom";
            params[11] = comeFrom;
            StatisticsLogger.logEvent("TEST_PAPER_TOP_BACK_BUTTON_CLICK", params);
            onBackPressed();
        }
    }

    /**
     * Setup runs in PatchProxy-guarded stages: read extras and bind views, then show the first-run
     * gesture guide, then create the helpers and perhaps play the difficulty animation, then bind
     * the bottom bar. Each stage can be patched on its own, and a skipped stage leaves its fields
     * unset.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 5343, new Class[]{Bundle.class}, void.class).isSupported) {
            super.onCreate(bundle);
            setContentView(2131493021);
            setSwapBackEnabled(false);
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5348, new Class[0], void.class).isSupported) {
                Intent intent = getIntent();
                this.examId = intent.getStringExtra("INPUT_EXAM_ID");
                this.pageIndex = intent.getIntExtra("INPUT_PAGE_INDEX", -1);
                this.subjectIndex = intent.getIntExtra("INPUT_SUBJECT_INDEX", -1);
                this.lookUp = intent.getBooleanExtra("INPUT_EXAM_IS_LOOKUP", false);
                this.fromKey = intent.getStringExtra("INPUT_FROM");
                this.type = intent.getIntExtra("INPUT_TYPE", 1);
                this.sourceId = intent.getIntExtra("INPUT_SOURCE_ID", 199);
                difficulty = intent.getIntExtra("INPUT_DIFFICULTY", 0);
                feFrom = intent.getIntExtra("INPUT_FE_FROM", -1);
                showPage = intent.getIntExtra("INPUT_SHOW_PAGE", 0);
                comeFrom = intent.getStringExtra("INPUT_FE_COME_FROM");
                this.isFromDifficulty = intent.getBooleanExtra("INPUT_IS_FROM_DIFFICULTY", false);
                // Later code compares and concatenates comeFrom, so a missing extra becomes an
                // empty string.
                if (comeFrom == null) {
                    comeFrom = "";
                }
                // Source 104 overrides whatever INPUT_FROM said, and an empty or missing fromKey
                // becomes PLATFORM. fromKey is therefore non-null for the equals calls in the
                // controller choice below.
                if (this.sourceId == 104) {
                    this.fromKey = "TINY_PAPER_FROM";
                }
                if (TextUtils.isEmpty(this.fromKey)) {
                    this.fromKey = "PLATFORM";
                }
                PaperRequestParams requestParams = (PaperRequestParams) intent.getSerializableExtra("INPUT_FORMAT_DATA");
                this.formatData = requestParams;
                String str = this.fromKey;
                // With format data, types 2 and 11 use PaperSubmitHandler2, 3 uses
                // PaperSubmitHandler with the TID and SID extras, and 4 uses PaperDetailPresenter
                // with the paper id. Other types, or no format data, fall back on fromKey.
                // TINY_COURSE_FROM gives PaperDetailBackHandler, SEARCH_RESULT_FROM gives
                // SaveProgressHandler, and anything else gives the base PaperExitController.
                // Example: type 1 from search results gives SaveProgressHandler.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{this, requestParams, str}, null, PaperDetailPatchHolder.changeQuickRedirect, true, 5529, new Class[]{PaperDetailActivity.class, PaperRequestParams.class, String.class}, PaperExitController.class);
                PaperExitController controller;
                createController:
                {
                    if (result.isSupported) {
                        controller = (PaperExitController) result.result;
                    } else {
                        if (requestParams != null) {
                            int paramsType = requestParams.type;
                            if (paramsType == 2) {
                                controller = new PaperSubmitHandler2(this, requestParams);
                                break createController;
                            }
                            if (paramsType == 3) {
                                PaperSubmitHandler paperSubmitHandler = new PaperSubmitHandler(this);
                                paperSubmitHandler.testId = requestParams.extras.get("TID");
                                paperSubmitHandler.examId = requestParams.extras.get("SID");
                                controller = paperSubmitHandler;
                                break createController;
                            }
                            if (paramsType == 4) {
                                PaperDetailPresenter paperDetailPresenter = new PaperDetailPresenter(this);
                                paperDetailPresenter.paperId = requestParams.id;
                                controller = paperDetailPresenter;
                                break createController;
                            }
                            if (paramsType == 11) {
                                controller = new PaperSubmitHandler2(this, requestParams);
                                break createController;
                            }
                        }
                        controller = !str.equals("TINY_COURSE_FROM")
                                ? !str.equals("SEARCH_RESULT_FROM") ? new PaperExitController(this) : new SaveProgressHandler(this)
                                : new PaperDetailBackHandler(this);
                    }
                }
                this.exitController = controller;
                PaperRequestParams requestParams2 = this.formatData;
                // Format data takes precedence over the exam id and type extras.
                if (requestParams2 != null) {
                    this.examId = requestParams2.id;
                    this.type = requestParams2.type;
                }
                String str2 = this.examId;
                // Without an exam id the activity finishes and no data or views are set up here,
                // but the later stages of onCreate still run.
                if (str2 == null) {
                    finish();
                } else {
                    int paperType = this.type;
                    PaperDetailActivityHolder holder = new PaperDetailActivityHolder(this);
                    // The data object gets the paper id, the paper type (stored in its
                    // currentIndex field), empty page and answer containers, and a
                    // PaperDetailActivityHolder built from this activity.
                    PaperAnswerData answerData = new PaperAnswerData();
                    answerData.logger = Logger2.forTag("PaperDetailDataManager");
                    answerData.answers = null;
                    answerData.activity = this;
                    answerData.paperId = str2;
                    answerData.listItems = new SparseArray<>();
                    answerData.dataHolders = new SparseArray<>();
                    answerData.choiceIndexes = new SparseArray<>();
                    answerData.choices = new ArrayList<>();
                    answerData.currentIndex = paperType;
                    answerData.controller = holder;
                    this.dataManager = answerData;
                    // The exit controller holds this same data object, so both see the records the
                    // response handler fills in later.
                    this.exitController.answerSheet = answerData;
                    this.viewPager = findViewById(2131300104);
                    ViewUtils.setupViewPager(this.viewPager);
                    this.viewPager.setOnPageChangeListener(new PaperPageChangeListener(this));
                    this.viewPager.setOnTouchListener(new PaperDetailSwipeListener(this));
                    // Keeps one page alive on each side of the current one. Pages further away may
                    // be destroyed, and the adapter's pageViews holds page views only through weak
                    // references.
                    this.viewPager.setOffscreenPageLimit(1);
                    View mainView = findViewById(2131301611);
                    PaperDetailProfileClickListener stateListener = new PaperDetailProfileClickListener(this);
                    this.stateView = new ListStateView(this, mainView, stateListener);
                    this.downloadButton = findViewById(2131296438);
                    this.downloadDoneButton = findViewById(2131296439);
                    this.downloadButton.setOnClickListener(this);
                    this.titleBackButton = findViewById(2131301677);
                    this.headerText = findViewById(2131296698);
                    ImageView imageView = findViewById(2131296436);
                    this.answerSheetButton = imageView;
                    imageView.setOnClickListener(this);
                    ImageView imageView2 = findViewById(2131296442);
                    this.knowledgeButton = imageView2;
                    imageView2.setOnClickListener(this);
                    this.knowledgeButton.setVisibility(View.GONE);
                    ImageView imageView3 = findViewById(2131296435);
                    this.favoriteButton = imageView3;
                    imageView3.setOnClickListener(this);
                    findViewById(2131296696).setOnClickListener(this);
                    // Starts the profile request. Its response handler uses views bound after this
                    // line, such as the next button, number texts, note, analysis and more
                    // buttons, so they must be bound by the time it runs.
                    loadProfile();
                    // The grade comes from the paper home preference; a negative value falls back
                    // to GradeUtils.getPaperGrade().
                    int e = PreferenceUtils2.getInt(PapersPreference.PAPER_HOME_GRADE_ID);
                    this.grade = e;
                    if (e < 0) {
                        this.grade = GradeUtils.getPaperGrade();
                    }
                    this.footerLayout = findViewById(2131299939);
                    TextView textView = findViewById(2131296441);
                    this.nextButton = textView;
                    textView.setOnClickListener(new PaperDetailNextClickListener(this));
                    this.currentNumText = findViewById(2131296443);
                    this.totalNumText = findViewById(2131296445);
                    this.numberLayout = findViewById(2131296444);
                    ImageView imageView4 = findViewById(2131296440);
                    this.moreButton = imageView4;
                    imageView4.setOnClickListener(this);
                    TextView textView2 = findViewById(2131296697);
                    this.analysisButton = textView2;
                    textView2.setOnClickListener(this);
                    this.noteText = findViewById(2131296437);
                    this.pagContainer = findViewById(2131300080);
                    // The PAG view is created in code and stretched over its container;
                    // loadAnimation later plays into it for difficulty launches.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    SecurePAGImageView securePAGImageView = new SecurePAGImageView(this);
                    this.pagImageView = securePAGImageView;
                    this.pagContainer.addView(securePAGImageView, layoutParams);
                    this.pagHintView = findViewById(2131300081);
                    View findViewById = findViewById(2131300073);
                    this.difficultyView = findViewById;
                    // The difficulty view is shown only for launches that came from difficulty
                    // selection.
                    if (this.isFromDifficulty) {
                        findViewById.setVisibility(View.VISIBLE);
                    } else {
                        findViewById.setVisibility(View.GONE);
                    }
                    this.dragLayout = findViewById(2131300074);
                    this.answerSheetButton.setImageDrawable(ContextCompat.getDrawable(this, 2131233157));
                    this.titleBackButton.setImageDrawable(ContextCompat.getDrawable(this, 2131233142));
                    this.moreButton.setImageDrawable(ContextCompat.getDrawable(this, 2131233154));
                    this.downloadButton.setImageDrawable(ContextCompat.getDrawable(this, 2131233146));
                    this.knowledgeButton.setImageDrawable(ContextCompat.getDrawable(this, 2131233173));
                }
            }
            // Cleared on every create, including when the exam id was missing and finish() was
            // already called.
            destroyed = false;
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5366, new Class[0], void.class).isSupported) {
                this.gestureGuide = findViewById(2131300089);
                PapersPreference papersPreference = PapersPreference.PAPER_GESTURE_GUIDE;
                // The gesture guide is shown only while its preference is false. The flag is set
                // as soon as the guide is shown, so it appears once even if the user never
                // dismisses it.
                if (!PreferenceUtils2.getBoolean(papersPreference)) {
                    // A listener that does nothing makes the guide consume taps instead of passing
                    // them to the views beneath it.
                    this.gestureGuide.setOnClickListener(new NoOpClickListener());
                    TextView textView3 = findViewById(2131300435);
                    this.gestureGuide.setVisibility(View.VISIBLE);
                    PreferenceUtils2.setBoolean(papersPreference, true);
                    if (textView3 != null) {
                        textView3.setOnClickListener(new ViewHideClickListener(this));
                    } else {
                        // Without its close text the guide has no close control, so it is hidden
                        // at once; the preference is already set.
                        this.gestureGuide.setVisibility(View.GONE);
                    }
                }
            }
            this.detailHelper = new PaperDetailHelper();
            this.downloadHelper = new PaperDownloadHelper();
            // The PAG animation is loaded only for difficulty launches, and
            // PaperDetailAnimFinishListener is passed in to receive its finish.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5347, new Class[0], void.class).isSupported && this.isFromDifficulty) {
                this.detailHelper.loadAnimation(this.pagImageView, this.pagHintView, this, new PaperDetailAnimFinishListener(this));
            }
            // bottomLayout is looked up here, and a BottomBarLayoutListener is attached to a
            // separate view for its layout changes.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5346, new Class[0], void.class).isSupported) {
                this.bottomLayout = findViewById(2131296797);
                findViewById(2131300732).addOnLayoutChangeListener(new BottomBarLayoutListener(this));
            }
        }
    }

    /**
     * Shows a tip view and makes it clickable; onClick hides it when tapped.
     */
    public final void showTipView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5365, new Class[0], void.class).isSupported) {
            return;
        }
        View view = findViewById(2131296695);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(this);
    }

    /**
     * Shows the hint view; its click listener was attached in onCreate, and onClick hides it.
     */
    public final void showHintView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5364, new Class[0], void.class).isSupported) {
            return;
        }
        findViewById(2131296696).setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the paper profile and rebuilds all page data from the response. The page index is
     * reset and the loading view shown first. A null response shows the empty view and leaves the
     * earlier data in place.
     */
    public final void loadProfile() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5354, new Class[0], void.class).isSupported) {
            return;
        }
        this.currentIndex = 0;
        this.stateView.showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
        NetRequest.request(this, PaperFormat.Input.buildInput(this.type, this.examId, 0, 0, 0, "", difficulty, showPage == 1 ? 1 : 0), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onResponse(Object obj) {
                if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 5390, new Class[]{Object.class}, void.class).isSupported) {
                    PaperFormat paperFormat = (PaperFormat) obj;
                    if (!PatchProxy.proxy(new Object[]{paperFormat}, this, changeQuickRedirect, false, 5389, new Class[]{PaperFormat.class}, void.class).isSupported) {
                        PaperDetailActivity activity = PaperDetailActivity.this;
                        if (paperFormat == null) {
                            activity.stateView.showView(ListStateSwitcher.StateViewType.EMPTY_VIEW);
                            return;
                        }
                        // Called before the timer is posted further down. In answering mode it
                        // removes any queued timer run, so that post starts a single loop.
                        activity.updateTimerState();
                        PaperFormat.Profile profile = paperFormat.profile;
                        activity.courseId = profile.courseId;
                        activity.quitItems = profile.quitItems;
                        // Timing restarts at load; the server's solveTime, set below, supplies the
                        // time already spent.
                        activity.startTime = SystemClock.elapsedRealtime();
                        PaperAnswerData answerData = activity.dataManager;
                        PaperFormat.Profile newProfile = paperFormat.profile;
                        // Rebuilds the page list from the profile's sections in order.
                        // questionPosition numbers the questions across all sections, so page
                        // positions and material values index into the answer records.
                        if (!PatchProxy.proxy(new Object[]{newProfile}, answerData, PaperAnswerData.changeQuickRedirect, false, 5454, new Class[]{PaperFormat.Profile.class}, void.class).isSupported) {
                            answerData.profile = newProfile;
                            answerData.listItems.clear();
                            answerData.dataHolders.clear();
                            answerData.choiceIndexes.clear();
                            ArrayList choices = answerData.choices;
                            if (!PatchProxy.proxy(new Object[0], answerData, PaperAnswerData.changeQuickRedirect, false, 5456, new Class[0], void.class).isSupported) {
                                choices.clear();
                                PaperFormat.Profile currentProfile = answerData.profile;
                                if (currentProfile != null) {
                                    List<PaperFormat.Profile.TTypeItem> tType = currentProfile.tType;
                                    if (tType != null) {
                                        int size = tType.size();
                                        // running index of questions across all sections
                                        int questionPosition = 0;
                                        // Example: a named section with count 2 and info [{subTnum
                                        // 3, materialIdx 0}, {subTnum 0}] adds a title page, then
                                        // a material page with values [0,1,2] and start 0, then a
                                        // single page with position 3. questionPosition ends at 4.
                                        for (int typeIndex = 0; typeIndex < size; typeIndex++) {
                                            PaperFormat.Profile.TTypeItem item = answerData.profile.tType.get(typeIndex);
                                            // A section gets a title page only if it has a name;
                                            // an unnamed section adds question pages only.
                                            if (!TextUtils.isEmpty(item.name)) {
                                                TextState titleState = new TextState(1);
                                                titleState.name = item.name;
                                                titleState.value = item.desc;
                                                choices.add(titleState);
                                            }
                                            // A section whose count is 0 or less adds no question
                                            // pages.
                                            if (item.count > 0) {
                                                List<PaperFormat.Profile.TTypeItem.InfoItem> info = item.info;
                                                if (info != null && !info.isEmpty()) {
                                                    // QA and debug builds throw when the info list size
                                                    // disagrees with count; other builds go on to read
                                                    // count entries from info.
                                                    if (BaseApplication.isQaOrDebug() && item.info.size() != item.count) {
                                                        throw new RuntimeException("material size is not match with the desc count");
                                                    }
                                                    for (int infoIndex = 0; infoIndex < item.count; infoIndex++) {
                                                        PaperFormat.Profile.TTypeItem.InfoItem infoItem = item.info.get(infoIndex);
                                                        int subTnum;
                                                        // A null info entry counts as having no
                                                        // sub-questions and becomes a single-question page.
                                                        // The && short-circuit keeps its materialIdx from
                                                        // being read.
                                                        if (infoItem != null) {
                                                            subTnum = infoItem.subTnum;
                                                        } else {
                                                            subTnum = 0;
                                                        }
                                                        // A material page needs at least one sub-question
                                                        // and a non-negative material index. It takes the
                                                        // next subTnum question numbers, with position set
                                                        // to the first and start to the material index.
                                                        if (subTnum >= 1 && infoItem.materialIdx >= 0) {
                                                            ArrayState materialState = new ArrayState();
                                                            int[] positions = new int[subTnum];
                                                            for (int k = 0; k < subTnum; k++) {
                                                                positions[k] = questionPosition;
                                                                questionPosition++;
                                                            }
                                                            materialState.values = positions;
                                                            materialState.position = positions[0];
                                                            materialState.start = infoItem.materialIdx;
                                                            choices.add(materialState);
                                                        } else {
                                                            BaseState questionState = new BaseState();
                                                            questionState.position = questionPosition;
                                                            choices.add(questionState);
                                                            questionPosition++;
                                                        }
                                                    }
                                                } else {
                                                    // Without info entries, each counted question gets
                                                    // its own single-question page.
                                                    for (int k = 0; k < item.count; k++) {
                                                        BaseState questionState = new BaseState();
                                                        questionState.position = questionPosition;
                                                        choices.add(questionState);
                                                        questionPosition++;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        PaperAnswerData lVar = activity.dataManager;
                        lVar.materials = paperFormat.materials;
                        List<PaperFormat.UserAnswerListItem> list = paperFormat.userAnswerList;
                        if (!PatchProxy.proxy(new Object[]{list}, lVar, PaperAnswerData.changeQuickRedirect, false, 5458, new Class[]{List.class}, void.class).isSupported) {
                            lVar.userAnswers = list;
                            // A null list leaves the answer records and userAnswerMap as they
                            // were.
                            if (list != null) {
                                lVar.userAnswerMap = new HashMap<>();
                                int size = list.size();
                                // The number of records equals the number of user answers, which
                                // becomes the total shown in the footer and used for the
                                // last-question test.
                                lVar.answers = new PaperAnswerData.AnswerRecord[size];
                                for (int i3 = 0; i3 < size; i3++) {
                                    PaperFormat.UserAnswerListItem userAnswerListItem = list.get(i3);
                                    // userAnswerMap maps each tid to its list item; with duplicate
                                    // tids the later item wins.
                                    lVar.userAnswerMap.put(userAnswerListItem.tid, userAnswerListItem);
                                    int index = userAnswerListItem.index;
                                    // Records are placed by each item's index field, not by list
                                    // order. An item whose index is not below the list size is
                                    // dropped, and slots no item claims stay null.
                                    if (index < size) {
                                        String favorId = android.support.v4.media.RouterAndAppendHelper.c(userAnswerListItem.favorId, new StringBuilder(), "");
                                        lVar.answers[index] = new PaperAnswerData.AnswerRecord(userAnswerListItem.tid, userAnswerListItem.myChoice, "", String.valueOf(userAnswerListItem.judge), userAnswerListItem.during, 0, favorId);
                                        PaperAnswerData.AnswerRecord record = lVar.answers[userAnswerListItem.index];
                                        String ext = userAnswerListItem.ext;
                                        // pointId comes from the ext JSON's pointId key. Empty
                                        // ext, a missing key or unparsable JSON all give an empty
                                        // string.
                                        PatchProxyResult result = PatchProxy.proxy(new Object[]{ext}, lVar, PaperAnswerData.changeQuickRedirect, false, 5459, new Class[]{String.class}, String.class);
                                        String pointId;
                                        if (result.isSupported) {
                                            pointId = (String) result.result;
                                        } else if (!TextUtils.isEmpty(ext)) {
                                            try {
                                                pointId = new JSONObject(ext).optString("pointId", "");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                pointId = "";
                                            }
                                        } else {
                                            pointId = "";
                                        }
                                        record.pointId = pointId;
                                    }
                                }
                            }
                        }
                        // The server's solveTime is in seconds: 45 becomes 45000 ms.
                        activity.solveTime = paperFormat.solveTime * 1000;
                        activity.pdf = paperFormat.profile.pdf;
                        PaperAnswerData adapterData = activity.dataManager;
                        // A new adapter is built on each successful load. It is told through
                        // preferences whether the first multi-select and fill-in hints have
                        // already been shown.
                        PaperDetailAdapter paperDetailAdapter = new PaperDetailAdapter();
                        paperDetailAdapter.logger = Logger2.forTag("PaperDetailAdapter");
                        paperDetailAdapter.webViews = new SparseArray<>();
                        paperDetailAdapter.pageViews = new SparseArray<>();
                        paperDetailAdapter.staleTags = new LinkedList<>();
                        paperDetailAdapter.activity = activity;
                        paperDetailAdapter.paperStore = adapterData;
                        paperDetailAdapter.firstMultiSelectShown = PreferenceUtils2.getBoolean(PapersPreference.PAPER_DETAIL_FIRST_MULTI_SELECT_SHOWED);
                        paperDetailAdapter.firstFillShown = PreferenceUtils2.getBoolean(PapersPreference.PAPER_DETAIL_FIRST_FILL_SHOWED);
                        activity.adapter = paperDetailAdapter;
                        activity.viewPager.setAdapter(paperDetailAdapter);
                        // currentIndex is 0 at this point, so the download button depends only on
                        // the pdf flag.
                        PaperDetailActivity.updateDownloadButtons(activity, activity.currentIndex, activity.pdf);
                        // Starting page precedence: an explicit page index, then an explicit
                        // question number, then the server's beginIndex. If all are negative the
                        // pager stays on page 0. Example: page -1, subject -1 and beginIndex 5
                        // open the page holding question 5.
                        int page = activity.pageIndex;
                        if (page >= 0) {
                            activity.setCurrentPage(page, false);
                        } else {
                            int subject = activity.subjectIndex;
                            if (subject >= 0) {
                                activity.orientSubject(subject);
                            } else {
                                int beginIndex = paperFormat.beginIndex;
                                if (beginIndex >= 0) {
                                    activity.orientSubject(beginIndex);
                                }
                            }
                        }
                        activity.stateView.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
                        // The timer is posted only in answering mode.
                        if (!activity.lookUp) {
                            TaskExecutor.post(activity.timerTask);
                        }
                        // Footer state is refreshed after navigation so it matches the starting
                        // page. The total reads as a slash and the record count, for example /20.
                        PaperDetailActivity.updateFavoriteButton(activity);
                        activity.totalNumText.setText("/" + activity.dataManager.answers.length);
                        activity.updateBottomButtons();
                        // The first-question statistic is sent only when currentIndex is 0;
                        // currentNum is taken from the footer text just updated.
                        if (activity.currentIndex == 0) {
                            TextView numberText = activity.currentNumText;
                            String currentNum = numberText == null ? "" : numberText.getText().toString();
                            PaperAnswerData totalData = activity.dataManager;
                            String totalNum;
                            if (totalData == null || totalData.answers == null) {
                                totalNum = "";
                            } else {
                                totalNum = android.support.v4.media.RouterAndAppendHelper.c(activity.dataManager.answers.length, new StringBuilder(), "");
                            }
                            StatisticsLogger.logEvent("TEST_PAPER_ANYONE_TID_SHOW", "fromType", PaperDetailActivity.getFromTypeName(activity.sourceId), "pageType", activity.lookUp ? "1" : "0", "tid", activity.currentTid, "comeFrom", PaperDetailActivity.comeFrom, "currentNum", currentNum, "totalNum", totalNum);
                        }
                        activity.feedBackTypes = paperFormat.profile.feedBackTypes;
                        // Statistics layout: types 2 and 11 report a fixed practice label and a
                        // source of 3 when feFrom is 1, otherwise 2. Other types report the
                        // fromType label for sourceId.
                        int i5 = activity.type;
                        if (i5 != 2 && i5 != 11) {
                            String[] strArr = new String[10];
                            strArr[0] = "fromType";
                            strArr[1] = PaperDetailActivity.getFromTypeName(activity.sourceId);
                            strArr[2] = "examId";
                            strArr[3] = activity.examId;
                            strArr[4] = "gradeId";
                            strArr[5] = String.valueOf(activity.grade);
                            strArr[6] = "subjectId";
                            strArr[7] = android.support.v4.media.RouterAndAppendHelper.c(paperFormat.profile.courseId, new StringBuilder(), "");
                            strArr[8] = "comeFrom";
                            strArr[9] = PaperDetailActivity.comeFrom;
                            StatisticsLogger.logEvent("PAPER_ANSWER_PAGE", strArr);
                        } else {
                            String[] strArr = new String[12];
                            strArr[0] = "examId";
                            strArr[1] = activity.examId;
                            strArr[2] = "gradeId";
                            strArr[3] = String.valueOf(activity.grade);
                            strArr[4] = "subjectId";
                            strArr[5] = android.support.v4.media.RouterAndAppendHelper.c(paperFormat.profile.courseId, new StringBuilder(), "");
                            strArr[6] = "source";
                            strArr[7] = PaperDetailActivity.feFrom == 1 ? "3" : "2";
                            strArr[8] = "fromType";
                            strArr[9] = "同步练习";
                            strArr[10] = "comeFrom";
                            strArr[11] = PaperDetailActivity.comeFrom;
                            StatisticsLogger.logEvent("PAPER_ANSWER_PAGE", strArr);
                        }
                    }
                }
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onErrorResponse(NetException netException) {
                if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 5391, new Class[]{NetException.class}, void.class).isSupported) {
                    return;
                }
                // Error code 20001 shows the empty view; any other error, including a null
                // exception, shows the error view.
                if (netException != null && netException.getErrorCode().code == 20001) {
                    PaperDetailActivity.this.stateView.showView(ListStateSwitcher.StateViewType.EMPTY_VIEW);
                    return;
                }
                PaperDetailActivity.this.stateView.showView(ListStateSwitcher.StateViewType.ERROR_VIEW);
            }
        });
    }

    /**
     * Dispatches header and footer clicks by view id. The favourite, answer sheet, download and
     * analysis branches also log statistics events.
     */
    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5367, new Class[]{View.class}, void.class).isSupported) {
            switch (view.getId()) {
                case 2131296435:
                    // The favourite toggle runs only after the login check passes. The collect
                    // statistic below is logged at tap time, whether or not the callback runs.
                    BaseActivity.checkLogin(this, new LoginCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void call() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5394, new Class[0], void.class).isSupported) {
                                PaperDetailActivity activity = PaperDetailActivity.this;
                                if (!PatchProxy.proxy(new Object[0], activity, PaperDetailActivity.changeQuickRedirect, false, 5374, new Class[0], void.class).isSupported) {
                                    BaseState choice = activity.dataManager.getChoice(activity.currentIndex);
                                    if (choice != null) {
                                        PaperAnswerData.AnswerRecord record = activity.dataManager.getAnswer(choice.position);
                                        if (record != null) {
                                            // Selected means favourited, so the favourite is
                                            // removed by the id kept in answerText. Otherwise it
                                            // is added by the question's answerId, with a JSON
                                            // body holding an empty choice and isRight 0. In both
                                            // cases the button is disabled before the request is
                                            // sent, so it cannot start another while disabled.
                                            if (activity.favoriteButton.isSelected()) {
                                                activity.favoriteButton.setEnabled(false);
                                                String[] params = new String[6];
                                                params[0] = "from";
                                                params[1] = android.support.v4.media.RouterAndAppendHelper.c(activity.sourceId, new StringBuilder(), "");
                                                params[2] = "grade";
                                                params[3] = android.support.v4.media.RouterAndAppendHelper.c(activity.grade, new StringBuilder(), "");
                                                params[4] = "isCancel";
                                                params[5] = "1";
                                                StatisticsLogger.logEvent("NOTEBOOK_ADD_CANCEL_CLICK", params);
                                                NetRequest.request(activity, FavoriteDel.Input.buildInput(record.answerText), new FavoriteDelSuccessListener(activity, record), new CollectErrorListener(activity));
                                                return;
                                            }
                                            activity.favoriteButton.setEnabled(false);
                                            String[] params = new String[6];
                                            params[0] = "from";
                                            params[1] = android.support.v4.media.RouterAndAppendHelper.c(activity.sourceId, new StringBuilder(), "");
                                            params[2] = "grade";
                                            params[3] = android.support.v4.media.RouterAndAppendHelper.c(activity.grade, new StringBuilder(), "");
                                            params[4] = "isCancel";
                                            params[5] = "0";
                                            StatisticsLogger.logEvent("NOTEBOOK_ADD_CANCEL_CLICK", params);
                                            JSONObject object = new JSONObject();
                                            try {
                                                object.put("choice", "");
                                                object.put("isRight", "0");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            NetRequest.request(activity, FavoriteAdd.Input.buildInput(record.answerId, "", "0", String.valueOf(activity.sourceId), object.toString(), "", "", "", "", "", "", "", "", "", "", ""), new CollectSuccessListener(activity, record), new CollectErrorListener(activity));
                                        }
                                    }
                                }
                            }
                        }
                    });
                    StatisticsLogger.logEvent("TEST_PAPER_COLLECT_CLICK", "fromType", getFromTypeName(this.sourceId), "pageType", this.lookUp ? "1" : "0", "tid", this.currentTid, "comeFrom", comeFrom);
                    return;
                case 2131296436:
                    StatisticsLogger.logEvent("TEST_PAPER_ANSWER_SHEET_CLICK", "fromType", getFromTypeName(this.sourceId), "pageType", this.lookUp ? "1" : "0", "tid", this.currentTid, "comeFrom", comeFrom);
                    goAnswerSheet();
                    return;
                case 2131296438:
                    StatisticsLogger.logEvent("PAPER_DOWNLOAD_BUTTON_CLICK", "grade", String.valueOf(this.grade), "subject", PaperAnimUtil.getSubjectName(this.courseId));
                    // Download needs a logged-in user; otherwise login is started and this tap
                    // requests no download.
                    if (LoginManager.getInstance().isLogin()) {
                        this.downloadHelper.download(this, 1, this.examId, PaperAnimUtil.getSubjectName(this.courseId));
                        return;
                    }
                    LoginManager.getInstance().login(this);
                    return;
                // More button: a bottom slide dialog with one feedback item and a cancel text,
                // handled by FeedbackDialogListener. It uses a fresh DialogFactory, not
                // dialogManager.
                case 2131296440: {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5371, new Class[0], void.class).isSupported) {
                        break;
                    }
                    DialogFactory dialogFactory = new DialogFactory();
                    ArrayList arrayList = new ArrayList<>();
                    arrayList.add(new QuestionFeedbackItem());
                    SlideBottomDialogBuilder builder = dialogFactory.createSlideBottomDialog(this);
                    builder.cancelText = "取消";
                    builder.items = arrayList;
                    builder.callback = new FeedbackDialogListener(this, dialogFactory);
                    builder.show();
                    return;
                }
                // The knowledge button acts only for type 2 launches whose format extras carry a
                // non-empty POINT_ID; otherwise the tap does nothing. onCreate hides this button.
                case 2131296442:
                    if (this.type == 2) {
                        PaperRequestParams requestParams = this.formatData;
                        if (requestParams != null) {
                            String pointId = requestParams.extras.get("POINT_ID");
                            if (!TextUtils.isEmpty(pointId)) {
                                StatisticsLogger.logEvent("EXERCISE_CLICK_DETAIL");
                                startActivity(KnowledgeDetailActivity.createIntent(this, pointId, "FROM_POINT_PRACTICE", ""));
                                return;
                            }
                        }
                    }
                    break;
                // The tip and hint views hide themselves when tapped.
                case 2131296695:
                    view.setVisibility(View.GONE);
                    return;
                case 2131296696:
                    view.setVisibility(View.GONE);
                    return;
                case 2131296697:
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5368, new Class[0], void.class).isSupported) {
                        break;
                    }
                    // In review mode the analysis button scrolls the current question's web page
                    // to its analysis through a script call and logs nothing.
                    if (this.lookUp) {
                        PaperDetailAdapter paperDetailAdapter = this.adapter;
                        if (paperDetailAdapter == null) {
                            break;
                        }
                        HybridWebView currentWeb = paperDetailAdapter.getCurrentWeb(getCurrentQuestionIndex());
                        if (currentWeb != null) {
                            currentWeb.loadUrl("javascript:window.moveAnalysis();");
                            return;
                        }
                        break;
                    }
                    // Answering mode drops clicks within 500 ms of the last accepted one; taps at
                    // 1000 ms and 1300 ms count only once. The popup toggles: it opens with the
                    // question's analysis when closed and the text is non-empty, and it closes
                    // when open.
                    if (this.detailHelper != null && System.currentTimeMillis() - this.lastClickTime > 500L) {
                        this.lastClickTime = System.currentTimeMillis();
                        int currentQuestionIndex = getCurrentQuestionIndex();
                        if (currentQuestionIndex == -1) {
                            break;
                        }
                        PaperFormat.TListItem listItem = this.dataManager.getListItem(currentQuestionIndex);
                        if (listItem == null) {
                            break;
                        }
                        if (this.dragLayout.isClosed()) {
                            if (!TextUtils.isEmpty(listItem.analyze)) {
                                this.dragLayout.showPop(this, listItem.analyze, this.sourceId, this.currentTid, comeFrom, new ItemDismissListener(this, listItem));
                                updateAnalysisState(listItem);
                            }
                        } else {
                            this.dragLayout.dismissPop();
                        }
                        // Logged for any accepted click that reached a question, whether the popup
                        // opened, closed or stayed shut because the analysis was empty.
                        StatisticsLogger.logEvent("TEST_PAPER_ANALYSIS_CLICK", "fromType", getFromTypeName(this.sourceId), "pageType ", this.lookUp ? "1" : "0", "tid", this.currentTid, "comeFrom", comeFrom);
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Pauses the current web page unless finishing, then in answering mode banks the elapsed time
     * and stops the timer. Example: solveTime 60000, startTime 1000 and now 31000 give a new
     * solveTime of 90000.
     */
    @Override
    public final void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5356, new Class[0], void.class).isSupported) {
            super.onPause();
            PaperDetailAdapter paperDetailAdapter = this.adapter;
            if (paperDetailAdapter != null && !PatchProxy.proxy(new Object[0], paperDetailAdapter, PaperDetailAdapter.changeQuickRedirect, false, 5429, new Class[0], void.class).isSupported) {
                HybridWebView webViewAt = paperDetailAdapter.getWebViewAt(paperDetailAdapter.currentPosition);
                if (!paperDetailAdapter.activity.isFinishing()) {
                    paperDetailAdapter.notifyPagePause(webViewAt);
                }
            }
            if (!this.lookUp) {
                long time = this.solveTime;
                this.solveTime = SystemClock.elapsedRealtime() + time - this.startTime;
                TaskExecutor.remove(this.timerTask);
            }
        }
    }

    @Override
    public final void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5357, new Class[0], void.class).isSupported) {
            super.onResume();
            PaperDetailAdapter paperDetailAdapter = this.adapter;
            if (paperDetailAdapter != null && !PatchProxy.proxy(new Object[0], paperDetailAdapter, PaperDetailAdapter.changeQuickRedirect, false, 5428, new Class[0], void.class).isSupported) {
                paperDetailAdapter.notifyPageResume(paperDetailAdapter.getWebViewAt(paperDetailAdapter.currentPosition));
            }
            // Restarting the clock at resume keeps the time spent paused out of the total.
            if (!this.lookUp) {
                this.startTime = SystemClock.elapsedRealtime();
                TaskExecutor.post(this.timerTask);
            }
            // When the controller's retryCount has reached 3, it is reset to 0. If the user is
            // also logged in, the paper is submitted through onSubmitResult(-1).
            if (this.exitController.retryCount == 3) {
                if (LoginManager.getInstance().isLogin()) {
                    this.exitController.retryCount = 0;
                    onSubmitResult(-1);
                    return;
                }
                this.exitController.retryCount = 0;
            }
        }
    }

    /**
     * Clearing tipPopup makes the delayed 3 s dismiss find nothing, and removing the timer task
     * stops its loop.
     */
    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5355, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        destroyed = true;
        PopupWindow popupWindow = this.tipPopup;
        if (popupWindow != null) {
            popupWindow.dismiss();
            this.tipPopup = null;
        }
        TaskExecutor.remove(this.timerTask);
    }

    /**
     * Sets review mode and updates the header and pages through updateTimerState. Switching back
     * to answering does not post the timer here.
     */
    public final void setLookUp(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5382, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        this.lookUp = z;
        updateTimerState();
    }

    /**
     * The index is capped at getChoiceCount(), and ViewPager keeps it within its adapter's range;
     * z animates the move. The footer is refreshed right after.
     */
    public final void setCurrentPage(int i, boolean z) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5359, new Class[]{int.class, boolean.class}, void.class).isSupported) {
            return;
        }
        int min = Math.min(this.dataManager.getChoiceCount(), i);
        this.viewPager.setCurrentItem(min, z);
        updateBottomButtons();
    }

    /**
     * Jumps to question number i. It finds the page holding i and selects it, then selects i's
     * slot in a material page's inner pager. Example: with pages [title, material [0,1,2], single
     * 3], i=2 gives page 1, slot 2; i=3 gives page 2, slot 0; i=7 matches nothing and gives page
     * 0, slot 0.
     */
    public final void orientSubject(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 5360, new Class[]{int.class}, void.class).isSupported) {
            PaperAnswerData answerData = this.dataManager;
            ArrayList choices = answerData.choices;
            Integer zero = 0;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, answerData, PaperAnswerData.changeQuickRedirect, false, 5455, new Class[]{int.class}, Pair.class);
            Pair subjectPage;
            // first: page in the pager, second: question inside a material page
            findPage:
            {
                if (result.isSupported) {
                    subjectPage = (Pair) result.result;
                } else {
                    if (choices != null) {
                        int size = choices.size();
                        for (int index = 0; index < size; index++) {
                            BaseState choice = (BaseState) choices.get(index);
                            int kind = choice.size;
                            // Kind 2 is a single-question page matched on position; kind 3 is a
                            // material page matched on its values.
                            if (kind == 2 && choice.position == i) {
                                subjectPage = new Pair<>(index, zero);
                                break findPage;
                            }
                            if (kind == 3) {
                                int[] values = ((ArrayState) choice).values;
                                if (values != null) {
                                    int length = values.length;
                                    for (int k = 0; k < length; k++) {
                                        if (values[k] == i) {
                                            subjectPage = new Pair<>(index, k);
                                            break findPage;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The fallback when nothing matches, including when the page list is null.
                    subjectPage = new Pair<>(zero, zero);
                }
            }
            setCurrentPage((Integer) subjectPage.first, false);
            ViewPager pager = this.viewPager;
            if (pager != null && pager.getAdapter() != null) {
                final Pair page = subjectPage;
                // Posted to the pager's message queue instead of run at once, after setCurrentPage
                // has selected the page. The inner pager is found inside that page's weakly held
                // view; if the view is gone, the slot is not set.
                this.viewPager.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5392, new Class[0], void.class).isSupported) {
                            PaperDetailAdapter paperDetailAdapter = (PaperDetailAdapter) PaperDetailActivity.this.viewPager.getAdapter();
                            int first = (Integer) page.first;
                            int second = (Integer) page.second;
                            if (!PatchProxy.proxy(new Object[]{new Integer(first), new Integer(second)}, paperDetailAdapter, PaperDetailAdapter.changeQuickRedirect, false, 5421, new Class[]{int.class, int.class}, void.class).isSupported) {
                                WeakReference<View> reference = paperDetailAdapter.pageViews.get(first);
                                if (reference != null) {
                                    View view = reference.get();
                                    if (view != null) {
                                        ViewPager subPager = view.findViewById(2131300175);
                                        if (subPager != null) {
                                            subPager.setCurrentItem(second, false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * In answering mode, the exit controller shows a confirmation dialog when the profile supplied
     * quit items with a motto. Without them, or without a controller, the page closes with
     * RESULT_OK.
     */
    @Override
    public final void onBackPressed() {
        boolean z = false;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5383, new Class[0], void.class).isSupported) {
            // In review mode, back is consumed only when the controller holds a resultId and the
            // activity is still reachable. In that case the result page opens if
            // DralaTorBaseActivity.isDestroyed is set. Otherwise the page closes with
            // RESULT_OK.
            if (this.lookUp) {
                PaperExitController paperExitController = this.exitController;
                PatchProxyResult result = PatchProxy.proxy(new Object[0], paperExitController, PaperExitController.changeQuickRedirect, false, 5515, new Class[0], boolean.class);
                if (result.isSupported) {
                    z = (Boolean) result.result;
                } else {
                    PaperDetailActivity activity = paperExitController.activityRef.get();
                    if (activity != null && !TextUtils.isEmpty(paperExitController.resultUrl)) {
                        if (DralaTorBaseActivity.isDestroyed) {
                            paperExitController.startDralaTor(activity, true);
                        }
                        z = true;
                    }
                }
                if (z) {
                    return;
                }
                setResult(-1);
                super.onBackPressed();
                return;
            }
            if (this.exitController != null) {
                PaperFormat.Profile.QuitItems items = this.quitItems;
                if (items != null && items.motto != null) {
                    // The last dialog argument tells whether any answer record has a non-empty
                    // choice. Example: three records with only the second holding "A" give true;
                    // no records gives false.
                    PaperAnswerData paperAnswerData = this.dataManager;
                    if (paperAnswerData != null) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], paperAnswerData, PaperAnswerData.changeQuickRedirect, false, 5465, new Class[0], boolean.class);
                        if (result.isSupported) {
                            z = (Boolean) result.result;
                        } else {
                            PaperAnswerData.AnswerRecord[] answers = paperAnswerData.answers;
                            if (answers != null && answers.length != 0) {
                                for (int i = 0; i < paperAnswerData.answers.length; i++) {
                                    if (!TextUtils.isEmpty(paperAnswerData.answers[i].choice)) {
                                        z = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Type 1 papers pass true as the fifth dialog argument; all other types pass
                    // false.
                    if (this.type == 1) {
                        PaperExitController paperExitController2 = this.exitController;
                        PaperFormat.Profile.QuitItems quitItems2 = this.quitItems;
                        PaperFormat.Profile.QuitItems.Motto motto = quitItems2.motto;
                        paperExitController2.showExitConfirmDialog(motto.text, motto.user, quitItems2.section, feFrom, true, z);
                        return;
                    }
                    PaperExitController paperExitController3 = this.exitController;
                    PaperFormat.Profile.QuitItems quitItems3 = this.quitItems;
                    PaperFormat.Profile.QuitItems.Motto motto2 = quitItems3.motto;
                    paperExitController3.showExitConfirmDialog(motto2.text, motto2.user, quitItems3.section, feFrom, false, z);
                    return;
                }
            }
            setResult(-1);
            super.onBackPressed();
        }
    }

    /**
     * Handles a question number or a submit request coming back from another page. The controller
     * is told first. A non-negative value then jumps to that question, -1 submits the paper, and
     * other negatives do nothing more.
     */
    public final void onSubmitResult(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 5381, new Class[]{int.class}, void.class).isSupported) {
            PaperExitController paperExitController = this.exitController;
            if (paperExitController != null) {
                paperExitController.onPageSelected(i);
            }
            if (i >= 0) {
                orientSubject(i);
                return;
            }
            if (i == -1) {
                if (TextUtils.equals(this.fromKey, "SEARCH_RESULT_FROM")) {
                    // Answering time for search-result launches. Example: startTime 10000, now
                    // 70000 and solveTime 30000 give an a_time of 90000 ms.
                    long answerTime = SystemClock.elapsedRealtime() - this.startTime + this.solveTime;
                    String[] params = new String[10];
                    params[0] = "fromType";
                    params[1] = this.fromKey;
                    params[2] = "completed";
                    params[3] = "true";
                    params[4] = "a_time";
                    params[5] = String.valueOf(answerTime);
                    params[6] = "gradeId";
                    params[7] = String.valueOf(this.grade);
                    params[8] = "examId";
                    params[9] = this.examId;
                    StatisticsLogger.logEvent("TEST_PAPER_DETAIL_SUBMIT", params);
                }
                // Type 11 papers submit through PaperSubmitHandler2 with showResultDirectly set. Any
                // other controller type for a type 11 paper submits nothing here.
                if (this.type == 11) {
                    PaperExitController controller = this.exitController;
                    if (controller instanceof PaperSubmitHandler2) {
                        PaperSubmitHandler2 submitHandler = (PaperSubmitHandler2) controller;
                        if (!PatchProxy.proxy(new Object[]{new Byte((byte) 1), new Byte((byte) 0), new Byte((byte) 1)}, submitHandler, PaperSubmitHandler2.changeQuickRedirect, false, 5640, new Class[]{boolean.class, boolean.class, boolean.class}, void.class).isSupported) {
                            submitHandler.showResultDirectly = true;
                            submitHandler.submitPaper(true);
                        }
                    }
                } else {
                    this.exitController.submitPaper(true);
                }
            }
        }
    }

    /**
     * Request 1 with RESULT_OK jumps or submits according to SUBJECT_PAGE, 0 when missing; a null
     * intent does nothing. Request 3 with RESULT_OK closes the page. Any other request, including
     * request 1 with another result, goes to the exit controller.
     */
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, 5379, new Class[]{int.class, int.class, Intent.class}, void.class).isSupported) {
            super.onActivityResult(i, i2, intent);
            if (i == 1 && i2 == -1) {
                if (intent != null) {
                    onSubmitResult(intent.getIntExtra("SUBJECT_PAGE", 0));
                }
            } else if (i == 2) {
                // Request 2 without SUBJECT_PAGE, or with no intent, closes the page.
                if (intent == null || !intent.hasExtra("SUBJECT_PAGE")) {
                    finish();
                    return;
                }
                // A redo relaunches by paper type through startPageByType. If its jump check
                // refuses, nothing starts and this page stays as it is, without switching to
                // review.
                if (intent.hasExtra("INPUT_RE_DO")) {
                    boolean booleanExtra = intent.getBooleanExtra("INPUT_RE_DO", false);
                    int intExtra = intent.getIntExtra("INPUT_PAPER_TYPE", 1);
                    String stringExtra = intent.getStringExtra("INPUT_EXAM_ID");
                    String stringExtra2 = intent.getStringExtra("INPUT_FE_COME_FROM");
                    if (booleanExtra) {
                        startPageByType(this, intExtra, stringExtra, stringExtra2);
                        return;
                    }
                }
                // Review mode is set before the jump, so the footer that setCurrentPage draws
                // already uses review labels.
                setLookUp(true);
                orientSubject(intent.getIntExtra("SUBJECT_PAGE", 0));
            } else if (i != 3 || i2 != -1) {
                this.exitController.handleActivityResult(i, i2, intent);
            } else {
                finish();
            }
        }
    }

    /**
     * Advances one step. On a material page, the inner pager moves to its next slot if there is
     * one; otherwise the outer pager moves to the next page, and on the last page the answer sheet
     * opens. Example: with inner slots 0 to 2, slot 1 moves to 2, and slot 2 advances the outer
     * page.
     */
    public final void nextPage() {
        boolean swiped = false;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5358, new Class[0], void.class).isSupported) {
            BaseState choice = this.dataManager.getChoice(this.currentIndex);
            if (choice != null) {
                ViewPager pager = this.viewPager;
                if (pager != null && pager.getAdapter() != null) {
                    int kind = choice.size;
                    // Title pages (kind 1) and single-question pages (kind 2) skip the inner-pager
                    // step.
                    if (kind != 2 && kind != 1) {
                        PaperDetailAdapter paperDetailAdapter = (PaperDetailAdapter) this.viewPager.getAdapter();
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], paperDetailAdapter, PaperDetailAdapter.changeQuickRedirect, false, 5425, new Class[0], boolean.class);
                        if (result.isSupported) {
                            swiped = (Boolean) result.result;
                        } else {
                            // The inner pager is looked up in the current page's weakly held view;
                            // if the view or pager is gone, the outer pager advances instead.
                            WeakReference<View> reference = paperDetailAdapter.pageViews.get(paperDetailAdapter.currentPosition);
                            if (reference != null) {
                                View view = reference.get();
                                if (view != null) {
                                    ViewPager subPager = view.findViewById(2131300175);
                                    if (subPager != null) {
                                        PagerAdapter subAdapter = subPager.getAdapter();
                                        int currentItem = subPager.getCurrentItem();
                                        if (subAdapter != null && currentItem < subAdapter.getCount() - 1) {
                                            subPager.setCurrentItem(currentItem + 1);
                                            swiped = true;
                                        }
                                    }
                                }
                            }
                        }
                        if (swiped) {
                            return;
                        }
                    }
                    // Last-page test: with 8 pages, currentIndex 7 opens the answer sheet instead
                    // of moving.
                    if (this.currentIndex < this.dataManager.getChoiceCount() - 1) {
                        setCurrentPage(this.currentIndex + 1, true);
                        return;
                    }
                    goAnswerSheet();
                }
            }
        }
    }

    /**
     * Records a favourite change. Each non-null record whose answerId equals str gets order set to
     * collectState and answerText set to the favourite id, which updateFavoriteButton then reads.
     * Nothing happens before the answers load or for an empty id.
     */
    public final void saveUserCollected(String str, int collectState, String favoriteId) {
        if (!PatchProxy.proxy(new Object[]{str, new Integer(collectState), favoriteId}, this, changeQuickRedirect, false, 5385, new Class[]{String.class, int.class, String.class}, void.class).isSupported) {
            PaperAnswerData lVar = this.dataManager;
            if (!PatchProxy.proxy(new Object[]{str, new Integer(collectState), favoriteId}, lVar, PaperAnswerData.changeQuickRedirect, false, 5468, new Class[]{String.class, int.class, String.class}, void.class).isSupported && lVar.answers != null && !TextUtils.isEmpty(str)) {
                for (int i2 = 0; i2 < lVar.answers.length; i2++) {
                    PaperAnswerData.AnswerRecord record = lVar.answers[i2];
                    if (record != null && record.answerId.equals(str)) {
                        PaperAnswerData.AnswerRecord target = lVar.answers[i2];
                        target.order = collectState;
                        target.answerText = favoriteId;
                    }
                }
            }
        }
    }
}
