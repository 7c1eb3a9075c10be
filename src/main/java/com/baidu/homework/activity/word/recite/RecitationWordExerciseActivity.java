package com.baidu.homework.activity.word.recite;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialog2.DialogFactory;
import app.display2.DisplayUtils;
import app.stat2.StatisticsLogger;
import com.baidu.android.db.model.UserReciteWordsModel;
import com.baidu.android.db.model.WordsBookModel;
import com.baidu.android.db.table.WordsBookTable;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.word.PronounceView;
import com.baidu.homework.common.model.WordReciteAccountModel;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.google.android.exoplayer2.IntentUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;
import stats.LoginManager;
import ui.ConfirmDialogBuilder;
import ui.PopupHolder;
import ui.RecitationModeClickListener;
import ui.PopupItemClickListener;
import ui.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own gesture, touch and click listener: touches on the scroll layout go to
 * gestureDetector, which calls back onScroll and the other gesture methods below, and the remember
 * and next buttons both land in onClick.
 */
public class RecitationWordExerciseActivity extends CompatTitleActivity implements GestureDetector.OnGestureListener, View.OnTouchListener, View.OnClickListener {
    /**
     * Most methods first hand their arguments to PatchProxy.proxy with this field and a method
     * number; when the returned result reports isSupported, that result is returned and the body
     * is skipped. Several blocks inside methods are guarded the same way, with the block running
     * only when the proxy is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Entry point for the non-recite exercise; it differs from createModeIntent only in passing
     * false for INPUT_IS_RECITE_MODE, the key initParams reads to set isReciteMode.
     */
    public static Intent createIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14889, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return IntentUtils.b(context, RecitationWordExerciseActivity.class, "INPUT_IS_RECITE_MODE", false);
    }

    /**
     * Entry point for recite mode: passes true for INPUT_IS_RECITE_MODE, which makes WordLoadTask
     * pick words through WordReciteUtils and the selected book, and also turns on the options menu
     * and the first and planned recite times.
     */
    public static Intent createModeIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14890, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return IntentUtils.b(context, RecitationWordExerciseActivity.class, "INPUT_IS_RECITE_MODE", true);
    }

    /**
     * First button of the title bar's right button array, set in initTitle; initParams hides it
     * when the exercise is not in recite mode, so initTitle must run first.
     */
    public ImageButton rightButton;
    /**
     * Built again on each right-button click in recite mode and dismissed in onDestroy if it
     * exists.
     */
    public PopupHolder optionsMenu;
    public WordReciteModeDialogView modeDialogView;

    /**
     * The options menu's callback: item 0 opens the level picker, item 1 toggles the word alarm
     * (RecitationModeClickListener does both for this activity).
     */
    public final class ExerciseActivityHolder implements PopupHolder.PopupCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final RecitationWordExerciseActivity activity = RecitationWordExerciseActivity.this;

        @Override
        public void onClickItem(int index) {
            // Passes this holder and the chosen index to a new RecitationModeClickListener and
            // fires it right away with a null view.
            new RecitationModeClickListener(this, index).onClick(null);
        }
    }

    /**
     * Static bridge that lets code outside this class reach the private onRightButtonClicked.
     */
    public static void forwardRightButtonClick(RecitationWordExerciseActivity recitationWordExerciseActivity, View view) {
        recitationWordExerciseActivity.onRightButtonClicked(view);
    }

    /**
     * Acts only in recite mode: builds a two-item popup menu below the clicked view, whose second
     * label shows the current reminder state, and routes item clicks to ExerciseActivityHolder.
     */
    private void onRightButtonClicked(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14893, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isReciteMode) {
            optionsMenu = new PopupHolder();
            boolean isReminded = WordReciteUtils.isRemindEnabled();
            PopupHolder popupHolder = optionsMenu;
            // The second label is chosen from isRemindEnabled at the moment the menu is opened, so
            // each opening shows the current reminder state.
            String[] reminderWay = new String[]{getString(2131822565), getString(isReminded ? 2131822562 : 2131822564)};
            // An icon id of 0 means no left drawable, so neither item shows an icon.
            int[] reminderIcon = {0, 0};
            PopupHolder.PopupCallback callback = new ExerciseActivityHolder();
            // When this proxied call is not supported, the popup is built and shown right here:
            // the window is only inflated while popupHolder has no popupWindow yet.
            if (!PatchProxy.proxy(new Object[]{this, v, reminderWay, reminderIcon, callback}, popupHolder, PopupHolder.changeQuickRedirect, false, 19613, new Class[]{Activity.class, View.class, String[].class, int[].class, PopupHolder.PopupCallback.class}, Void.TYPE).isSupported) {
                if (popupHolder.popupWindow == null) {
                    LayoutInflater inflater = LayoutInflater.from(this);
                    ViewGroup menuLayout = (LinearLayout) inflater.inflate(2131493274, null);
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // The popup is 34% of the screen width, and the dividers use the same width;
                    // on a 1080 px wide screen 1080 * 0.34 = 367.2, so 367 px.
                    int popupWidth = (int) (metrics.widthPixels * 0.34F);
                    for (int i = 0; i < 2; i++) {
                        View itemView = inflater.inflate(2131493248, null);
                        TextView itemText = itemView.findViewById(2131300605);
                        itemText.setText(reminderWay[i]);
                        itemText.setCompoundDrawablesWithIntrinsicBounds(reminderIcon[i], 0, 0, 0);
                        // Each item's listener carries its index i together with the shared
                        // callback, the same index that ExerciseActivityHolder.onClickItem
                        // receives.
                        itemView.setOnClickListener(new PopupItemClickListener(callback, i));
                        if (!PatchProxy.proxy(new Object[]{itemView, i, 2}, popupHolder, PopupHolder.changeQuickRedirect, false, 19614, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported
                                && i >= 0) {
                            // first, last and middle items use different backgrounds
                            if (i == 0) {
                                itemView.setBackgroundResource(2131231606);
                            } else if (i == 1) {
                                itemView.setBackgroundResource(2131231604);
                            } else {
                                itemView.setBackgroundResource(2131231605);
                            }
                        }
                        menuLayout.addView(itemView);
                        // A divider is added only after the first item, so it sits between the two
                        // entries; it is 2 px high.
                        if (i >= 0 && i < 1) {
                            View divider = new View(this);
                            divider.setBackgroundResource(2131099894);
                            divider.setLayoutParams(new LinearLayout.LayoutParams(popupWidth, 2));
                            menuLayout.addView(divider);
                        }
                    }
                    // A height of -2 is WRAP_CONTENT, so the popup is as tall as its two items and
                    // the divider.
                    popupHolder.popupWindow = new PopupWindow(menuLayout, popupWidth, -2, false);
                    // A background drawable combined with outside-touchable and focusable lets a
                    // touch outside the popup or the back key close it.
                    popupHolder.popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupHolder.popupWindow.setOutsideTouchable(true);
                    popupHolder.popupWindow.setFocusable(true);
                }
                // Skips showing the popup while the activity is finishing, since its window may
                // already be going away.
                if (!isFinishing()) {
                    // Drops the popup 9 dp below the anchor view with no horizontal offset.
                    popupHolder.popupWindow.showAsDropDown(v, 0, DisplayUtils.dpToPx(9.0F));
                }
            }
        }
    }

    /**
     * Number of 1 px lines that RememberWordTask draws across the card for its sweep effect, and
     * also the divisor for their spacing.
     */
    private static final int PART_COUNT = 40;

    /**
     * Length in milliseconds of the fade, slide and turn that moves the front card out in
     * showNextCard.
     */
    private static final int FADE_TIME = 400;

    /**
     * Length in milliseconds of the HeightAnimation that RememberWordTask starts.
     */
    private static final int FLIP_TIME = 500;

    /**
     * Created in initParams with this activity as its listener and fed only from onTouch.
     */
    public GestureDetector gestureDetector;

    /**
     * Input lock for card transitions: onScroll and the next button do nothing while it is set.
     * Within this class it is cleared by ReviewRecordTask.onPostExecute for any word but the last,
     * and by RememberWordTask when it fails or is cancelled.
     */
    public boolean isAnimating;

    /**
     * True between onStop and onStart; deferEndWhileStopped reads it to decide whether a
     * card-removal callback runs now or later.
     */
    public boolean isStopped;

    /**
     * End callback held back while the activity was stopped; onStart replays it once with
     * pendingEndAnimator and then clears both fields.
     */
    private Animator.AnimatorListener pendingEndListener;

    private Animator pendingEndAnimator;

    /**
     * A single player shared by every card's PronounceView, so only one pronunciation sounds at a
     * time; onDestroy releases it.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Set to true before each ReviewRecordTask; both halves of that task read it to decide whether
     * the word's mastery degree is raised.
     */
    public boolean shouldAdvanceMastery;

    /**
     * Read from the intent in initParams; it chooses where words come from, whether first and
     * planned recite times are written, whether the menu button shows and which result intent
     * opens at the end.
     */
    public boolean isReciteMode;

    /**
     * At most one task of each kind is tracked; each start cancels the earlier task held in the
     * field, and onDestroy cancels whatever is left.
     */
    public WordLoadTask wordLoadTask;

    public ReviewRecordTask reviewRecordTask;

    public RememberWordTask rememberWordTask;

    public LinearLayout statsPanel;

    public LinearLayout actionPanel;

    public LinearLayout progressPanel;

    public TextView emptyText;

    public FrameLayout contentLayout;

    public FrameLayout cardStack;

    public LinearLayout footerPanel;

    public DialogFactory dialogHelper = new DialogFactory();

    /**
     * Cards are built from this list by index; it is replaced in WordLoadTask.onPostExecute and
     * cleared in onDestroy.
     */
    public final ArrayList<WordsBookModel> words = new ArrayList<WordsBookModel>();

    /**
     * One record per loaded word at the same index, filled in WordLoadTask.doInBackground; the
     * save tasks update entries in place by index.
     */
    public final ArrayList<UserReciteWordsModel> records = new ArrayList<UserReciteWordsModel>();

    /**
     * One entry per loaded word, FALSE at load and set TRUE once RememberWordTask succeeds; a TRUE
     * entry greys out the card and disables the remember button.
     */
    public final ArrayList<Boolean> masteredFlags = new ArrayList<Boolean>();

    /**
     * Spellings whose mastery was already raised by ReviewRecordTask in this session; being in
     * this list stops a second raise for the same spelling, even at a different index.
     */
    public final ArrayList<String> masteredSpells = new ArrayList<String>();

    public TextView indexText;

    public TextView totalText;

    public ImageView rememberedIcon;

    public TextView rememberText;

    public Button nextButton;

    /**
     * Card for the previous word during a right swipe: it is added on top of the stack, kept
     * invisible, and handed to ShowCardRunnable through a post.
     */
    public View incomingCard;

    /**
     * Zero-based index of the word on the front card; updateProgressText shows it plus one.
     */
    public int currentIndex;

    /**
     * Size of the loaded list; the index wordCount - 1 marks the last word, which both
     * showNextCard and ReviewRecordTask check for.
     */
    public int wordCount;

    /**
     * Set when a remember click is accepted, so repeated taps are ignored; cleared when
     * RememberWordTask fails or is cancelled.
     */
    public boolean hasShownHint;

    /**
     * Current account, loaded in initParams; an isFirstUsed of 0 makes the first remember click
     * show an explanation dialog before anything is saved.
     */
    public WordReciteAccountModel accountModel;

    /**
     * Keeps ReviewRecordTask from starting while another save is running; its onPostExecute clears
     * it for every word except the last.
     */
    public boolean isTaskRunning;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14891, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(2131494598);
        setTitleText(getString(2131822555));
        initTitle();
        setSwapBackEnabled(false);
        initParams();
        initViews();
        loadWordData();
    }

    private void initTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14892, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Registers a single icon as the title bar's right button array and keeps its first
        // button; the null check covers a bar that returns none.
        rightButton = getTitleBar().setRightArrayButton(new int[]{2131233154}).getFirstButton();
        if (rightButton != null) {
            rightButton.setOnClickListener(new ExerciseClickListener(this));
        }
    }

    /**
     * Sets up the gesture detector, the shared media player, the account and the mode; a missing
     * INPUT_IS_RECITE_MODE extra means the non-recite mode.
     */
    private void initParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14897, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        gestureDetector = new GestureDetector(this, this);
        mediaPlayer = new MediaPlayer();
        accountModel = WordReciteUtils.getCurrentAccount();
        dialogHelper.showToastForNetworkError = false;
        if(getIntent()!=null){
            isReciteMode = getIntent().getBooleanExtra("INPUT_IS_RECITE_MODE", false);
            // Outside recite mode the menu button is hidden; this relies on initTitle having set
            // rightButton.
            if(!isReciteMode)rightButton.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the views; only scroll_layout receives touch handling, so swipes count only over that
     * area, and both tv_remember and btn_next report to onClick.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14899, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        contentLayout = findViewById(R.id.content_layout);
        cardStack = findViewById(R.id.card_stack);
        rememberText = findViewById(R.id.tv_remember);
        rememberedIcon = findViewById(R.id.recite_hint_icon);
        statsPanel = findViewById(R.id.stats_panel);
        actionPanel = findViewById(R.id.action_panel);
        progressPanel = findViewById(R.id.progress_panel);
        emptyText = findViewById(R.id.tv_empty);
        footerPanel = findViewById(R.id.footer_panel);
        indexText = findViewById(R.id.index_text);
        totalText = findViewById(R.id.total_text);
        rememberText.setOnClickListener(this);
        LinearLayout scrollLayout = findViewById(R.id.scroll_layout);
        scrollLayout.setOnTouchListener(this);
        nextButton = findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
    }

    /**
     * Shows a waiting dialog that WordLoadTask.onPostExecute dismisses, and cancels any earlier
     * load task before starting a new one.
     */
    private void loadWordData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14898, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dialogHelper.showWaitingDialog(this, getString(2131822548));
        if (wordLoadTask != null) wordLoadTask.cancel(true);
        wordLoadTask = new WordLoadTask();
        wordLoadTask.execute();
    }

    /**
     * Returning true here lets onTouch consume the down event, so the view keeps getting the move
     * events that drive onScroll.
     */
    @Override
    public final boolean onDown(MotionEvent e) {
        return true;
    }

    /**
     * Flings are consumed but do nothing; card navigation happens only in onScroll.
     */
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    /**
     * distanceX is the previous X minus the current X for one move step, so it is positive while
     * the finger moves left. A step of more than 10 px leftward, with the finger left of where it
     * went down, shows the next card; for example, moving from x=300 to x=285 gives 15 and
     * advances. The mirror case brings back the previous card. The isAnimating check allows one
     * transition per gesture, and the method returns true in every case.
     */
    @Override
    public final boolean onScroll(MotionEvent downEvent, MotionEvent currentEvent, float distanceX, float distanceY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{downEvent, currentEvent, distanceX, distanceY}, this, changeQuickRedirect, false, 14903, new Class[]{MotionEvent.class, MotionEvent.class, float.class, float.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if ((currentEvent.getX() < downEvent.getX()) && (distanceX > 0)
                && (distanceX > 10)) {
            if (!isAnimating) {
                showNextCard(true);
                return true;
            }
        } else if ((currentEvent.getX() > downEvent.getX()) && (distanceX < 0)
                && (-distanceX > 10)) {
            // swipe right: bring back the previous card
            if (!isAnimating && !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14906, new Class[0], Void.TYPE).isSupported) {
                // At the first word there is nothing to go back to; otherwise the index moves back
                // and the previous word's card goes on top of the stack, hidden until
                // ShowCardRunnable runs.
                if (currentIndex > 0) {
                    isAnimating = true;
                    currentIndex -= 1;
                    incomingCard = createWordCard(currentIndex);
                    cardStack.addView(incomingCard);
                    incomingCard.setVisibility(View.INVISIBLE);
                    ShowCardRunnable action = new ShowCardRunnable(this);
                    // post runs ShowCardRunnable on a later pass of the UI thread, after the
                    // hidden card has been added to the stack.
                    incomingCard.post(action);
                }
            }
            return true;
        }
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    /**
     * Builds an unattached card view for the word at index: it fills the stack width minus 30 dp
     * on each side and is 55% of the screen high, so a 1920 px tall screen gives a 1056 px card.
     * The view is tagged with its index and greyed out when masteredFlags marks the word.
     */
    public final View createWordCard(final int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 14901, new Class[]{Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        final View word_card = View.inflate(this, 2131494599, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        TextView spell_text = word_card.findViewById(R.id.word_spell_text);
        final LinearLayout en_panel = word_card.findViewById(R.id.word_en_panel);
        TextView en_text = word_card.findViewById(R.id.word_en_text);
        final PronounceView en_pronounce = word_card.findViewById(R.id.word_pronounce_en);
        LinearLayout us_panel = word_card.findViewById(R.id.word_us_panel);
        TextView us_text = word_card.findViewById(R.id.word_us_text);
        final PronounceView us_pronounce = word_card.findViewById(R.id.word_pronounce_us);
        TextView means_text = word_card.findViewById(R.id.word_means_text);
        layoutParams.leftMargin = DisplayUtils.dpToPx(30.0F);
        layoutParams.rightMargin = DisplayUtils.dpToPx(30.0F);
        layoutParams.height = (int) (DisplayUtils.getScreenMetrics().heightPixels * 0.55);
        word_card.setLayoutParams(layoutParams);
        // Only the first word's card gets a different background resource.
        if (index == 0) {
            word_card.setBackgroundResource(2131234728);
        } else {
            word_card.setBackgroundResource(2131234729);
        }
        final WordsBookModel word = words.get(index);

        spell_text.setText(word.spell);
        // A phonetic panel is hidden when the word has no phonogram, and its speaker is hidden
        // when there is no pronunciation URL; the two checks are separate, so a panel can show
        // without sound.
        en_panel.setVisibility(TextUtils.isEmpty(word.phonogramEn) ? View.GONE : View.VISIBLE);
        en_pronounce.setVisibility(TextUtils.isEmpty(word.pronunUrlEn) ? View.GONE : View.VISIBLE);
        // Every card hands the activity's one shared MediaPlayer to its PronounceViews.
        en_pronounce.setMediaPlayer(mediaPlayer);
        if (!TextUtils.isEmpty(word.phonogramEn)) {
            en_text.setText(getString(2131822547, word.phonogramEn));
            if (!TextUtils.isEmpty(word.pronunUrlEn)) {
                en_panel.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public final void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14927, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // index is fixed when the card is built, and currentIndex is read at click
                        // time, so a card that is no longer the front word does not play.
                        if (index == currentIndex) {
                            String pronunUrl = word.pronunUrlEn;
                            en_pronounce.playURL(pronunUrl);
                        }
                    }
                });
            }
        }
        us_panel.setVisibility(TextUtils.isEmpty(word.phonogramUs) ? View.GONE : View.VISIBLE);
        us_pronounce.setVisibility(TextUtils.isEmpty(word.pronunUrlUs) ? View.GONE : View.VISIBLE);
        us_pronounce.setMediaPlayer(mediaPlayer);
        if (!TextUtils.isEmpty(word.phonogramUs)) {
            us_text.setText(getString(2131822545, word.phonogramUs));
            if (!TextUtils.isEmpty(word.pronunUrlUs)) {
                us_panel.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public final void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14928, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (index == currentIndex) {
                            String pronunUrl =word.pronunUrlUs;
                            us_pronounce.playURL(pronunUrl);
                        }
                    }
                });
            }
        }
        String means = word.means;
        // When the proxy is not supported, meanings separated by "|" are split onto lines; for
        // example "a|b" becomes "a", then "b" on the next line.
        PatchProxyResult meansResult = PatchProxy.proxy(new Object[]{means}, null, WordReciteUtils.changeQuickRedirect, true, 14989, new Class[]{String.class}, String.class);
        if (meansResult.isSupported) {
            means = (String) meansResult.result;
        } else if (!TextUtils.isEmpty(means) && means.contains("|")) {
            // meanings are separated by "|", show one per line
            means = means.replaceAll("\\|", "\n");
        }
        means_text.setText(means);
        // The tag stores the word index the card was built for.
        word_card.setTag(index);
        // For a mastered word, the texts turn grey and both pronunciation panels stop taking
        // clicks.
        if (masteredFlags.get(index)) {
            spell_text.setTextColor(Color.parseColor("#999999"));
            en_text.setTextColor(Color.parseColor("#999999"));
            en_pronounce.setNotEnable();
            word_card.findViewById(R.id.word_en_panel).setClickable(false);
            us_text.setTextColor(Color.parseColor("#999999"));
            us_pronounce.setNotEnable();
            word_card.findViewById(R.id.word_us_panel).setClickable(false);
            word_card.findViewById(R.id.img_line).setBackgroundColor(Color.parseColor("#e5e5e5"));
            means_text.setTextColor(Color.parseColor("#999999"));
        }
        return word_card;
    }

    /**
     * Matches on spelling, not on index, with a linear search of masteredSpells.
     */
    public final boolean isSpellMastered(String spell) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{spell}, this, changeQuickRedirect, false, 14914, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return masteredSpells.contains(spell);
    }

    /**
     * Before the last word, the next word's card is placed under the current one and the current
     * card is animated away; its end callback removes it and saves the record of the word just
     * left. At the last word, no card moves and ReviewRecordTask saves the current word; its
     * onPostExecute then opens the result page.
     */
    public final void showNextCard(boolean fromSwipe) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf((byte) (fromSwipe ? 1 : 0))}, this, changeQuickRedirect, false, 14905, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (currentIndex >= 0 && currentIndex < (wordCount - 1)) {
            isAnimating = true;
            currentIndex += 1;
            View nextWordCard = createWordCard(currentIndex);
            // Inserting at child 0 puts the new card under the old one, so the old card moves to
            // child 1; for example the stack [A] becomes [B, A], A is animated and removed at
            // position 1, and [B] is left.
            cardStack.addView(nextWordCard, 0);
            // After a swipe, the next button is shown pressed for 200 ms so the swipe looks like a
            // button press.
            if (fromSwipe) {
                nextButton.requestFocus();
                nextButton.setPressed(true);
                nextButton.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public final void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14929, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        nextButton.setPressed(false);
                    }
                }, 200);
            }
            final View wordCard = cardStack.getChildAt(1);
            // With the pivot at the bottom centre, the card turns -90 degrees around its bottom
            // edge while it slides 30 dp left and fades to 0 over 400 ms.
            wordCard.setPivotX(wordCard.getWidth() / 2);
            wordCard.setPivotY(wordCard.getHeight());
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(wordCard, "alpha", 1.0f, 0.0f);
            ObjectAnimator moveLeft = ObjectAnimator.ofFloat(wordCard, "translationX", 0.0f, -DisplayUtils.dpToPx(30.0F));
            ObjectAnimator turnLeft = ObjectAnimator.ofFloat(wordCard, "rotation", 0.0f, -90.0f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(fadeOut).with(moveLeft).with(turnLeft);
            animatorSet.setDuration(FADE_TIME);
            animatorSet.addListener(new Animator.AnimatorListener() {

                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public final void onAnimationStart(Animator animation) {
                }

                @Override
                public final void onAnimationRepeat(Animator animation) {
                }

                @Override
                public final void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 14930, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // If the activity was stopped during the animation, removing the old card and
                    // saving the record wait until onStart.
                    if (!deferEndWhileStopped(this, animation)) {
                        // Removes the old card, now at child 1, and refreshes the counter for the
                        // new index.
                        cardStack.removeViewAt(1);
                        updateProgressText();
                        // currentIndex was already raised, so currentIndex - 1 is the word just
                        // left; a record save starts only when no other save is running, and
                        // isTaskRunning is released in that task's onPostExecute.
                        if (currentIndex > 0 && currentIndex < records.size()) {
                            if (!isTaskRunning) {
                                isTaskRunning = true;
                                if (reviewRecordTask != null) reviewRecordTask.cancel(true);
                                shouldAdvanceMastery = true;
                                reviewRecordTask = new ReviewRecordTask();
                                reviewRecordTask.execute(currentIndex - 1);
                            }
                            // Refreshes the remember button and icon for the new front word.
                            updateRememberState();
                        }
                    }
                }

                @Override
                public final void onAnimationCancel(Animator animation) {
                }

            });
            animatorSet.start();
        } else {
            // Last word: isAnimating is set here as well, and because ReviewRecordTask keeps both
            // flags set when it reaches the last index, no further input is taken while the result
            // page opens.
            if (!isTaskRunning) {
                isTaskRunning = true;
                isAnimating = true;
                if (reviewRecordTask != null) reviewRecordTask.cancel(true);
                shouldAdvanceMastery = true;
                reviewRecordTask = new ReviewRecordTask();
                reviewRecordTask.execute(currentIndex);
            }
        }
    }

    /**
     * Grows a layout's height from 0 to targetHeight in proportion to the interpolated time,
     * keeping word_back_content visible while it grows; for example, with targetHeight 800 at time
     * 0.25 the height is 200. At time 1 the height is set exactly to targetHeight. The view it
     * resizes and its layout params are set by RememberWordTask before the animation starts.
     */
    public final class HeightAnimation extends Animation {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int targetHeight;

        public RelativeLayout layoutView;

        public FrameLayout.LayoutParams layoutParams;

        @Override
        public final void applyTransformation(float interpolatedTime, Transformation transformation) {
            final int newHeight = targetHeight;
            if (PatchProxy.proxy(new Object[]{interpolatedTime, transformation}, this, changeQuickRedirect, false, 14938, new Class[]{Float.TYPE, Transformation.class}, Void.TYPE).isSupported) {
                return;
            }
            super.applyTransformation(interpolatedTime, transformation);
            if (interpolatedTime == 0f) {
                layoutView.findViewById(R.id.word_back_content).setVisibility(View.VISIBLE);
                layoutParams.height = 0;
                layoutView.requestLayout();
            } else if (interpolatedTime < 1.0f) {
                layoutView.findViewById(R.id.word_back_content).setVisibility(View.VISIBLE);
                layoutParams.height = (int) (newHeight * interpolatedTime);
                layoutView.requestLayout();
            } else {
                layoutParams.height = newHeight;
                layoutView.requestLayout();
            }
        }
    }

    /**
     * Loads the word list and matching records off the UI thread and shows them in onPostExecute.
     */
    public final class WordLoadTask extends AsyncTask<Void, Void, List<WordsBookModel>> {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public final List<WordsBookModel> doInBackground(Void... args) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 14939, new Class[]{Void[].class}, List.class);
            if (result.isSupported) {
                return (List<WordsBookModel>) result.result;
            }
            List<WordsBookModel> words=null;
            if(isReciteMode){
                List wordsToRecite = WordReciteUtils.getWordsToRecite(ReciteDatabaseManager.getInstance().loadCurrentWords(LoginManager.getInstance().getUid()));
                ReciteDatabaseManager manager = ReciteDatabaseManager.getInstance();
                // The manager's monitor is held while WordsBookTable is pointed at the dictionary
                // database, queried and the database closed, so other code locking the same
                // manager cannot change the table's database partway through.
                synchronized (manager) {
                    PatchProxyResult fetchResult = PatchProxy.proxy(new Object[]{wordsToRecite}, manager, ReciteDatabaseManager.changeQuickRedirect, false, 15102, new Class[]{List.class}, List.class);
                    if (fetchResult.isSupported) {
                        words = (List<WordsBookModel>) fetchResult.result;
                    } else {
                        String bookId = PreferenceUtils2.getString(WordsRecitePreference.SELECT_BOOK_ID);
                        if (wordsToRecite != null && !wordsToRecite.isEmpty()) {
                            // look the words up in the dictionary database of the selected book
                            SQLiteDatabase database;
                            try {
                                // The database file comes from the book version and book id saved
                                // in preferences; flag 0 is SQLiteDatabase.OPEN_READWRITE.
                                database = SQLiteDatabase.openDatabase(manager.getDictionaryFile(PreferenceUtils2.getInt(WordsRecitePreference.SELECT_BOOK_VERSION),
                                        bookId).getAbsolutePath(), null, 0);
                            } catch (SQLiteException e) {
                                // If the file cannot be opened, the manager is told to close with
                                // null and words stays null, which leads to the empty state in
                                // onPostExecute.
                                e.printStackTrace();
                                manager.closeDatabase(null);
                                database = null;
                            }
                            if (database != null && database.isOpen()) {
                                WordsBookTable.setDataBase(database);
                                // Selects the dictionary rows whose spell is among the words to
                                // recite, using a clause built by the manager.
                                words = WordsBookTable.query("spell in " + manager.buildSpellInClause(wordsToRecite), null, null);
                                manager.closeDatabase(database);
                            } else {
                                words = null;
                            }
                        } else {
                            words = null;
                        }
                    }
                }
            }else{
                // Non-recite mode reads the user's recite word list directly by uid.
                words=ReciteDatabaseManager.getInstance().getReciteWords(LoginManager.getInstance().getUid());
            }
            records.clear();
            if (words != null && !words.isEmpty()) {
                for (WordsBookModel word : words) {
                    // Records are looked up by uid and spelling, one per word in list order, so
                    // records stays index-aligned with the list that onPostExecute copies into
                    // words.
                    final UserReciteWordsModel record = ReciteDatabaseManager.getInstance().findUserWord(LoginManager.getInstance().getUid(), word.spell);
                    if (record != null) {
                        records.add(record);
                    } else {
                        UserReciteWordsModel recordDefault = new UserReciteWordsModel();
                        recordDefault.spell = word.spell;
                        records.add(recordDefault);
                    }
                    // One FALSE flag per word keeps masteredFlags the same length and order as
                    // records.
                    masteredFlags.add(Boolean.FALSE);
                }
            }
            return words;
        }

        @Override
        public final void onPostExecute(List<WordsBookModel> list) {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 14940, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(list);
            dialogHelper.dismissWaitingDialog();
            if (list == null || list.isEmpty() || isCancelled()) {
                emptyText.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.VISIBLE);
                return;
            }
            emptyText.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            statsPanel.setVisibility(View.VISIBLE);
            actionPanel.setVisibility(View.VISIBLE);
            progressPanel.setVisibility(View.VISIBLE);
            footerPanel.setVisibility(View.VISIBLE);
            words.clear();
            words.addAll(list);
            currentIndex = 0;
            wordCount = list.size();
            updateProgressText();
            if (!PatchProxy.proxy(new Object[0], RecitationWordExerciseActivity.this, RecitationWordExerciseActivity.changeQuickRedirect, false, 14900, new Class[0], Void.TYPE).isSupported) {
                cardStack.removeAllViews();
                cardStack.addView(createWordCard(0));
                FrameLayout.LayoutParams scrollLayoutParam = (FrameLayout.LayoutParams) progressPanel.getLayoutParams();
                FrameLayout.LayoutParams btnLayoutParam = (FrameLayout.LayoutParams) actionPanel.getLayoutParams();
                scrollLayoutParam.height = (int) (DisplayUtils.getScreenMetrics().heightPixels * 0.55 + DisplayUtils.dpToPx(10.0F));
                btnLayoutParam.height = (int) (DisplayUtils.getScreenMetrics().heightPixels * 0.55 + DisplayUtils.dpToPx(5.0F));
            }
        }
    }

    /**
     * A mastered front word disables the remember text and shows the hint icon; any other word
     * enables it and hides the icon.
     */
    public final void updateRememberState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14907, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (masteredFlags.get(currentIndex)) {
            rememberText.setEnabled(false);
            rememberedIcon.setVisibility(View.VISIBLE);
        } else {
            rememberedIcon.setVisibility(View.GONE);
            rememberText.setEnabled(true);
        }
    }

    /**
     * Shows the one-based position, such as 3 for index 2, and the total word count in its
     * formatted string.
     */
    public final void updateProgressText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14904, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        indexText.setText(String.valueOf(currentIndex + 1));
        totalText.setText(getString(2131822544, String.valueOf(wordCount)));
    }

    /**
     * Saves one word's recitation after the user moves past it. doInBackground applies the changes
     * to the shared record, writes it, then puts back the fields it saved, so the in-memory list
     * changes only in onPostExecute on the UI thread. It returns the index on success and -1 on a
     * bad index or a failed write.
     */
    public final class ReviewRecordTask extends AsyncTask<Integer, Void, Integer> {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public final Integer doInBackground(Integer... args) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 14943, new Class[]{Integer[].class}, Integer.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            int index = args[0];
            if (index < 0 || index >= records.size()) {
                return -1;
            }
            final UserReciteWordsModel model = records.get(index);
            // These snapshots are what the record is put back to after the write; lastReciteTime
            // is not among them.
            int masteryDegree = records.get(index).masteryDegree;
            int status = records.get(index).status;
            String firstReciteTime = records.get(index).firstReciteTime;
            String planLastReciteTime = records.get(index).planLastReciteTime;
            // Mastery rises once per spelling per session: the quota for the current degree is
            // added and the sum capped at 100, so 90 plus a quota of 20 stores 100.
            if (shouldAdvanceMastery && !isSpellMastered(model.spell)) {
                int nextDegree = WordReciteUtils.getReciteQuotaForDegree(model.masteryDegree);
                model.masteryDegree += nextDegree;
                if (model.masteryDegree >= 100) model.masteryDegree = 100;
            }
            WordReciteUtils.recordRecite(accountModel, model);
            model.lastReciteTime = String.valueOf(System.currentTimeMillis());
            // In recite mode the first recite time is set only when empty, while the planned last
            // recite time is set on every save; a status of 0 becomes 1.
            if (isReciteMode && TextUtils.isEmpty(model.firstReciteTime)) {
                model.firstReciteTime = String.valueOf(System.currentTimeMillis());
            }
            if (isReciteMode) {
                model.planLastReciteTime = String.valueOf(System.currentTimeMillis());
            }
            if (model.status == 0) {
                model.status = 1;
            }
            boolean saved = ReciteDatabaseManager.getInstance().updateModel(LoginManager.getInstance().getUid(), model);
            // the in-memory record is updated in onPostExecute, restore it here
            model.masteryDegree = masteryDegree;
            model.status = status;
            if (isReciteMode) {
                model.firstReciteTime = firstReciteTime;
                model.planLastReciteTime = planLastReciteTime;
            }
            if (!saved) return -1;
            return index;
        }

        @Override
        public final void onPostExecute(Integer index) {
            ArrayList<UserReciteWordsModel> _records = records;
            if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 14944, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(index);
            if (index != -1) {
                final UserReciteWordsModel model = _records.get(index);
                if (shouldAdvanceMastery && !isSpellMastered(model.spell)) {
                    markSpellMastered(model.spell);
                    int nextDegree = WordReciteUtils.getReciteQuotaForDegree(model.masteryDegree);
                    model.masteryDegree += nextDegree;
                    if (model.masteryDegree >= 100) model.masteryDegree = 100;
                }
                if(TextUtils.isEmpty(model.firstReciteTime)&&isReciteMode){
                    model.firstReciteTime = String.valueOf(System.currentTimeMillis());
                }
                if(isReciteMode){
                    model.planLastReciteTime = String.valueOf(System.currentTimeMillis());
                }
                if (model.status == 0) {
                    model.status = 1;
                }
                _records.set(index, model);
            }
            // At the last index the result page opens and the lock flags stay set. Any other
            // outcome, including -1 from a failed save while the list is not empty, releases the
            // flags so the user can continue.
            if (index == wordCount - 1) {
                openResultPage();
            } else {
                isTaskRunning = false;
                isAnimating = false;
                shouldAdvanceMastery = true;
            }
        }
    }

    /**
     * Marks the front word as remembered: doInBackground writes the record with mastery 100 and
     * puts back the fields it saved; onPostExecute then applies mastery 100 and the times to the
     * live record, plays the sweep effect on the card and sets the word's mastered flag.
     */
    public final class RememberWordTask extends AsyncTask<Integer, Void, Integer> {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public final Integer doInBackground(Integer... args) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 14933, new Class[]{Integer[].class}, Integer.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            int index = args[0];
            if (index < 0 || index >= records.size()) {
                return -1;
            }
            final UserReciteWordsModel _model = records.get(index);
            int masteryDegree = _model.masteryDegree;
            int status = records.get(index).status;
            String firstReciteTime = records.get(index).firstReciteTime;
            String planLastReciteTime = records.get(index).planLastReciteTime;
            WordReciteUtils.recordRecite(accountModel, _model);
            _model.lastReciteTime = String.valueOf(System.currentTimeMillis());
            if (TextUtils.isEmpty(_model.firstReciteTime)&&isReciteMode) {
                _model.firstReciteTime = String.valueOf(System.currentTimeMillis());
            }
            if (isReciteMode) {
                _model.planLastReciteTime = String.valueOf(System.currentTimeMillis());
            }
            if (_model.status == 0) {
                _model.status = 1;
            }
            // Writes mastery 100 with a fresh lastReciteTime; after the write the degree, status
            // and, in recite mode, both recite times go back to their snapshots.
            if (_model.masteryDegree <= 100) {
                _model.masteryDegree = 100;
                _model.lastReciteTime = String.valueOf(System.currentTimeMillis());
                boolean saved = ReciteDatabaseManager.getInstance().updateModel(LoginManager.getInstance().getUid(), _model);
                _model.masteryDegree = masteryDegree;
                _model.status = status;
                if (isReciteMode) {
                    _model.firstReciteTime = firstReciteTime;
                    _model.planLastReciteTime = planLastReciteTime;
                }
                if (!saved) return -1;
                return index;
            }
            return -1;
        }

        @Override
        public final void onPostExecute(Integer index) {
            if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 14934, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(index);
            // Failure or cancellation releases isAnimating and hasShownHint so the remember button
            // can be tapped again.
            if (index == -1 || index >= records.size() || isCancelled()) {
                isAnimating = false;
                hasShownHint = false;
                return;
            }
            final UserReciteWordsModel _model = records.get(index);
            _model.masteryDegree = 100;
            _model.lastReciteTime = String.valueOf(System.currentTimeMillis());
            if (TextUtils.isEmpty(_model.firstReciteTime)&&isReciteMode) {
                _model.firstReciteTime = String.valueOf(System.currentTimeMillis());
            }
            if (isReciteMode) {
                _model.planLastReciteTime = String.valueOf(System.currentTimeMillis());
            }
            if (_model.status == 0) {
                _model.status = 1;
            }
            records.set(index, _model);
            if (!PatchProxy.proxy(new Object[0], RecitationWordExerciseActivity.this, RecitationWordExerciseActivity.changeQuickRedirect, false, 14911, new Class[0], Void.TYPE).isSupported) {
                // The effect is drawn on child 0 of the stack: a row of lines inside
                // video_effect_layout and the word_back layout, which grows over the card.
                final View cardView = cardStack.getChildAt(0);
                final RelativeLayout backLayout = cardView.findViewById(R.id.word_back);
                LinearLayout videoLayout = cardView.findViewById(R.id.video_effect_layout);
                videoLayout.removeAllViews();
                // Lines are spaced by the card width less 5 dp, divided by 40; for a 900 px card
                // at 3x density that is (900 - 15) / 40 = 22 px. The line at index PART_COUNT / 4,
                // which is 10, also gets a right margin of 900 / 40 = 22 px.
                for (int part = 0; part < PART_COUNT; part++) {
                    View line = new ImageView(RecitationWordExerciseActivity.this);
                    line.setBackgroundColor(Color.parseColor("#e9e9e9"));
                    LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    lineLayoutParams.width = 1;
                    lineLayoutParams.leftMargin = (cardView.getWidth() - DisplayUtils.dpToPx(5.0F)) / PART_COUNT;
                    lineLayoutParams.rightMargin = 0;
                    if (part == PART_COUNT / 4) {
                        lineLayoutParams.rightMargin = cardView.getWidth() / PART_COUNT;
                    }
                    line.setLayoutParams(lineLayoutParams);
                    videoLayout.addView(line);
                }
                // The animation is started on the line row, but every frame resizes word_back
                // through the stored layout params, up to the card's measured height over
                // FLIP_TIME.
                int cardHeight = cardView.getMeasuredHeight();
                HeightAnimation heightAnimator = new HeightAnimation();
                // When the proxy is not supported, the back layout's content is hidden and the
                // layout itself made visible before the growth starts.
                if (!PatchProxy.proxy(new Object[]{backLayout, FLIP_TIME}, heightAnimator, HeightAnimation.changeQuickRedirect, false, 14937, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    heightAnimator.setDuration(FLIP_TIME);
                    heightAnimator.layoutView = backLayout;
                    heightAnimator.layoutParams = (FrameLayout.LayoutParams) backLayout.getLayoutParams();
                    heightAnimator.layoutView.findViewById(R.id.word_back_content).setVisibility(View.GONE);
                    heightAnimator.layoutView.setVisibility(View.VISIBLE);
                }
                heightAnimator.targetHeight = cardHeight;
                heightAnimator.setAnimationListener(new NextWordFlipListener(RecitationWordExerciseActivity.this, backLayout));
                videoLayout.startAnimation(heightAnimator);
            }
            // The mastered flag is set as soon as the animation starts, not when it ends.
            masteredFlags.set(index, Boolean.TRUE);
        }
    }

    /**
     * Adds a spelling only once, so masteredSpells holds no duplicates.
     */
    private void markSpellMastered(String spell) {
        if (PatchProxy.proxy(new Object[]{spell}, this, changeQuickRedirect, false, 14915, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isSpellMastered(spell)) {
            masteredSpells.add(spell);
        }
    }

    
    /**
     * While the activity is stopped, keeps the listener's end call for onStart and returns true.
     * Otherwise returns false and the caller does its end work now.
     */
    public boolean deferEndWhileStopped(Animator.AnimatorListener listener, Animator animator) {
        if (!isStopped) {
            return false;
        }
        pendingEndListener = listener;
        pendingEndAnimator = animator;
        return true;
    }

    
    @Override
    public final void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14895, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // Read by the card-removal animation, which defers its work while the activity is stopped.
        isStopped = false;
        // The field is cleared before the replay, so when the callback checks deferEndWhileStopped
        // again, with isStopped now false, it does its end work once. Only the latest deferred
        // callback is kept.
        if (pendingEndListener != null) {
            Animator.AnimatorListener listener = pendingEndListener;
            pendingEndListener = null;
            listener.onAnimationEnd(pendingEndAnimator);
            pendingEndAnimator = null;
        }
    }

    
    @Override
    public final void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14896, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // Set after super.onStop, so any card-removal callback that ends from now on is deferred
        // to onStart.
        isStopped = true;
    }

    
    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14916, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (wordLoadTask != null) {
            wordLoadTask.cancel(true);
            wordLoadTask = null;
        }
        if (reviewRecordTask != null) {
            reviewRecordTask.cancel(true);
            reviewRecordTask = null;
        }
        if (rememberWordTask != null) {
            rememberWordTask.cancel(true);
            rememberWordTask = null;
        }
        if (dialogHelper != null) {
            dialogHelper.dismissWaitingDialog();
            dialogHelper.release();
            dialogHelper = null;
        }
        if (optionsMenu != null) {
            optionsMenu.dismiss();
        }
        words.clear();
        records.clear();
        masteredFlags.clear();
        masteredSpells.clear();
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 14908, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns whatever the detector reports, which is true on a down event because onDown
        // returns true.
        return gestureDetector.onTouchEvent(event);
    }

    
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14909, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        // The click is logged first, then taken only when no remember is in progress and no card
        // is moving. Both flags are set before the dialog or the task, so repeated taps are
        // ignored.
        if (id == R.id.tv_remember) {
            trackRecitationClick(1);
            if (!hasShownHint && !isAnimating) {
                hasShownHint = true;
                isAnimating = true;
                // On first use the dialog explains the feature; only its right button marks the
                // account as used, saves it and starts RememberWordTask for the current word.
                if (accountModel != null && accountModel.isFirstUsed == 0) {
                    // first use: explain the feature before marking the word as remembered
                    ConfirmDialogBuilder builder = dialogHelper.messageDialog(this);
                    builder.title = "提示";
                    builder.message2 = getString(2131822551);
                    builder.footer = "我知道了";
                    builder.setListener(new ToastUtil.DialogButtonListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;
                                @Override
                                public final void OnRightButtonClick() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14918, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    accountModel.isFirstUsed = 1;
                                    WordReciteUtils.updateAccount(accountModel);
                                    if (rememberWordTask != null) rememberWordTask.cancel(true);
                                    rememberWordTask = new RememberWordTask();
                                    rememberWordTask.execute(currentIndex);
                                }

                                @Override
                                public final void OnLeftButtonClick() {
                                }
                            }).build();
                } else {
                    // Later uses start RememberWordTask for the current word straight away,
                    // replacing any earlier task.
                    if (rememberWordTask != null) rememberWordTask.cancel(true);
                    rememberWordTask = new RememberWordTask();
                    rememberWordTask.execute(currentIndex);
                }
            }
        } else if (id == R.id.btn_next) {
            trackRecitationClick(2);
            if (!isAnimating) {
                showNextCard(false);
            }
        }
    }

    /**
     * Type 1 logs a remember click and type 2 a next-word click, each with the current spelling,
     * or an empty string when there is none; an index outside the loaded list, as before loading
     * ends, logs nothing.
     */
    public final void trackRecitationClick(int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 14910, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (currentIndex < 0 || currentIndex >= words.size()) return;
        switch (type) {
            case 1:
                String spellRemembered = words.get(currentIndex).spell;
                StatisticsLogger.logEvent("WORD_RECITE_EXERCISE_I_REMEMBER_CLICK","recitationWord",TextUtils.isEmpty(spellRemembered)?"":spellRemembered);
                break;
            case 2:
                String spellNext = words.get(currentIndex).spell;
                StatisticsLogger.logEvent("WORD_RECITE_EXERCISE_NEXT_WORD_CLICK","recitationWord",TextUtils.isEmpty(spellNext)?"":spellNext);
                break;
        }
    }

    /**
     * Opens the result page for the current mode with the number of words in the list, then
     * finishes so the exercise leaves the back stack.
     */
    public final void openResultPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14913, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(isReciteMode){
            startActivity(RecitationResultActivity.createModeReciteIntent(this, words.size()));
        }else{
            startActivity(RecitationResultActivity.createNormalReciteIntent(this, words.size()));
        }
        finish();
    }

}
