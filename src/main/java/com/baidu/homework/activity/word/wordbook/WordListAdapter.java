/*
 * Renders a word book list with two row kinds: text rows (viewType 0) and word rows (viewType 1),
 * which show the spelling plus a mastery label or a colored progress bar. Pressing a word row
 * posts a DetailShowTask on the main-looper handler after 500 ms. When it runs, scheduleDetail
 * looks up the book entry through AsyncRunner and shows a popup with the meanings and a gradient
 * bar that drains over 3 seconds, then opens the search screen. Releasing the press cancels the
 * pending task and dismisses the popup. pause() sets stopped and cancels pending work; resume()
 * clears it.
 */
package com.baidu.homework.activity.word.wordbook;

import app.display2.DisplayUtils;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.android.db.model.UserReciteWordsModel;
import com.baidu.android.db.model.WordsBookModel;
import com.baidu.homework.activity.user.widget.LinearGradientProgressView;
import com.baidu.homework.activity.word.WordSearchNewActivity;
import com.baidu.homework.activity.word.recite.WordsReciteDatabaseManager;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.task.AsyncRunner;
import com.syronix.knowledge.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 单词列表的Adapter
 */
public class WordListAdapter extends BaseListAdapter2<Object, BaseListAdapter2.ViewHolder2> {

    /**
     * When true, words at degree 100 show the mastered label; when false, they show neither label
     * nor bar.
     */
    private boolean showMasteredLabel;

    /**
     * For viewType 0, data is shown through String.valueOf; for viewType 1, data must be a
     * UserReciteWordsModel.
     */
    public static class ListItem {
        /**
         * 根据viewType，data可能是相应的数据，比如字符串或用户单词记录
         */
        Object data;
        /**
         * View的类型
         */
        int viewType;
        /**
         * 如果是word的view，是否隐藏底部的分隔线
         */
        boolean hideLine;
    }

    /**
     * getCount treats a null list as empty.
     */
    private List<ListItem> items;
    String bookId;
    int bookType;

    /**
     * Each int pair given to the base class maps a view type to its layout: 0 to simple_text and 1
     * to word_item, matching ListItem.viewType and onCreateViewHolder.
     */
    public WordListAdapter(Context context, List<ListItem> data, String bookId, int bookType, boolean showMasteredLabel) {
        super(context, new int[]{0, R.layout.simple_text}, new int[]{1, R.layout.word_item});
        this.items = data;
        this.bookId = bookId;
        this.bookType = bookType;
        this.showMasteredLabel = showMasteredLabel;
    }

    /**
     * 记录绑定单词详情的Task，在重新绑定后，这个就失效了，需要重新绑定
     */
    DetailShowTask showTask;

    /**
     * 渐变色进度条的Task，向左动需要3秒，动完后再跳转，重绑定后需要重绑定
     */
    GradientProgressTask progressTask;

    /**
     * 显示详情的popupWindow
     */
    PopupWindow detailPopup;

    /**
     * 界面停止，不能再处理动画效果等
     */
    boolean stopped;
    /**
     * 主线程的handler，处理一些延时任务
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Only clears the flag; tasks or popups cancelled by pause are not restored.
     */
    public void resume() {
        stopped = false;
    }

    /**
     * stopped is set first, so work that is already past the handler, such as a book lookup that
     * finishes later, bails out in showDetail. Then the popup is closed and both pending tasks are
     * removed.
     */
    public void pause() {
        stopped = true;
        if (detailPopup != null) {
            detailPopup.dismiss();
        }
        if (progressTask != null) {
            handler.removeCallbacks(progressTask);
        }
        if (showTask != null) {
            handler.removeCallbacks(showTask);
        }
    }

    @Override
    public void bindView(final int position, ViewHolder2 holder, Object item) {
        bindItem(position, holder, (ListItem) item);
    }

