/*
 * Feeds a list view with two row kinds, section headers and words, and drives a press-to-preview
 * flow for word rows. bindView gives each word row a PressStateListener holding its position; a
 * DelayedPressRunnable for a pressed row starts a PressLoadTask, whose result becomes a popup with
 * a ProgressRunnable countdown that, after three seconds, runs a HotWordSearchRunnable. These
 * share the controller's main-thread handler and its dismissed, delayedPress, popupWindow and
 * progressRunnable fields, and release() stops the flow. Most methods first ask the Robust
 * PatchProxy hook and return its result when it reports the call as supported.
 */
package com.baidu.homework.activity.word.wordbook;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.android.db.model.UserReciteWordsModel;
import com.baidu.homework.R;
import com.baidu.homework.activity.user.widget.LinearGradientProgressView;
import com.baidu.homework.base.BaseListAdapter2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.baidu.homework.common.task.TaskExecutor;

/**
 * Word list adapter with section headers and words; a pressed word shows its details in a popup.
 */
public final class PressDelayController extends BaseListAdapter2 {
    /**
     * Hook consulted by this class's own methods; when a call reports isSupported, its result
     * replaces the original body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Book key and type pick the dictionary database that PressLoadTask opens for lookups.
     */
    public final String bookKey;
    public final int bookType;
    /**
     * In the shown code only release() sets it; once true, pending presses, loaded results and the
     * finish action all do nothing.
     */
    public boolean dismissed;
    /**
     * Bound to the main looper, so countdown ticks and other runnables posted here run on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Row data indexed by list position; may be null, which getCount treats as an empty list.
     */
    public final List<WordListItem> items;
    /**
     * Pending or running press; PressLoadTask.post builds no popup while it is null.
     */
    public DelayedPressRunnable delayedPress;
    /**
     * Most recently shown popup; release() and PressPostRunnable dismiss it.
     */
    public PopupWindow popupWindow;
    /**
     * Current countdown, replaced each time a popup is built after the previous one is removed
     * from the handler.
     */
    public ProgressRunnable progressRunnable;
    /**
     * When false, words at full mastery show neither a label nor a progress bar.
     */
    public final boolean showMastered;

    /**
     * A list row: type 0 is a section header, type 1 a word.
     */
    public static final class WordListItem {
        /**
         * 0 for header rows, whose data is shown through String.valueOf; 1 for word rows, whose
         * data must be a UserReciteWordsModel.
         */
        public int type;
        public Object data;
        /**
         * When true, the word row's bottom divider is set to GONE.
         */
        public boolean hideDivider;
    }

    /**
     * Counts the popup's progress bar down over three seconds, then runs the finish action.
     */
    public final class ProgressRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final HotWordSearchRunnable onFinish;
        /**
         * Taken when the runnable is constructed, not when it is first posted.
         */
        public final long startTime;
        /**
         * Weak, so the countdown does not keep the popup's view alive; once it is collected, run()
         * stops rescheduling and never calls onFinish.
         */
        public final WeakReference<LinearGradientProgressView> viewRef;

        public ProgressRunnable(LinearGradientProgressView progress, HotWordSearchRunnable onFinish) {
            this.viewRef = new WeakReference<>(progress);
            this.onFinish = onFinish;
            this.startTime = SystemClock.elapsedRealtime();
        }

