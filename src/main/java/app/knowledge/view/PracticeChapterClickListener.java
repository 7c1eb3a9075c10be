/*
 * Handles a tap on a chapter row. Unless a patch handles the ChapterCallback step, it flags the
 * holder's fragment for reload and logs SYNC_PRACTICE_CHAPTER_CLICK with book, chapter, status and
 * grade. In every case it then opens PaperDifficultyChooseActivity for the book and chapter ids
 * captured at construction.
 */
package app.knowledge.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.stat2.StatisticsLogger;

import com.baidu.homework.activity.papers.PaperDifficultyChooseActivity;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 章节点击 listener：打点后打开试卷难度选择页。
 */
public final class PracticeChapterClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The chapter row holder; its fragment, chapter and outer callback supply the reload flag and
     * the logged fields.
     */
    public final ActivityCallback.ChapterCallback holder;
    public final ActivityCallback owner;
    /**
     * Exercise status of the chapter, logged as exerStatus.
     */
    public final int status;
    public final String bookId;
    public final String chapterId;
    public final String difficulty;

    public PracticeChapterClickListener(ActivityCallback owner, ActivityCallback.ChapterCallback holder, int status,
                                        String bookId, String chapterId, String difficulty) {
        this.owner = owner;
        this.holder = holder;
        this.status = status;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.difficulty = difficulty;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2596, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        ActivityCallback.ChapterCallback chapterCallback = holder;
        ActivityCallback activityCallback = chapterCallback.outer;
        // This proxy check is keyed to ChapterCallback, not to this listener. A supported result
        // skips only the reload flag and the logging; the navigation below still runs.
        if (!PatchProxy.proxy(new Object[]{new Integer(status)}, chapterCallback, ActivityCallback.ChapterCallback.changeQuickRedirect, false, 2612, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (chapterCallback.fragment != null) {
                chapterCallback.fragment.needsReload = true;
            }
            // Grade is read at click time, so the event carries whatever grade is current when the
            // tap happens.
            int grade = GradeHelper.getCurrentGrade();
            // 章节点击打点：附带 bookId / 章节 / 状态 / 当前年级
            StatisticsLogger.logEvent("SYNC_PRACTICE_CHAPTER_CLICK",
                    "bookId",
                    chapterCallback.chapter.book.id, "chapterId",
                    android.support.v4.media.StringConcat.d(activityCallback.chapterInfo.id, "", new StringBuilder()), "pname",
                    activityCallback.chapterInfo.name, "exerStatus",
                    androidx.collection.ValueSuffixText.b(status, ""),
                    "grade", androidx.collection.ValueSuffixText.b(grade, ""));
        }
        // Navigation uses the owner's activity and the ids stored in this listener, not values
        // from the chapter holder.
        Activity activity = owner.activity;
        // A null or empty difficulty is replaced by the default moren value before the intent is
        // built.
        activity.startActivity(PaperDifficultyChooseActivity.createIntent(activity, bookId, chapterId,
                TextUtils.isEmpty(difficulty) ? "moren" : difficulty));
    }
}
