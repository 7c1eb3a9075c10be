/*
 * Runs a vocabulary quiz over the words whose user record has masteryDegree > 0 and status 1.
 * loadData reads those words and some still-learning words from the user and dictionary databases,
 * shuffles the first group into wordList and pools both groups in allWords for wrong options.
 * showNextQuestion then binds the ViewSwitcher's hidden page to wordList[questionIndex] with one
 * of three randomly chosen question types and flips to it. WordQuestion, MeaningQuestion and
 * TypingQuestion share the activity's random, distractors and wrongCount. A clean correct answer
 * submits a ResetWordStatusTask; an answer given after a wrong pick, or a wrong typed answer,
 * requeues the word later in wordList and steps questionIndex back, until the completion page
 * replaces the quiz.
 */
package com.baidu.homework.activity.word.recite;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.util.Pair;

import com.baidu.android.db.model.WordsBookModel;
import com.baidu.android.db.table.UserReciteWordsTable;
import com.baidu.android.db.table.WordsBookTable;
import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.user.widget.LinearGradientProgressView;
import com.baidu.homework.activity.word.PronounceView;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.utils.ActivityUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import app.stat2.StatisticsLogger;
import stats.LoginManager;
import com.baidu.homework.common.task.TaskExecutor;

public class WordTestActivity extends CompatTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every loaded word, from both queried groups, used only as the pool for wrong options; it is
     * cleared and refilled on each load.
     */
    public final ArrayList<WordsBookModel> allWords = new ArrayList<>();
    /**
     * Reusable buffer of three wrong-option words, cleared and refilled by each WordQuestion.bind;
     * TypingQuestion never touches it.
     */
    public final ArrayList<WordsBookModel> distractors = new ArrayList<>();
    /**
     * Shared source for the question-type choice, the correct-option slot, distractor draws and
     * requeue positions; it is seeded with the start time, so sequences differ per launch.
     */
    public final Random random = new Random(System.currentTimeMillis());
    /**
     * Quiz order: the shuffled first group from loadData. It is null until post succeeds and is
     * reordered in place by requeueWord.
     */
    public List<WordsBookModel> wordList;
    /**
     * Index in wordList of the next word to show; showNextQuestion increments it and requeueWord
     * decrements it so the same slot is shown again.
     */
    public int questionIndex;
    public ListStateSwitcher stateView;
    public LinearGradientProgressView progressView;
    public ViewSwitcher questionSwitcher;
    public RelativeLayout completeContainer;
    public ImageView completeImage;
    public LinearLayout questionContainer;
    public MediaPlayer mediaPlayer;
    public LinearLayout progressContainer;
    public TextView progressText;
    /**
     * Wrong option picks on the current question; it is reset per question, and any nonzero value
     * turns a later correct pick into a requeue.
     */
    public int wrongCount;

    /**
     * Visual state of one option view, stored in its tag by setOptionState; only NORMAL leaves the
     * option clickable.
     */
    public enum OptionState {
        NORMAL, ERROR, CORRECT, DISABLE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static Intent createIntent(Context context) {
        // If PatchProxy reports the call as supported, its result is returned in place of a plain
        // intent for this activity.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 15050, new Class[]{Context.class}, Intent.class);
        return result.isSupported ? (Intent) result.result
                : new Intent(context, WordTestActivity.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Each PatchProxy.proxy check in this class returns early, or returns the proxy's result,
        // when it reports the call as supported; otherwise the normal body runs.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15051, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_act_word_test);
        // A second check guards the view setup; if it returns early, the layout is set but no
        // views are wired and no data loads.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15053, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Released in onDestroy.
        this.mediaPlayer = new MediaPlayer();
        setTitleText(R.string.text_word_test_title);
        this.stateView = new ListStateSwitcher(this, R.id.word_test_state, new LoadDataClickListener(this));
        this.progressContainer = findViewById(R.id.main_title_progress_container);
        this.progressView = findViewById(R.id.main_title_progress);
        this.progressView.setGradientColor(-16587521, -16730881);
        this.progressView.setBackgroundColor(-1710619);
        this.progressView.setGradientEnd(true);
        this.progressText = findViewById(R.id.main_title_text);
        this.questionSwitcher = findViewById(R.id.word_test_main_switcher);
        this.questionSwitcher.setOutAnimation(this, R.anim.exit_to_left);
        this.questionSwitcher.setInAnimation(this, R.anim.enter_from_right);
        // showNextQuestion expects a QuestionViewHolder in each page's tag and binds nothing when
        // it is absent.
        this.questionSwitcher.setFactory(new WordTestViewFactory(this));
        // The first page appears without the slide animation; later showNext calls exit left and
        // enter from right.
        this.questionSwitcher.setAnimateFirstView(false);
        // Loading stays visible until loadData's post switches to the main or empty view.
        this.stateView.showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
        this.questionContainer = findViewById(R.id.word_test_page);
        this.completeContainer = findViewById(R.id.word_test_complete);
        this.completeImage = findViewById(R.id.word_test_complete_image);
        this.completeContainer.findViewById(R.id.word_test_complete_close)
                .setOnClickListener(new FinishClickListener(this));
        // Runs last because its post calls showNextQuestion, which needs the switcher, containers
        // and progress views assigned above.
        loadData();
    }

    /**
     * Views of one switcher page, shared by every question type; each bind overwrites texts,
     * visibility and listeners because pages are reused.
     */
    public static final class QuestionViewHolder {
        public TextView spellView;
        public ViewGroup headerLayout;
        public LinearLayout phoneticEnLayout;
        public TextView phoneticEnText;
        public PronounceView pronounceEnView;
        public LinearLayout phoneticUsLayout;
        public TextView phoneticUsText;
        public PronounceView pronounceUsView;
        public LinearLayout optionsLayout;
        /**
         * Exactly four option slots, matching labels A to D and the four positions filled in bind.
         */
        public final TextView[] optionViews = new TextView[4];
        public TextView meaningView;
        public View inputLayout;
        public TextView answerView;
        public EditText inputEdit;
        public TextView checkButton;
        public LinearLayout checkLayout;
        public ImageView resultIcon;
        /**
         * Watcher currently attached to inputEdit, kept so TypingQuestion.bind can detach it
         * before adding the new one; null until the first typing question on this page.
         */
        public InputWatcher inputWatcher;
    }

    /**
     * Picks the background for the state, uses black text for NORMAL and white (-1) for the other
     * states, makes only NORMAL clickable, and stores the state in the view's tag so the
     * wrong-pick handler can find ERROR options.
     */
    public final void setOptionState(TextView v, OptionState state) {
        if (PatchProxy.proxy(new Object[]{v, state}, this, changeQuickRedirect, false, 15064, new Class[]{TextView.class, OptionState.class}, Void.TYPE).isSupported) {
            return;
        }
        int textColor = getResources().getColor(R.color.black);
        final int bgId;
        switch (state) {
            case NORMAL:
                bgId = R.drawable.ic_word_test_option_background;
                break;
            case ERROR:
                bgId = R.drawable.ic_word_test_option_background_error;
                textColor = -1;
                break;
            case CORRECT:
                bgId = R.drawable.ic_word_test_option_background_correct;
                textColor = -1;
                break;
            case DISABLE:
                bgId = R.drawable.ic_word_test_option_background_disable;
                textColor = -1;
                break;
            default:
                bgId = 0;
                break;
        }
        // Blocking clicks here is what stops ERROR and DISABLE options from being picked again.
        v.setClickable(state == OptionState.NORMAL);
        v.setTag(R.id.word_item_option_state_key, state);
        v.setTextColor(textColor);
        v.setBackgroundResource(bgId);
    }

    /**
     * Pops the result icon in: it appears at 1.5× scale and shrinks to 1× over 300 ms on a
     * decelerating curve, with the icon and runnable handed to AnimationEndListener.
     * TypingQuestion passes a null runnable.
     */
    public final void animateFeedback(ImageView feedback, final DelayedRunnable runnable) {
        if (PatchProxy.proxy(new Object[]{feedback, runnable}, this, changeQuickRedirect, false, 15055, new Class[]{ImageView.class, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        feedback.setVisibility(View.VISIBLE);
        feedback.setScaleX(1.5F);
        feedback.setScaleY(1.5F);
        feedback.animate().scaleX(1).scaleY(1).setDuration(300)
                .setInterpolator(new DecelerateInterpolator(2)).setListener(new AnimationEndListener(feedback, runnable));
    }

    /**
     * Binds the switcher's off-screen page to wordList[questionIndex] and flips to it; past the
     * end it shows the completion page instead.
     */
    public final void showNextQuestion() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15052, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View view = this.questionSwitcher.getNextView();
        // Post-increment: index holds the slot being shown. Example: the first call binds index 0
        // and leaves questionIndex at 1.
        int index = this.questionIndex++;
        if (!PatchProxy.proxy(new Object[]{view, index}, this, changeQuickRedirect, false, 15054, new Class[]{View.class, int.class}, Void.TYPE).isSupported) {
            // progress shows the number of finished questions out of the total
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15059, new Class[0], Void.TYPE).isSupported) {
                int total = wordList.size();
                if (this.questionIndex <= total) {
                    this.progressContainer.setVisibility(View.VISIBLE);
                    // questionIndex - 1 equals index. Example: 10 words and index 3 give 30% and
                    // the text "3/10", with the 3 enlarged by 21/18 and colored blue.
                    float progress = (float) (this.questionIndex - 1) / total * 100.0F;
                    this.progressView.setProgress(progress);
                    String home = String.valueOf(this.questionIndex - 1);
                    SpannableString span = new SpannableString(home + "/" + total);
                    span.setSpan(new RelativeSizeSpan((float) 21 / 18), 0, home.length(), 17);
                    span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_blue)), 0, home.length(), 17);
                    this.progressText.setText(span);
                } else {
                    // Once index reaches the end (questionIndex > total), the bar is hidden for
                    // the completion page; an empty wordList hides it on the very first call.
                    this.progressContainer.setVisibility(View.INVISIBLE);
                }
            }
            // Each new question starts with no wrong picks, whichever branch follows.
            wrongCount = 0;
            QuestionViewHolder holder = (QuestionViewHolder) view.getTag();
            if (holder != null) {
                // Clears the result icon left on this reused page by an earlier question.
                holder.resultIcon.setVisibility(View.GONE);
                if (index < this.wordList.size()) {
                    questionContainer.setVisibility(View.VISIBLE);
                    completeContainer.setVisibility(View.GONE);
                    WordsBookModel word = this.wordList.get(index);
                    if (word != null) {
                        // Equal chances: 0 shows the spelling with meaning options, 1 shows the
                        // meanings with spelling options, and 2 asks for the spelling to be typed.
                        int i = random.nextInt(3);
                        WordQuestion wordQuestion = null;
                        switch (i) {
                            case 0:
                                wordQuestion = new WordQuestion(this, holder);
                                break;
                            case 1:
                                wordQuestion = new MeaningQuestion(this, holder);
                                break;
                            case 2:
                                TypingQuestion typingQuestion = new TypingQuestion(this, holder);
                                wordQuestion = typingQuestion;
                                // The watcher must be set before bind, which attaches it to the
                                // input box.
                                typingQuestion.watcher = new InputWatcher(typingQuestion);
                                break;
                            default:
                                break;
                        }
                        wordQuestion.bind(word);
                    }
                } else {
                    // Completion page; its summary text was already set in loadData's post.
                    completeContainer.setVisibility(View.VISIBLE);
                    // Loads the completion artwork, with a bundled drawable shown while loading
                    // and on error.
                    Glide.with(this).load("https://cdn.example/appClient/jz/word_recite_complete_test_bg.webp")
                            .placeholder(R.drawable.word_icon_example_music).error(R.drawable.word_icon_example_music)
                            .into(completeImage);
                    questionContainer.setVisibility(View.GONE);
                }
            }
        }
        // Flips in every case once past the checks, so the page bound above slides in.
        this.questionSwitcher.showNext();
    }

    /**
     * Multiple-choice question that shows the spelling with phonetics and offers four meanings.
     * Subclasses change what the prompt and options show by overriding bindPhonetics and
     * meaningText, while bind drives the flow and its click handlers update the activity's
     * wrongCount, word order and progress.
     */
    public static class WordQuestion {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final QuestionViewHolder holder;
        public final WordTestActivity activity;

        public WordQuestion(WordTestActivity activity, QuestionViewHolder holder) {
            this.activity = activity;
            this.holder = holder;
        }

        /**
         * Shows the options, hides the input, picks three distractors and binds the prompt. It
         * then places the word at a random slot 0–3 and fills the other slots with the distractors
         * in order.
         */
        public void bind(WordsBookModel word) {
            Random rnd = activity.random;
            TextView[] optionView = holder.optionViews;
            if (PatchProxy.proxy(new Object[]{word}, this, changeQuickRedirect, false, 15086, new Class[]{WordsBookModel.class}, Void.TYPE).isSupported) {
                return;
            }
            holder.optionsLayout.setVisibility(View.VISIBLE);
            holder.inputLayout.setVisibility(View.INVISIBLE);
            // pick three other words as wrong options
            List<WordsBookModel> optionWords;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{word, 3}, activity, WordTestActivity.changeQuickRedirect, false, 15058, new Class[]{WordsBookModel.class, int.class}, List.class);
            if (result.isSupported) {
                optionWords = (List<WordsBookModel>) result.result;
            } else {
                ArrayList<WordsBookModel> allWords = activity.allWords;
                ArrayList<WordsBookModel> distractors = activity.distractors;
                distractors.clear();
                int size = allWords.size();
                // With at least four pool words, random draws repeat until three distinct words
                // other than this one are found. Example: if the word is one of exactly four pool
                // words, the other three are drawn in random order.
                if (size > 0 && size >= 4) {
                    while (distractors.size() < 3) {
                        WordsBookModel candidate = allWords.get(rnd.nextInt(size));
                        if (!candidate.equals(word) && !distractors.contains(candidate)) {
                            distractors.add(candidate);
                        }
                    }
                } else {
                    // With fewer than four, every pool word is used and the list is padded with
                    // new empty WordsBookModel instances until it holds three.
                    distractors.addAll(allWords);
                    while (distractors.size() < 3) {
                        distractors.add(new WordsBookModel());
                    }
                }
                optionWords = distractors;
            }
            bindPhonetics(word);
            // Logs the tested spelling as a statistics event.
            StatisticsLogger.logEvent("WORD_RECITE_TEST_WORD", "word", word.spell);
            // Example: correctIndex 2 puts the word at C, and slots A, B and D take distractors 0,
            // 1 and 2 through errIdx.
            int correctIndex = rnd.nextInt(4);
            for (int idx = 0, errIdx = 0; idx < 4; idx++) {
                // Resetting each reused option to NORMAL also makes it clickable again.
                activity.setOptionState(optionView[idx], OptionState.NORMAL);
                if (idx == correctIndex) {
                    optionView[idx].setText(optionLabel(idx) + meaningText(word));
                    optionView[idx].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15089, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            TextView clicked = (TextView) v;
                            if (PatchProxy.proxy(new Object[]{holder, clicked, word}, activity, WordTestActivity.changeQuickRedirect, false, 15061, new Class[]{QuestionViewHolder.class, TextView.class, WordsBookModel.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            activity.setOptionState(clicked, OptionState.CORRECT);
                            // A correct pick after any wrong pick does not count: the word is
                            // requeued and the next question shown at once, with no result icon.
                            if (activity.wrongCount != 0) {
                                activity.requeueWord(word);
                                activity.showNextQuestion();
                                return;
                            }
                            // First-try success: this submits the status update, shows the check
                            // icon on the page now on screen and locks all four options before the
                            // feedback animation.
                            activity.markWordMastered(word);
                            QuestionViewHolder current = (QuestionViewHolder) activity.questionSwitcher.getCurrentView().getTag();
                            if (current != null) {
                                current.resultIcon.setVisibility(View.VISIBLE);
                                current.resultIcon.setImageResource(R.drawable.ic_word_test_correct);
                                for (TextView view : holder.optionViews) {
                                    view.setClickable(false);
                                }
                                activity.animateFeedback(current.resultIcon, new DelayedRunnable(activity, current));
                            }
                        }
                    });
                } else {
                    optionView[idx].setText(optionLabel(idx) + meaningText(optionWords.get(errIdx)));
                    optionView[idx].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15090, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            TextView clicked = (TextView) v;
                            if (PatchProxy.proxy(new Object[]{holder, clicked, word}, activity, WordTestActivity.changeQuickRedirect, false, 15062, new Class[]{QuestionViewHolder.class, TextView.class, WordsBookModel.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // an earlier wrong choice turns disabled, the new one is marked wrong
                            for (int i = 0; i < 4; ++i) {
                                if (OptionState.ERROR.equals(holder.optionViews[i].getTag(R.id.word_item_option_state_key))) {
                                    activity.setOptionState(holder.optionViews[i], OptionState.DISABLE);
                                }
                            }
                            activity.setOptionState(clicked, OptionState.ERROR);
                            // Counted so the eventual correct pick requeues the word; the question
                            // stays on screen until the correct option is chosen.
                            ++activity.wrongCount;
                        }
                    });
                    // errIdx advances only on wrong slots, so distractors 0 to 2 fill them in
                    // order.
                    errIdx++;
                }
            }
        }

        /**
         * Shows the spelling in bold and, for each accent, a phonetic row only when both its
         * phonetic text and its pronunciation URL are non-empty. Tapping a visible row plays that
         * URL through its PronounceView. MeaningQuestion calls this first and then overrides the
         * spelling text and header.
         */
        public void bindPhonetics(WordsBookModel word) {
            if (PatchProxy.proxy(new Object[]{word}, this, changeQuickRedirect, false, 15088, new Class[]{WordsBookModel.class}, Void.TYPE).isSupported) {
                return;
            }
            holder.spellView.setTypeface(null, Typeface.BOLD);
            holder.spellView.setText(word.spell);
            holder.headerLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(word.phonogramEn) || TextUtils.isEmpty(word.pronunUrlEn)) {
                holder.phoneticEnLayout.setVisibility(View.GONE);
            } else {
                holder.phoneticEnLayout.setVisibility(View.VISIBLE);
                // Example: a phonogramEn of "wɜːd" gives the label character followed by "[wɜːd]".
                holder.phoneticEnText.setText('英' + "[" + word.phonogramEn + "]");
                if (TextUtils.isEmpty(word.pronunUrlEn)) {
                    holder.pronounceEnView.setVisibility(View.GONE);
                } else {
                    holder.pronounceEnView.setVisibility(View.VISIBLE);
                    // The listener is set on the whole row, not on the PronounceView, and is
                    // replaced on each bind of this reused page.
                    holder.phoneticEnLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15091, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            holder.pronounceEnView.playURL(word.pronunUrlEn);
                        }
                    });
                }
            }

            // Same rule for the second accent: a row hidden here keeps any listener from an
            // earlier bind but stays invisible.
            if (TextUtils.isEmpty(word.phonogramUs) || TextUtils.isEmpty(word.pronunUrlUs)) {
                holder.phoneticUsLayout.setVisibility(View.GONE);
            } else {
                holder.phoneticUsLayout.setVisibility(View.VISIBLE);
                holder.phoneticUsText.setText('美' + "[" + word.phonogramUs + "]");
                if (TextUtils.isEmpty(word.pronunUrlUs)) {
                    holder.pronounceUsView.setVisibility(View.GONE);
                } else {
                    holder.pronounceUsView.setVisibility(View.VISIBLE);
                    holder.phoneticUsLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15092, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            holder.pronounceUsView.playURL(word.pronunUrlUs);
                        }
                    });
                }
            }
        }

        /**
         * Text placed after an option label: the meanings with each '|' separator turned into two
         * spaces, or an empty string when means is null. Example: "n. word|v. say" becomes "n.
         * word  v. say".
         */
        public String meaningText(WordsBookModel word) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{word}, this, changeQuickRedirect, false, 15087, new Class[]{WordsBookModel.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            String str = word.means;
            if (str == null) {
                return "";
            }
            return str.replaceAll("\\|", "  ");
        }

        /**
         * Maps slot 0–3 to A–D followed by a full-width space; any other slot gets a plain space.
         * Example: 2 gives "C" plus the full-width space.
         */
        public final String optionLabel(int option) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{option}, this, changeQuickRedirect, false, 15085, new Class[]{int.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            char c;
            switch (option) {
                case 0:
                    c = 'A';
                    break;
                case 1:
                    c = 'B';
                    break;
                case 2:
                    c = 'C';
                    break;
                case 3:
                    c = 'D';
                    break;
                default:
                    c = ' ';
                    break;
            }
            return c + "　";
        }
    }

    /**
     * Reverse multiple-choice: the prompt shows the meanings and the four options show spellings,
     * reusing WordQuestion.bind for distractors and click handling.
     */
    public static final class MeaningQuestion extends WordQuestion {
        public static ChangeQuickRedirect changeQuickRedirect;

        public MeaningQuestion(WordTestActivity activity, QuestionViewHolder holder) {
            super(activity, holder);
        }

        @Override
        public final String meaningText(WordsBookModel word) {
            return word.spell;
        }

        @Override
        public final void bindPhonetics(WordsBookModel word) {
            if (PatchProxy.proxy(new Object[]{word}, this, changeQuickRedirect, false, 15076, new Class[]{WordsBookModel.class}, Void.TYPE).isSupported) {
                return;
            }
            // The base binding runs first so the phonetic rows and listeners are set. The bold
            // spelling is then replaced by the meanings in normal weight, and the header holding
            // the phonetics is hidden.
            super.bindPhonetics(word);
            String meaning = word.means;
            holder.spellView.setTypeface(null, Typeface.NORMAL);
            if (!TextUtils.isEmpty(meaning)) {
                // The pattern is a backslash plus '|', a literal pipe. Example: "n. word|v. say"
                // becomes two lines.
                meaning = meaning.replaceAll("\\" + '|', "" + "\n" + "");
                holder.spellView.setText(meaning);
            } else {
                holder.spellView.setText("");
            }

            holder.headerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Spelling question: it shows the meanings, takes typed input and checks it with one button
     * whose label doubles as its state ("检查" checks, "下一个" advances). watcher must be assigned
     * before bind, as showNextQuestion does.
     */
    public static final class TypingQuestion extends WordQuestion {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * InputWatcher for this question, attached to inputEdit by bind.
         */
        public InputWatcher watcher;

        public TypingQuestion(WordTestActivity activity, QuestionViewHolder holder) {
            super(activity, holder);
        }

        @Override
        public final void bind(final WordsBookModel word) {
            if (PatchProxy.proxy(new Object[]{word}, this, changeQuickRedirect, false, 15079, new Class[]{WordsBookModel.class}, Void.TYPE).isSupported) {
                return;
            }
            holder.optionsLayout.setVisibility(View.INVISIBLE);
            holder.inputLayout.setVisibility(View.VISIBLE);
            String meaning = word.means;
            if (!TextUtils.isEmpty(meaning)) {
                meaning = meaning.replaceAll("\\" + '|', "" + "\n" + "");
                holder.meaningView.setText(meaning);
            } else {
                holder.meaningView.setText("");
            }

            holder.answerView.setVisibility(View.INVISIBLE);
            // Clears the previous answer, the input icon and the lock, since the page is reused.
            // The previous question's watcher still sees the cleared text (and disables the check
            // button) before it is swapped for this question's.
            holder.inputEdit.setText("");
            if (holder.inputWatcher != null) {
                holder.inputEdit.removeTextChangedListener(holder.inputWatcher);
            }
            holder.inputEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.inputEdit.addTextChangedListener(watcher);
            // Recorded on the holder so the next typing question on this page can detach it.
            holder.inputWatcher = watcher;
            // Re-enables input that the previous check on this page locked.
            holder.inputEdit.setEnabled(true);
            holder.inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{v, actionId, event}, this, changeQuickRedirect, false, 15080, new Class[]{TextView.class, int.class, KeyEvent.class}, boolean.class);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // The keyboard's Done action triggers the same handler as tapping the check
                    // button; returning false reports the event as not consumed.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        holder.checkButton.performClick();
                    }
                    return false;
                }
            });
            holder.checkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the check area while input is still allowed posts
                    // ActivityUtils.focusAndHideSoftInput for inputEdit, so it runs after this
                    // click finishes.
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15081, new Class[]{View.class}, Void.TYPE).isSupported
                            && holder.inputEdit.isEnabled()) {
                        holder.inputEdit.post(new Runnable() {
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15082, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                ActivityUtils.focusAndHideSoftInput(activity, holder.inputEdit);
                            }
                        });
                    }
                }
            });
            // Hint and label are reset for the reused page; the label text selects the branch in
            // the click handler below.
            holder.inputEdit.setHint("请输入单词");
            holder.checkButton.setText("检查");
            holder.answerView.setVisibility(View.INVISIBLE);
            holder.checkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15083, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // performClick from the Done action runs this handler even while the watcher
                    // keeps the button disabled on empty input; enabling it here lets the next
                    // label be tapped afterwards.
                    if (!holder.checkButton.isEnabled()) {
                        holder.checkButton.setEnabled(true);
                    }

                    holder.inputEdit.setHint("");
                    if ("检查".equals(holder.checkButton.getText().toString())) {
                        // Example: input "Apple" matches spell "apple" because both sides are
                        // lowercased; empty input is wrong for any non-empty spelling, and a null
                        // spell is always wrong.
                        String input = holder.inputEdit.getText().toString();
                        // The same end drawable is set for both outcomes; the selected flag set
                        // below is the only difference on the input box.
                        holder.inputEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_word_test_input_right, 0);
                        if (input != null && word.spell != null && input.toLowerCase().equals(word.spell.toLowerCase())) {
                            holder.inputEdit.setSelected(true);
                            // Correct answer: submits the status update and pops the check icon
                            // with no follow-up runnable; the user still taps next.
                            activity.markWordMastered(word);
                            holder.resultIcon.setVisibility(View.VISIBLE);
                            holder.resultIcon.setImageResource(R.drawable.ic_word_test_correct);
                            activity.animateFeedback(holder.resultIcon, null);
                        } else {
                            holder.inputEdit.setSelected(false);
                            holder.answerView.setVisibility(View.VISIBLE);
                            holder.answerView.setText("正确答案：" + word.spell);
                            // Wrong answer: shows the spelling and requeues the word, stepping
                            // questionIndex back so the word comes back later.
                            activity.requeueWord(word);
                        }

                        // Both outcomes lock the input and turn the button into next; the next tap
                        // calls showNextQuestion, which binds the other page.
                        holder.checkButton.setText("下一个");
                        holder.inputEdit.setEnabled(false);
                    } else if ("下一个".equals(holder.checkButton.getText().toString())) {
                        activity.showNextQuestion();
                    }
                }
            });
        }
    }

    /**
     * Moves the word to a random slot at or after its own among the unshown words and steps
     * questionIndex back so the next showNextQuestion reuses that slot; progress therefore does
     * not advance. Example: 5 words, the word at 2 and questionIndex 3 give removal, questionIndex
     * 2, size 4 and reinsertion at 2 or 3. The final slot is chosen only when the word was already
     * last, and a word not in the list is ignored.
     */
    public final void requeueWord(WordsBookModel word) {
        if (PatchProxy.proxy(new Object[]{word}, this, changeQuickRedirect, false, 15057, new Class[]{WordsBookModel.class}, Void.TYPE).isSupported) {
            return;
        }
        int i = wordList.indexOf(word);
        if (i >= 0) {
            wordList.remove(word);
            --questionIndex;
            int size = wordList.size();
            if (size > i) {
                int insertPos = i + random.nextInt(size - i);
                wordList.add(insertPos, word);
            } else {
                wordList.add(i, word);
            }
        }
    }

    /**
     * Submits a ResetWordStatusTask for the word through TaskExecutor, setting the user's stored
     * record to status 0; it is called only for a correct answer with no earlier wrong pick.
     */
    public final void markWordMastered(WordsBookModel word) {
        if (PatchProxy.proxy(new Object[]{word}, this, changeQuickRedirect, false, 15056, new Class[]{WordsBookModel.class}, Void.TYPE).isSupported) {
            return;
        }
        TaskExecutor.submit(new ResetWordStatusTask(word));
    }

    /**
     * Releases the player created in onCreate and ignores any error from release.
     */
    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15063, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (this.mediaPlayer != null) {
            try {
                this.mediaPlayer.release();
            } catch (Throwable e2) {

            }

        }
    }

    /**
     * Loads the quiz words through TaskExecutor.execute. work builds a Pair of dictionary entries
     * for the two queried groups, or null on any failure, and post applies the result to the
     * views.
     */
    public final void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15060, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TaskExecutor.execute(new TaskExecutor.TaskCallback() {
            @Override
            public Object work() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15073, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                PatchProxyResult loadResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15070, new Class[0], Pair.class);
                if (loadResult.isSupported) {
                    return loadResult.result;
                }
                ReciteDatabaseManager manager = ReciteDatabaseManager.getInstance();
                long uid = LoginManager.getInstance().getUid();
                // Serializes this whole sequence with any other block synchronized on the same
                // manager, since the table classes are pointed at databases through static
                // setDataBase calls.
                synchronized (manager) {
                    PatchProxyResult queryResult = PatchProxy.proxy(new Object[]{uid}, manager, ReciteDatabaseManager.changeQuickRedirect, false, 15110, new Class[]{long.class}, Pair.class);
                    if (queryResult.isSupported) {
                        return queryResult.result;
                    }
                    // No logged-in user (uid 0 or less) means nothing to test; null makes post
                    // show the empty view.
                    if (uid <= 0L) {
                        return null;
                    }
                    // The selected book id picks the user database file and, together with the
                    // stored book version, the dictionary file.
                    String bookId = PreferenceHelper.getString(WordsRecitePreference.SELECT_BOOK_ID);
                    File userDbFile = manager.getUserDatabaseFile(uid, bookId);
                    // A missing user file returns null without creating one.
                    if (!userDbFile.exists()) {
                        return null;
                    }
                    SQLiteDatabase userDb;
                    try {
                        userDb = manager.openUserDatabase(userDbFile.getAbsolutePath());
                    } catch (SQLiteException e) {
                        e.printStackTrace();
                        manager.closeDatabase(null);
                        userDb = null;
                    }
                    if (userDb != null && userDb.isOpen()) {
                        // mastered words, plus up to three times as many words still being learned
                        UserReciteWordsTable.setDataBase(userDb);
                        List mastered = UserReciteWordsTable.query("masteryDegree > 0 AND status = 1", null, null);
                        List learning = UserReciteWordsTable.query("masteryDegree = 0 OR status = 0", null, null,
                                "0," + (mastered == null ? 0 : mastered.size()) * 3);
                        SQLiteDatabase bookDb;
                        try {
                            // Flags 0 opens the dictionary read-write.
                            bookDb = SQLiteDatabase.openDatabase(manager.getDictionaryFile(PreferenceHelper.getInt(WordsRecitePreference.SELECT_BOOK_VERSION),
                                    bookId).getAbsolutePath(), null, 0);
                        } catch (SQLiteException e) {
                            e.printStackTrace();
                            manager.closeDatabase(null);
                            manager.closeDatabase(userDb);
                            bookDb = null;
                        }
                        if (bookDb != null && bookDb.isOpen()) {
                            WordsBookTable.setDataBase(bookDb);
                            // Both spelling lists are resolved to full dictionary entries through
                            // buildSpellInClause.
                            List masteredWords = WordsBookTable.query("spell in " + manager.buildSpellInClause(mastered), null, null);
                            List learningWords = WordsBookTable.query("spell in " + manager.buildSpellInClause(learning), null, null);
                            // Both databases are closed before returning; the failure paths below
                            // close what was opened and return null.
                            manager.closeDatabase(bookDb);
                            manager.closeDatabase(userDb);
                            return new Pair<>(masteredWords, learningWords);
                        }
                        manager.closeDatabase(bookDb);
                    }
                    manager.closeDatabase(userDb);
                    return null;
                }
            }

            @Override
            public void post(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 15072, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Expects work's result: a Pair, or null.
                Pair pair = (Pair) o;
                if (!PatchProxy.proxy(new Object[]{pair}, this, changeQuickRedirect, false, 15071, new Class[]{Pair.class}, Void.TYPE).isSupported) {
                    // A null pair or null first list shows the empty view; an empty but non-null
                    // first list still starts, and showNextQuestion goes straight to the
                    // completion page.
                    if (pair != null && pair.first != null) {
                        // Only the first list becomes the question order; the second list only
                        // widens the pool of wrong options.
                        WordTestActivity.this.wordList = (List) pair.first;
                        ArrayList allWords = WordTestActivity.this.allWords;
                        // Shuffles the pair's own list in place, since wordList holds it directly
                        // rather than a copy.
                        Collections.shuffle(WordTestActivity.this.wordList);
                        allWords.clear();
                        allWords.addAll((Collection) pair.first);
                        if (pair.second != null) {
                            allWords.addAll((Collection) pair.second);
                        }
                        ((TextView) completeContainer.findViewById(R.id.word_test_complete_summary)).setText(WordTestActivity.this.getString(R.string.text_word_test_complete_summary, new Object[]{WordTestActivity.this.wordList.size()}));
                        // Shows the first question, then reveals the main view over the loading
                        // state.
                        WordTestActivity.this.showNextQuestion();
                        WordTestActivity.this.stateView.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
                    } else {
                        stateView.showView(ListStateSwitcher.StateViewType.EMPTY_VIEW);
                    }
                }
            }
        });
    }
}