        @Override
        public final void run() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15260, new Class[0], Void.TYPE).isSupported) {
                LinearGradientProgressView progress = viewRef.get();
                if (progress != null) {
                    // Elapsed time drives the bar, so late ticks do not stretch the countdown.
                    // Example: 1500 ms elapsed gives (1 - 1500/3000) * 100 = 50, a half-full bar.
                    long interval = SystemClock.elapsedRealtime() - startTime;
                    HotWordSearchRunnable hotWordSearchRunnable;
                    if (interval <= 3000) {
                        progress.setProgress((1 - (((float) interval) / ((float) 3000))) * 100);
                        // Reposts itself every 10 ms until 3000 ms have passed; removing it from
                        // the handler, as PopupDismissListener and release() do, ends the loop.
                        handler.postDelayed(this, 10);
                    } else {
                        progress.setProgress(0.0f);
                        // Past 3000 ms the bar is cleared and the finish action runs once, with no
                        // further reposting.
                        hotWordSearchRunnable = this.onFinish;
                        if (hotWordSearchRunnable != null) {
                            hotWordSearchRunnable.run();
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads and shows the word of the pressed item.
     */
    public final class DelayedPressRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final PressListenerRelativeLayout anchor;
        /**
         * List position captured when the press began; the item is read from items again at run
         * time.
         */
        public final int position;

        public DelayedPressRunnable(PressListenerRelativeLayout anchor, int position) {
            this.anchor = anchor;
            this.position = position;
        }

        @Override
        public final void run() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15261, new Class[0], Void.TYPE).isSupported) {
                int pos = position;
                // A second hook, for the controller's own handling method, may take over;
                // otherwise nothing happens once the controller is released.
                if (!PatchProxy.proxy(new Object[]{anchor, new Integer(pos)}, PressDelayController.this, PressDelayController.changeQuickRedirect, false, 15249, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported && !dismissed) {
                    WordListItem item = getWordItem(pos);
                    if (item != null) {
                        // Header rows and word rows with null data start no lookup.
                        if (item.type == 1) {
                            UserReciteWordsModel wordModel = (UserReciteWordsModel) item.data;
                            if (wordModel != null) {
                                // The lookup goes to TaskExecutor; the popup is built later in
                                // PressLoadTask.post, which checks dismissed and delayedPress
                                // again.
                                TaskExecutor.execute(new PressLoadTask(PressDelayController.this, wordModel, anchor));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Views of a header row, filled by onCreateViewHolder for type 0.
     */
    public static final class TextViewHolder implements BaseViewHolder2 {
        public TextView textView;
    }

    /**
     * Views of a word row; rootView is the whole inflated row, searched again in bindView for the
     * pressable content view.
     */
    public static final class WordViewHolder implements BaseViewHolder2 {
        public TextView degreeView;
        public TextView spellView;
        public WordBookWordListProgressView progressView;
        public View dividerView;
        public View rootView;
    }

    public PressDelayController(FragmentActivity context, ArrayList<WordListItem> data, String bookKey, int bookType, boolean showMastered) {
        // Each pair maps a row type to its layout, type 0 to the text item and type 1 to the word
        // item, matching WordListItem.type.
        super(context, new int[]{0, R.layout.word_list_text_item}, new int[]{1, R.layout.word_list_word_item});
        this.items = data;
        this.bookKey = bookKey;
        this.bookType = bookType;
        this.showMastered = showMastered;
    }

    /**
     * The three accessors return the same context; PressLoadTask uses this one to inflate the
     * popup, HotWordSearchRunnable the other two to build the intent and start the activity.
     */
    public static Context inflateContext(PressDelayController x0) {
        return x0.context;
    }

    public static Context intentContext(PressDelayController x0) {
        return x0.context;
    }

    public static Context startContext(PressDelayController x0) {
        return x0.context;
    }

    public final void release() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15242, new Class[0], Void.TYPE).isSupported) {
            // Set first, so a PressLoadTask still loading and any runnable that slips past
            // removeCallbacks see it and stop.
            this.dismissed = true;
            PopupWindow pw = popupWindow;
            if (pw != null) {
                // Dismissing also triggers the popup's PopupDismissListener.
                pw.dismiss();
            }
            Runnable r = progressRunnable;
            if (r != null) {
                handler.removeCallbacks(r);
            }
            r = delayedPress;
            if (r != null) {
                handler.removeCallbacks(r);
            }
        }
    }

    @Override
    public final int getCount() {
        // A hook result comes back as a boxed Integer; otherwise a null item list counts as zero
        // rows.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15246, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        List<WordListItem> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15250, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Returns the WordListItem itself, not its data field.
        return getWordItem(position);
    }

    @Override
    public final int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15247, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The type is 0 or 1, the keys registered in the constructor; position must be in range,
        // as for getWordItem.
        return getWordItem(position).type;
    }

    public final WordListItem getWordItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15245, new Class[]{Integer.TYPE}, WordListItem.class);
        if (result.isSupported) {
            return (WordListItem) result.result;
        }
        // Throws IndexOutOfBoundsException when position is outside 0 to getCount() - 1.
        return this.items.get(position);
    }

    @Override
    public final void bindView(int pos, BaseViewHolder2 vh, Object item) {
        Object[] objArr = new Object[]{new Integer(pos), vh, item};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[]{Integer.TYPE, BaseViewHolder2.class, Object.class};
        Class cls = Void.TYPE;
        int position = pos;
        // The outer hook covers the generic adapter signature and the inner one the typed
        // WordListItem variant; either can replace the whole body.
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 15251, clsArr, cls).isSupported) {
            WordListItem wordItem = (WordListItem) item;
            if (!PatchProxy.proxy(new Object[]{new Integer(position), vh, wordItem}, this, changeQuickRedirect, false, 15243, new Class[]{Integer.TYPE, BaseViewHolder2.class, WordListItem.class}, Void.TYPE).isSupported) {
                if (wordItem.type == 0) {
                    TextViewHolder vh2 = (TextViewHolder) vh;
                    if (vh2 != null) {
                        // String.valueOf turns null data into the text "null" instead of failing.
                        vh2.textView.setText(String.valueOf(wordItem.data));
                        return;
                    }
                    return;
                }
                if (wordItem.type == 1) {
                    WordViewHolder vh3 = (WordViewHolder) vh;
                    UserReciteWordsModel wordModel = (UserReciteWordsModel) wordItem.data;
                    // A word row with a null holder or null word model is left unbound.
                    if (!(vh3 == null || wordModel == null)) {
                        WordBookWordListProgressView progressView = vh3.progressView;
                        TextView degreeView = vh3.degreeView;
                        if (!PatchProxy.proxy(new Object[]{wordModel, degreeView, progressView}, this, changeQuickRedirect, false, 15248, new Class[]{UserReciteWordsModel.class, TextView.class, WordBookWordListProgressView.class}, Void.TYPE).isSupported) {
                            // Example: degree 50 is below 60, so the third color is picked and,
                            // being neither 0 nor 100, the progress bar shows with progress 50.
                            int masteryDegree = wordModel.masteryDegree;
                            // Color by mastery degree
                            int color = -13421773;
                            // Degree 0 keeps the default color; the bands are below 40 (negative
                            // values included), 40–59, 60–79, 80–99, and 100 or more.
                            if (masteryDegree != 0) {
                                if (masteryDegree < 40) {
                                    color = -1213057;
                                } else if (masteryDegree < 60) {
                                    color = -1202049;
                                } else if (masteryDegree < 80) {
                                    color = -460939;
                                } else if (masteryDegree < 100) {
                                    color = -7743366;
                                } else {
                                    color = -295123;
                                }
                            }
                            // Only exactly 0 and exactly 100 use the text label; any other value,
                            // including one above 100, shows the progress bar instead.
                            if (masteryDegree == 0) {
                                degreeView.setText("新词");
                                degreeView.setTextColor(color);
                                degreeView.setVisibility(View.VISIBLE);
                                progressView.setVisibility(View.GONE);
                            } else if (masteryDegree == 100) {
                                if (showMastered) {
                                    degreeView.setText("已加固");
                                    degreeView.setTextColor(color);
                                    degreeView.setVisibility(View.VISIBLE);
                                } else {
                                    degreeView.setVisibility(View.GONE);
                                }
                                progressView.setVisibility(View.GONE);
                            } else {
                                degreeView.setVisibility(View.GONE);
                                progressView.setVisibility(View.VISIBLE);
                                progressView.setColor(color);
                                progressView.setProgress(wordModel.masteryDegree);
                            }
                        }
                        vh3.spellView.setText(wordModel.spell);
                        int i = 8;
                        View view = vh3.dividerView;
                        // 8 and 0 are View.GONE and View.VISIBLE, so the divider hides only when
                        // hideDivider is set.
                        if (!wordItem.hideDivider) {
                            i = 0;
                        }
                        view.setVisibility(i);
                        ((PressListenerRelativeLayout) vh3.rootView.findViewById(R.id.main_content)).setPressListener(new PressStateListener(this, position));
                    }
                }
            }
        }
    }

    @Override
    public final BaseViewHolder2 onCreateViewHolder(View convertView, int type) {
        Object[] objArr = new Object[]{convertView, new Integer(type)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[]{View.class, Integer.TYPE};
        Class cls = BaseViewHolder2.class;
        int i = type;
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 15244, clsArr, cls);
        if (result.isSupported) {
            return (BaseViewHolder2) result.result;
        }
        View view = convertView;
        // Type 0 gets a header holder, type 1 a word holder, and any other type gets null.
        if (i == 0) {
            TextViewHolder vh = new TextViewHolder();
            vh.textView = view.findViewById(R.id.text);
            return vh;
        } else if (i != 1) {
            return null;
        } else {
            WordViewHolder vh2 = new WordViewHolder();
            vh2.spellView = view.findViewById(R.id.word_spell);
            vh2.dividerView = view.findViewById(R.id.divider_bottom);
            // Kept so bindView can look up the pressable main_content view inside the row.
            vh2.rootView = view;
            vh2.degreeView = view.findViewById(R.id.progress_text);
            vh2.progressView = view.findViewById(R.id.progress);
            return vh2;
        }
    }
}
