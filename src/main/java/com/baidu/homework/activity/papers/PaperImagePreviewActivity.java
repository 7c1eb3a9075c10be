/*
 * Full-screen viewer for paper images, built on MorePhotoShowActivity, with paper download and
 * usage logging added. createShowIntent packs the image paths, display flags, exam id and course
 * id into extras. onCreate reads the exam and course ids back and creates the download helper.
 * saveImage runs a login check and then asks that helper to download the exam. Opening and closing
 * are logged with the exam id, and closing also logs the seconds spent on screen.
 */
package com.baidu.homework.activity.papers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.stat2.StatisticsLogger;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.base.LoginCallback;
import com.baidu.homework.common.photo.MorePhotoShowActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import paper.download.PaperDownloadHelper;

/**
 * 查看大图Activity
 */
public class PaperImagePreviewActivity extends MorePhotoShowActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Wall-clock start time taken in onCreate; onDestroy uses it for the logged duration.
     */
    public long startTime;
    public String examId;
    public PaperDownloadHelper downloader;
    /**
     * Subject id. It defaults to 1 when the intent lacks it and is turned into a subject name for
     * logging and for the download request.
     */
    public int courseId;

    /**
     * onCreate reads back only the PREVIEW_EXAMID and PREVIEW_COURSEID extras; this class does not
     * read the INPUT_ extras itself.
     */
    public static Intent createShowIntent(Context activity, String[] imagePathArr, boolean showBottomBar,
            String form, int currentPage, boolean showDownloadIcon, String examId, int courseId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, imagePathArr, new Byte(showBottomBar ? (byte) 1 : (byte) 0), form, new Integer(currentPage), new Byte(showDownloadIcon ? (byte) 1 : (byte) 0), examId, new Integer(courseId)}, null, changeQuickRedirect, true, 5567, new Class[]{Context.class, String[].class, Boolean.TYPE, String.class, Integer.TYPE, Boolean.TYPE, String.class, Integer.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(activity, PaperImagePreviewActivity.class);
        intent.putExtra("INPUT_IMG_PATH_ARR", imagePathArr);
        intent.putExtra("INPUT_SHOW_BOTTOM_BAR", showBottomBar);
        intent.putExtra("INPUT_FORM", form);
        intent.putExtra("INPUT_CURRENT_PAGE", currentPage);
        intent.putExtra("INPUT_SHOW_DOWNLOAD_ICON", showDownloadIcon);
        intent.putExtra("PREVIEW_EXAMID", examId);
        intent.putExtra("PREVIEW_COURSEID", courseId);
        return intent;
    }

    /**
     * Replaces the parent's save action. It logs the download click with the current grade and
     * subject name, and the download starts only if checkLogin runs the callback.
     */
    @Override
    public final void saveImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5569, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("PAPER_DOWNLOAD_BUTTON_CLICK", "grade", String.valueOf(GradeHelper.getCurrentGrade()), "subject", PaperAnimUtil.getSubjectName(this.courseId));
        checkLogin(new LoginCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5571, new Class[0], Void.TYPE).isSupported) {
                    // Passes this activity, the exam id and the subject name to the helper created
                    // in onCreate.
                    PaperImagePreviewActivity.this.downloader.requestDownload(PaperImagePreviewActivity.this, 1, PaperImagePreviewActivity.this.examId, PaperAnimUtil.getSubjectName(PaperImagePreviewActivity.this.courseId), 1, true, 0);
                }
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5568, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so the duration covers this screen's own lifetime.
        this.startTime = System.currentTimeMillis();
        this.examId = getIntent().getStringExtra("PREVIEW_EXAMID");
        this.courseId = getIntent().getIntExtra("PREVIEW_COURSEID", 1);
        this.downloader = new PaperDownloadHelper();
        StatisticsLogger.logEvent("LX_N8_3_1", "examID", this.examId);
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5570, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Integer division truncates the duration to whole seconds; for example, a 4.9 s visit
        // logs "4".
        StatisticsLogger.logEvent("LX_N8_3_7", "examID", this.examId, "duration", (((System.currentTimeMillis() - this.startTime) / 1000) + ""));
    }
}