    /**
     * Dispatches on viewType, and any other value binds nothing. Word rows get a new press
     * listener on every bind, capturing this position so the detail task reads the row now at that
     * position.
     */
    public void bindItem(final int position, ViewHolder2 holder, ListItem ori) {
        if (ori.viewType == 0) {
            TextViewHolder tvh = (TextViewHolder) holder;
            if (tvh != null) {
                tvh.textView.setText(String.valueOf(ori.data));
            }
        } else if (ori.viewType == 1) {
            WordViewHolder vh = (WordViewHolder) holder;
            final UserReciteWordsModel data = (UserReciteWordsModel) ori.data;
            if (vh != null && data != null) {

                bindProgress(data, vh.meansText, vh.progressView);
                vh.spellText.setText(data.spell);
                vh.lineView.setVisibility(ori.hideLine ? View.GONE : View.VISIBLE);

                ((PressListenerRelativeLayout) vh.itemView.findViewById(R.id.wi_container)).setPressListener(new PressListenerRelativeLayout.OnPressListener() {
                    @Override
                    public void onPressChanged(View v, boolean press) {
                        // Replacing any earlier showTask keeps at most one pending detail. A
                        // release within 500 ms removes it, so a short tap never opens the popup.
                        if (press) {
                            if (showTask != null) {
                                handler.removeCallbacks(showTask);
                            }
                            showTask = new DetailShowTask(v, position);
                            handler.postDelayed(showTask, 500);
                        } else {
                            if (showTask != null) {
                                handler.removeCallbacks(showTask);
                            }
                            // showDetail checks for null here, so a lookup that completes after
                            // release shows nothing.
                            showTask = null;
                            // The dismissal runs on a later turn of the main-looper handler, not
                            // inside this callback.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (detailPopup != null) {
                                        detailPopup.dismiss();
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    @Override
    public ViewHolder2 onCreateViewHolder(View view, int viewType) {
        // Unknown view types get a null holder.
        if (viewType == 0) {
            TextViewHolder tvh = new TextViewHolder();
            tvh.textView = view.findViewById(R.id.simple_text);
            return tvh;
        } else if (viewType == 1) {
            WordViewHolder vh = new WordViewHolder();
            vh.spellText = view.findViewById(R.id.wi_text);
            vh.lineView = view.findViewById(R.id.wi_line);
            vh.itemView = view;
            vh.meansText = view.findViewById(R.id.wi_desc_text);
            vh.progressView = view.findViewById(R.id.wi_progress);
            return vh;
        }

        return null;
    }

    /**
     * Has three display states. Degree 0 shows the new-word label. Degree 100 shows the mastered
     * label only if showMasteredLabel is true. Any other degree shows the bar, tinted by
     * masteryColor, with the degree as its progress. For example, degree 55 hides the label and
     * shows the bar at 55 in the 40–59 color.
     */
    private void bindProgress(UserReciteWordsModel list, TextView title, WordBookWordListProgressView progressView) {
        if (list != null) {
            int color = masteryColor(list.masteryDegree);
            if (list.masteryDegree == 0) {
                title.setText("新词");
                title.setTextColor(color);
                title.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
            } else if (list.masteryDegree == 100) {
                if (showMasteredLabel) {
                    title.setText("已加固");
                    title.setTextColor(color);
                    title.setVisibility(View.VISIBLE);
                } else {
                    title.setVisibility(View.GONE);
                }
                progressView.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                progressView.setColor(color);
                progressView.setProgress(list.masteryDegree);
            }
        }
    }

    /**
     * Buckets are 0, below 40, 40–59, 60–79, 80–99, and 100 or more. A negative degree falls in
     * the below-40 bucket. For example, 79 fails the <60 test and returns the <80 color.
     */
    private int masteryColor(int degree) {
        if (degree == 0) {
            return 0xff333333;
        } else if (degree < 40) {
            return 0xffed7d7f;
        } else if (degree < 60) {
            return 0xffeda87f;
        } else if (degree < 80) {
            return 0xfff8f775;
        } else if (degree < 100) {
            return 0xff89d87a;
        } else {
            return 0xfffb7f2d;
        }
    }

    /**
     * Performs no bounds or null check on items.
     */
    public ListItem getItemAt(int pos) {
        return items.get(pos);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int pos) {
        return getItemAt(pos);
    }

    @Override
    public int getItemViewType(int pos) {
        // The value must be 0 or 1 to match the layouts registered in the constructor.
        return getItemAt(pos).viewType;
    }


    /**
     * 单词Item的Holder
     */
    public static class WordViewHolder implements ViewHolder2 {

        public TextView spellText;
        public View lineView;
        public TextView meansText;
        public WordBookWordListProgressView progressView;
        public View itemView;

        WordViewHolder() {
        }
    }

    public static class TextViewHolder implements ViewHolder2 {
        public TextView textView;

        TextViewHolder() {
        }
    }

    /**
     * 显示单词详情的Task，在一定延时后执行，如果中间被移除，则不执行（手指离开或移出单词Item区域）
     */
    public class DetailShowTask implements Runnable {

        /**
         * The pressed row; the popup is positioned relative to it.
         */
        private View anchorView;
        private int position;

        public DetailShowTask(View anchorView, int position) {
            this.anchorView = anchorView;
            this.position = position;
        }

        /**
         * Runs after the 500 ms delay unless the task was removed by a release or by pause.
         */
        @Override
        public void run() {
            scheduleDetail(anchorView, position);
        }
    }

    /**
     * 渐变色进度条的Task，如果中间被移除，则不会继续（手指离开或移出单词Item区域）
     */
    public class GradientProgressTask implements Runnable {

        /**
         * Held weakly, so the pending animation does not keep the popup's view reachable.
         */
        private WeakReference<LinearGradientProgressView> viewRef;
        /**
         * Taken at construction. The task is posted right after it is created, so the countdown
         * starts then.
         */
        private long startTime;
        private Runnable onComplete;

        public GradientProgressTask(LinearGradientProgressView view, Runnable onComplete) {
            viewRef = new WeakReference<>(view);
            this.onComplete = onComplete;
            startTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void run() {
            LinearGradientProgressView view = viewRef.get();
            if (view != null) {
                // 从100%到0%动画3秒
                long elapsed = SystemClock.elapsedRealtime() - startTime;
                // Re-posts itself every 10 ms while inside 3000 ms, with progress falling
                // linearly: at 1500 ms it is 100 × (1 − 0.5) = 50. After that it sets 0, runs
                // onComplete once and stops re-posting. If the view was collected, the task ends
                // without calling onComplete.
                if (elapsed <= 3000L) {
                    float progress = 100.0f * (1f - (elapsed / 3000.0f));
                    view.setProgress(progress);
                    handler.postDelayed(this, 10);
                } else {
                    view.setProgress(0f);
                    if(onComplete != null) {
                        onComplete.run();
                    }
                }
            }
        }
    }

    /**
     * 处理显示单词详情的Task
     */
    void scheduleDetail(final View v, int position) {
        if (stopped) return;

        // position is the one captured at bind time and is read again here, after the delay.
        ListItem item = getItemAt(position);
        if (item == null || item.viewType != 1) {
            return;
        }
        final UserReciteWordsModel word = (UserReciteWordsModel) item.data;

        if (word == null) return;
        // The lookup runs in work() and its result reaches showDetail through post().
        AsyncRunner.execute(new AsyncRunner.AsyncTaskCallback() {
            @Override
            public Object work() {
                return loadBook();
            }

            @Override
            public void post(Object result) {
                WordsBookModel wb = (WordsBookModel) result;
                showDetail(wb);
            }

            // Matches by this adapter's bookId and bookType plus the word's spelling.
            public WordsBookModel loadBook() {
                return WordsReciteDatabaseManager.getInstance().findWordsBookModel(bookId, bookType, word.spell);
            }

            public void showDetail(final WordsBookModel model) {
                // Re-checked after the lookup: a missing entry, a paused screen or a released
                // press (showTask is null) shows nothing.
                if (model == null) return;
                if (stopped) return;
                if (showTask == null) return;
                // bind detail view
                View detail = View.inflate(context, R.layout.words_item_detail, null);
                TextView spell = detail.findViewById(R.id.wid_spell);
                TextView means = detail.findViewById(R.id.wid_means_text);
                LinearLayout container = detail.findViewById(R.id.words_detail_container);
                LinearGradientProgressView progress = detail.findViewById(R.id.wid_progress);

                progress.setGradientColor(0xff42c7fe, 0xff1be7ff);
                progress.setBackgroundColor(0x00000000);
                progress.setGradientEnd(true);
                progress.setRevertProgress(true);
                progress.setProgress(100.0f);

                spell.setText(model.spell);
                if (!TextUtils.isEmpty(model.means)) {
                    // Meanings are stored with '|' separators, and each one becomes its own line.
                    means.setText(model.means.replaceAll("\\|", "\n"));
                }

                int adv = 0;
                // 单词Item靠近顶部时显示在其下方，否则显示在上方
                if (v.getTop() <= DisplayUtils.dpToPx(120.0f)) {
                    adv = DisplayUtils.dpToPx(3.0f);
                    container.setBackgroundResource(R.drawable.word_detail_bottom_bg);
                } else {
                    adv = DisplayUtils.dpToPx(117.0f) + DisplayUtils.dpToPx(50.0f);
                    container.setBackgroundResource(R.drawable.word_detail_top_bg);
                }
                // show popup
                PopupWindow pop = new PopupWindow(detail, DisplayUtils.getScreenMetrics().widthPixels - DisplayUtils.dpToPx(30.0f),
                        DisplayUtils.dpToPx(120.0f), false);
                pop.setOutsideTouchable(true);
                pop.setBackgroundDrawable(new BitmapDrawable());
                pop.showAsDropDown(v, DisplayUtils.dpToPx(15.0f), 0 - adv);
                // The old popup is dismissed before the new listener and task exist, so its own
                // dismiss listener removes the old progressTask.
                if (detailPopup != null) {
                    detailPopup.dismiss();
                }
                detailPopup = pop;
                // Any dismissal, such as a release, an outside touch, pause or replacement, stops
                // the countdown, so the search screen does not open.
                pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (progressTask != null) {
                            handler.removeCallbacks(progressTask);
                        }
                    }
                });
                // start progress animation
                if (progressTask != null) {
                    handler.removeCallbacks(progressTask);
                }
                // Opens the search screen for this word when the bar reaches 0, unless the screen
                // has stopped.
                progressTask = new GradientProgressTask(progress, new Runnable() {
                    @Override
                    public void run() {
                        // 动画完成时跳转到搜索界面
                        if (!stopped) {
                            context.startActivity(WordSearchNewActivity.createHotWordIntent(context, model.spell));
                        }
                    }
                });
                // Posted without delay, so the first frame draws at once at 100%.
                handler.post(progressTask);
            }
        });
    }
}
