/*
 * An Android screen where the user picks marked questions from one page image and saves them to a
 * mistake book on the server. createIntent puts the page data in intent extras and the two image
 * keys in static fields. onCreate checks both, binds the views and the two-tab pager, and finishes
 * at once if either is missing. The save button runs trySaveSelectedItems, which may first open
 * MistakeFilterPicker to set subject, grade and semester. saveWrongBook then crops each selected
 * bubble into a JPEG on a background task, and saveToServer uploads the files with their texts.
 * Every method first asks PatchProxy, and when it reports isSupported its result is used in place
 * of the body.
 */
package com.homework.record.errors;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.search.newsearchv3.core.FormatBundleCreator;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.ui.widget.SecureViewPager;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.homework.record.errors.model.MistakeBatchAdd;
import com.homework.record.errors.model.MistakeFilterConfig;
import com.homework.record.errors.util.PelriRiaService;
import com.homework.record.errors.util.WrongBookPreference;
import com.homework.record.errors.view.PelriRiaPagerSlidingTabStrip;
import com.homework.record.errors.view.WrongBubble;
import com.homework.take.paper.codec.PhotoTool;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.brivolix.framework.utlis.MD5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.stat2.StatisticsLogger;

import pelriria.MistakeAddErrorCallback;
import pelriria.MistakeBatchAddCallback;
import pelriria.ResultCollector;

import app.pathanim.EducationDictionary;
import app.pathanim.GeometryUtils;
import app.pathanim.MistakeFilterPicker;

import ui.ToastUtil;

import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.task.TaskExecutor;

import com.alibaba.android.arouter.launcher.ARouter;

public class PelriRiaItemSelectActivity extends ZybBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so it outlives the intent and is shared by every instance; createIntent sets it,
     * onCreate requires it to be non-empty, and the failure path and onDestroy reset it to null.
     */
    public static String pendingImageKey;
    public static String pendingImageKeyAlt;

    public ImageView backButton;
    public PelriRiaPagerSlidingTabStrip tabStrip;
    public SecureViewPager viewPager;
    public TextView saveButton;
    /**
     * Read from the IMAGE_DATA extra; its subjectId seeds subject, the adapter is built from it,
     * and its sid is uploaded as the homework id.
     */
    public PelriRiaImageInfo imageData;
    public LinearLayout addFrameLayout;
    public PelriRiaSelectAdapter selectAdapter;
    /**
     * Raised by increaseSelectedCount; trySaveSelectedItems refuses to save while it is zero or
     * below, and updateSaveButton ignores negative values.
     */
    public int selectedCount;
    public final ToastUtil progressDialog = new ToastUtil();
    public PointF lastPoint;
    public int subject;
    public int grade;
    public int semester;
    /**
     * The value 2 makes back and the back button open the wrong-question list first; 2 and 1 also
     * choose the upload's module id.
     */
    public int fromType = 2;
    public long wholePageAllHomework;
    /**
     * Set only when the picker is confirmed from the course text (saveAfterPick false); once true,
     * saving skips the picker and uses the current fields.
     */
    public boolean filterConfirmed = false;
    public TextView subjectText;
    public TextView gradeText;
    public TextView semesterText;
    public TextView courseText;

    /**
     * The keys go into static fields rather than the intent. If one key is empty the other fills
     * both: key "" and altKey "b" set both fields to "b". If both are empty the fields are not
     * touched, so onCreate sees whatever an earlier call left, or null after onDestroy.
     */
    public static Intent createIntent(Context context, PelriRiaImageInfo imageData, String key, String altKey, int fromType, int grade, long wholePageAllHomework) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, imageData, key, altKey, new Integer(fromType), new Integer(grade), new Long(wholePageAllHomework)}, null, changeQuickRedirect, true, 31305, new Class[]{Context.class, PelriRiaImageInfo.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Long.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, PelriRiaItemSelectActivity.class);
        intent.putExtra("IMAGE_DATA", imageData);
        intent.putExtra("from_type", fromType);
        intent.putExtra("grade_id", grade);
        intent.putExtra("wholePageAllHw", wholePageAllHomework);
        // This second PatchProxy check guards only the key assignment; when it reports
        // isSupported, the intent is still returned but the static keys stay as they were.
        if (!PatchProxy.proxy(new Object[]{key, altKey}, null, changeQuickRedirect, true, 31306, new Class[]{String.class, String.class}, Void.TYPE).isSupported && (!StringUtils.isEmpty(key) || !StringUtils.isEmpty(altKey))) {
            PelriRiaItemSelectActivity.pendingImageKey = StringUtils.isEmpty(key) ? altKey : key;
            PelriRiaItemSelectActivity.pendingImageKeyAlt = StringUtils.isEmpty(altKey) ? key : altKey;
        }
        return intent;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 31307, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(2131493051);
        setSwapBackEnabled(false);
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31308, new Class[0], Void.TYPE).isSupported) {
            this.imageData = (PelriRiaImageInfo) this.getIntent().getSerializableExtra("IMAGE_DATA");
            // Missing extras fall back to fromType 2, grade 2 and wholePageAllHomework 0, so a
            // plain intent opens the saved tab rather than the second tab.
            this.fromType = this.getIntent().getIntExtra("from_type", 2);
            this.grade = this.getIntent().getIntExtra("grade_id", 2);
            this.wholePageAllHomework = this.getIntent().getLongExtra("wholePageAllHw", 0L);

            this.subject = 2;
            if (this.imageData != null) {
                // Subject resolves in two steps: a subjectId of 0 becomes 2, and 21 is also folded
                // into 2. For example, 0 gives 2, 21 gives 2 and 5 stays 5. Without imageData the
                // subject stays 2.
                int sub = this.imageData.subjectId == 0 ? 2 : this.imageData.subjectId;
                this.subject = sub == 21 ? 2 : sub;
            }
            // Second semester runs from February to July
            this.semester = 1;
            // The value from getCurrentMonth is shifted by one before the 2..7 check; a returned 1
            // becomes 2 and picks semester 2, while a returned 7 becomes 8 and keeps semester 1.
            int month = TimeUtils.getCurrentMonth() + 1;
            if (month >= 2 && month <= 7) {
                this.semester = 2;
            }

            StatisticsLogger.logEvent("GPK_013", 100, "grade", this.grade + "", "modifycourse", this.fromType + "");
        }
        // Needs imageData and both static keys. If any is missing, no view is bound: the screen
        // shows a toast, clears the keys and finishes.
        if (this.imageData != null && !StringUtils.isEmpty(PelriRiaItemSelectActivity.pendingImageKey) && !StringUtils.isEmpty(PelriRiaItemSelectActivity.pendingImageKeyAlt)) {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31309, new Class[0], Void.TYPE).isSupported) {
                this.backButton = this.findViewById(2131301172);
                this.tabStrip = this.findViewById(2131300064);
                this.viewPager = this.findViewById(2131301522);
                this.saveButton = this.findViewById(2131301487);
                this.addFrameLayout = this.findViewById(2131301187);
                this.subjectText = this.findViewById(2131298148);
                this.gradeText = this.findViewById(2131298154);
                this.semesterText = this.findViewById(2131298192);
                this.courseText = this.findViewById(2131298215);
                // Runs after the text views are bound, because it writes into them.
                this.refreshFilterTexts();
            }
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31311, new Class[0], Void.TYPE).isSupported) {
                this.backButton.setOnClickListener(this.clickListener);
                this.saveButton.setOnClickListener(this.clickListener);
                this.addFrameLayout.setOnClickListener(this.clickListener);
                this.courseText.setOnClickListener(this.clickListener);
                // The adapter must be set on the pager before tabStrip.setViewPager, so the strip
                // can read the pages.
                this.selectAdapter = new PelriRiaSelectAdapter(this.getSupportFragmentManager(), this.imageData);
                this.viewPager.setAdapter(this.selectAdapter);
                this.tabStrip.setViewPager(this.viewPager);
                // A whole-page request always opens the second tab. Otherwise the tab saved by
                // PelriRiaTabChangeListener is restored.
                if (this.wholePageAllHomework == 1L) {
                    this.viewPager.setCurrentItem(1);
                } else {
                    this.viewPager.setCurrentItem(PreferenceHelper.getInt(WrongBookPreference.WRONG_BOOK_SELECTED_TAB));
                }
                // Registered after setCurrentItem, so the initial tab choice is neither logged nor
                // stored again.
                this.viewPager.addOnPageChangeListener(new PelriRiaTabChangeListener());
            }
            StatisticsLogger.logEvent("GPK_001", 100);
        } else {
            ToastUtil.showToast("出现点问题，请稍后重试");
            PelriRiaItemSelectActivity.pendingImageKey = null;
            PelriRiaItemSelectActivity.pendingImageKeyAlt = null;
            this.finish();
        }
    }

    /**
     * Dispatches on view id. Each id matches a view bound in onCreate: back button, save button,
     * add-frame layout and course text. Clicks on other ids do nothing.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31333, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            int id = view.getId();
            if (id == 2131301172) {
                StatisticsLogger.logEvent("GPK_002", 100);
                // As in onBackPressed, only fromType 2 opens the wrong-question list before the
                // screen finishes.
                if (PelriRiaItemSelectActivity.this.fromType == 2) {
                    ((PelriRiaService) android.support.v4.media.RouterAndAppendHelper.b(PelriRiaService.class)).openWrongQuestions(PelriRiaItemSelectActivity.this);
                }
                PelriRiaItemSelectActivity.this.finish();
                return;
            }
            if (id == 2131301487) {
                PelriRiaItemSelectActivity.this.trySaveSelectedItems();
                StatisticsLogger.logEvent("GPK_008", 100);
                return;
            }
            if (id == 2131301187) {
                // Acts on the adapter's current fragment. It opens the frame editor with that
                // fragment's image bytes and its current number of frames. Because the fragment
                // starts the activity, request code 1002 comes back to the fragment's
                // onActivityResult, not to this activity.
                PelriRiaSelectFragment fragment = PelriRiaItemSelectActivity.this.selectAdapter.currentFragment;
                if (!PatchProxy.proxy(new Object[0], fragment, PelriRiaSelectFragment.changeQuickRedirect, false, 31380, new Class[0], Void.TYPE).isSupported) {
                    fragment.startActivityForResult(PelriRiaEditFrameActivity.createAddFrameIntent(fragment.getActivity(), fragment.imageBytes, fragment.locInfos.size()), 1002);
                }
                StatisticsLogger.logEvent("GPK_007", 100);
                return;
            }
            if (id == 2131298215) {
                StatisticsLogger.logEvent("GPK_015", 100, "grade", PelriRiaItemSelectActivity.this.grade + "", "modifycourse", PelriRiaItemSelectActivity.this.fromType + "");
                // Opens the picker without saving (saveAfterPick false), and only when
                // canOpenRecord allows it.
                if (((PelriRiaService) android.support.v4.media.RouterAndAppendHelper.b(PelriRiaService.class)).canOpenRecord(PelriRiaItemSelectActivity.this)) {
                    PelriRiaItemSelectActivity.this.selectFilterThenSave(false);
                }
            }
        }
    };

    /**
     * Decision order: zero selections shows a toast, and a false canOpenRecord stops silently. A
     * confirmed filter saves at once. With record enabled, saving waits for the picker only if
     * shouldSelectFilterBeforeSave says so. With record disabled, the picker is always shown
     * before saving.
     */
    private void trySaveSelectedItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31317, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.selectedCount <= 0) {
            ToastUtil.showToast("请先添加错题");
            return;
        }
        if (!((PelriRiaService) android.support.v4.media.RouterAndAppendHelper.b(PelriRiaService.class)).canOpenRecord(this)) {
            return;
        }
        if (this.filterConfirmed) {
            saveWrongBook(this.subject, this.grade, this.semester, EducationDictionary.SUBJECTS.get(this.subject));
        } else {
            if (isRecordEnabled()) {
                if (shouldSelectFilterBeforeSave()) {
                    selectFilterThenSave(true);
                } else {
                    saveWrongBook(this.subject, this.grade, this.semester, EducationDictionary.SUBJECTS.get(this.subject));
                }
            } else {
                selectFilterThenSave(true);
            }
        }
    }

    private boolean isRecordEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31312, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return ((PelriRiaService) android.support.v4.media.RouterAndAppendHelper.b(PelriRiaService.class)).isRecordEnabled();
    }

    /**
     * If the grade is valid, the picker is needed for any subject except 2. Otherwise a valid
     * semester or tags for the grade need it for any subject outside 2, 4, 5, 6 and 9. If none of
     * the three checks passes, it returns false. For example, with tags present, subject 3 gives
     * true and subject 4 gives false.
     */
    private boolean shouldSelectFilterBeforeSave() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31318, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        android.support.v4.media.RouterAndAppendHelper.b(PelriRiaService.class);
        ARouter.getInstance();

        if (((PelriRiaService) ARouter.getInstance().navigation(PelriRiaService.class)).isValidGrade(this.grade)) {
            return this.subject != 2;
        }
        if (((PelriRiaService) android.support.v4.media.RouterAndAppendHelper.b(PelriRiaService.class)).isValidSemester(this.grade) || ((PelriRiaService) android.support.v4.media.RouterAndAppendHelper.b(PelriRiaService.class)).hasTagsFor(this.grade)) {
            return this.subject != 2 && this.subject != 9 && this.subject != 6 && this.subject != 4 && this.subject != 5;
        }
        return false;
    }

    /**
     * saveAfterPick is true from the save path and false from the course text; the logged value is
     * 2 or 1 to match.
     */
    public final void selectFilterThenSave(boolean saveAfterPick) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (saveAfterPick ? 1 : 0))}, this, changeQuickRedirect, false, 31319, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("GPL_001", 100, "addsubject", (saveAfterPick ? 2 : 1) + "");
        MistakeFilterPicker.show(this, new MistakeFilterPicker.PickerSubjectData(this.subject, this.grade, this.semester), new MistakeFilterPicker.SelectionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onConfirm(@Nullable MistakeFilterConfig.SubjectListItem subjectItem, @Nullable MistakeFilterConfig.GradeListItem gradeItem, @Nullable MistakeFilterConfig.SemesterListItem semesterItem) {
                if (PatchProxy.proxy(new Object[]{subjectItem, gradeItem, semesterItem}, this, changeQuickRedirect, false, 31334, new Class[]{MistakeFilterConfig.SubjectListItem.class, MistakeFilterConfig.GradeListItem.class, MistakeFilterConfig.SemesterListItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null item keeps the current field, so confirming with only a grade changes
                // grade and leaves subject and semester as they were.
                if (subjectItem != null) {
                    PelriRiaItemSelectActivity.this.subject = subjectItem.subject;
                }
                if (gradeItem != null) {
                    PelriRiaItemSelectActivity.this.grade = gradeItem.grade;
                }
                if (semesterItem != null) {
                    PelriRiaItemSelectActivity.this.semester = semesterItem.semester;
                }
                // The save path uploads with the new values but neither refreshes the texts nor
                // sets filterConfirmed, so a later save goes through the same picker checks again.
                if (saveAfterPick) {
                    PelriRiaItemSelectActivity.this.saveWrongBook(PelriRiaItemSelectActivity.this.subject, PelriRiaItemSelectActivity.this.grade, PelriRiaItemSelectActivity.this.semester, EducationDictionary.SUBJECTS.get(PelriRiaItemSelectActivity.this.subject));
                } else {
                    PelriRiaItemSelectActivity.this.refreshFilterTexts();
                    PelriRiaItemSelectActivity.this.filterConfirmed = true;
                }
            }
        });
    }

    /**
     * The waiting dialog is shown on the calling thread before the task is queued. The parameters,
     * not the fields, are captured and passed on to saveToServer, so later picker changes do not
     * affect a save already in progress.
     */
    public final void saveWrongBook(int subject, int grade, int semester, String subjectName) {
        if (PatchProxy.proxy(new Object[]{new Integer(subject), new Integer(grade), new Integer(semester), subjectName}, this, changeQuickRedirect, false, 31320, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        progressDialog.showWaitingDialog(this, "正在保存，请稍后……");
        TaskExecutor.execute(new Task() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void work() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31335, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The fragment is read when the task runs, not when the save was requested.
                PelriRiaSelectFragment fragment = PelriRiaItemSelectActivity.this.selectAdapter.currentFragment;
                ResultCollector resultCollector;
                PatchProxyResult collectResult = PatchProxy.proxy(new Object[]{new Integer(0)}, fragment, PelriRiaSelectFragment.changeQuickRedirect, false, 31389, new Class[]{Integer.TYPE}, ResultCollector.class);
                if (collectResult.isSupported) {
                    resultCollector = (ResultCollector) collectResult.result;
                } else {
                    // Reset to 0 on every save, so image names restart at image0 and follow only
                    // the crops that succeed.
                    fragment.imageIndex = 0;
                    resultCollector = new ResultCollector();
                    ArrayList bubbles = fragment.bubbles;
                    int size = bubbles.size();
                    // The fragment's bubbles are walked in order and unselected ones are skipped.
                    // For each selected bubble its text, subText and tagId are added first, so the
                    // lists stay index-aligned with imageNames as long as a failed crop takes them
                    // back below.
                    for (int i = 0; i < size; i++) {
                        WrongBubble bubble = (WrongBubble) bubbles.get(i);
                        if (!bubble.isSelected()) {
                            continue;
                        }
                        RectF pathRectF = bubble.pathRectF;
                        resultCollector.questionContents.add(bubble.text);
                        resultCollector.answerContents.add(bubble.subText);
                        resultCollector.typeIds.add(bubble.tagId);
                        if (PatchProxy.proxy(new Object[]{resultCollector, pathRectF}, fragment, PelriRiaSelectFragment.changeQuickRedirect, false, 31390, new Class[]{ResultCollector.class, RectF.class}, Void.TYPE).isSupported) {
                            continue;
                        }
                        Bitmap source = fragment.bitmap;

                        // Closed path along the bubble's rectangle
                        Path cropPath;
                        PatchProxyResult pathResult = PatchProxy.proxy(new Object[]{pathRectF}, null, GeometryUtils.changeQuickRedirect, true, 31450, new Class[]{RectF.class}, Path.class);
                        if (pathResult.isSupported) {
                            cropPath = (Path) pathResult.result;
                        } else if (pathRectF == null) {
                            cropPath = null;
                        } else {
                            // Traces the rectangle from its top-left corner down, across, up and
                            // closed; a null rectangle yields a null path.
                            cropPath = new Path();
                            cropPath.moveTo(pathRectF.left, pathRectF.top);
                            cropPath.lineTo(pathRectF.left, pathRectF.bottom);
                            cropPath.lineTo(pathRectF.right, pathRectF.bottom);
                            cropPath.lineTo(pathRectF.right, pathRectF.top);
                            cropPath.close();
                        }

                        // Cut the path's bounds out of the page bitmap
                        Bitmap cropped;
                        PatchProxyResult cropResult = PatchProxy.proxy(new Object[]{source, cropPath, new Integer(0), new Byte((byte) 0), new Byte((byte) 1), new Byte((byte) 0)}, null, GeometryUtils.changeQuickRedirect, true, 31451, new Class[]{Bitmap.class, Path.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Bitmap.class);
                        if (cropResult.isSupported) {
                            cropped = (Bitmap) cropResult.result;
                        } else if (source != null && !source.isRecycled()) {
                            // Size comes from the path bounds, cut to whole pixels. The path is
                            // shifted so its bounds start at 0,0, which lets it be drawn on the
                            // new canvas. For example, a rectangle from (10.5, 20) to (110.9, 70)
                            // gives width 100 and height 50, with source rectangle (10, 20, 110,
                            // 70).
                            int width = source.getWidth();
                            source.getHeight();
                            RectF bounds = new RectF();
                            int height;
                            if (cropPath != null) {
                                cropPath.computeBounds(bounds, true);
                                width = (int) bounds.width();
                                height = (int) bounds.height();
                                cropPath.offset(-bounds.left, -bounds.top);
                            } else {
                                // With no path the bounds stay empty at 0,0, so the crop is a
                                // square of the source width taken from the top-left corner; an
                                // 800-pixel-wide page gives an 800 by 800 crop from (0, 0).
                                height = width;
                            }
                            // A bounding box under one pixel in either direction gives no bitmap
                            // at all.
                            if (width > 0 && height > 0) {
                                cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(cropped);
                                Rect sourceRect = new Rect();
                                int left = (int) bounds.left;
                                int top = (int) bounds.top;
                                sourceRect.set(left, top, left + width, top + height);
                                Rect targetRect = new Rect();
                                targetRect.set(0, 0, width, height);
                                // Paint flag 1 is ANTI_ALIAS_FLAG, and the draw filter below adds
                                // flags 3, which are anti-aliasing and bitmap filtering.
                                Paint paint = new Paint(1);
                                if (cropPath != null && !PatchProxy.proxy(new Object[]{canvas, cropPath, paint, new Byte((byte) 0)}, null, GeometryUtils.changeQuickRedirect, true, 31452, new Class[]{Canvas.class, Path.class, Paint.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                                    paint.setAntiAlias(true);
                                    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
                                    // The path is painted first as a mask. After SRC_IN is set,
                                    // the page bitmap drawn next is kept only where the mask was
                                    // painted.
                                    canvas.drawPath(cropPath, paint);
                                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                                    cropPath.setFillType(Path.FillType.EVEN_ODD);
                                }
                                if (!source.isRecycled()) {
                                    canvas.drawBitmap(source, sourceRect, targetRect, paint);
                                }
                                if (cropPath != null) {
                                    // The path was shifted in place, so it is moved back by the
                                    // same bounds to page coordinates after drawing.
                                    cropPath.offset(bounds.left, bounds.top);
                                }
                            } else {
                                cropped = null;
                            }
                        } else {
                            cropped = null;
                        }

                        // The file goes into the TMP directory under a name built by
                        // FormatBundleCreator.appendTimestamp from the prefix.
                        File file = new File(DirectoryManager.getDirectory(DirectoryManager.DirType.TMP), FormatBundleCreator.appendTimestamp(new StringBuilder("wrong_book_crop_img")));
                        boolean written = false;
                        try {
                            try (FileOutputStream stream = new FileOutputStream(file)) {
                                // Quality 100 JPEG; written turns true only if compress reports
                                // success. A null crop throws here, the exception is caught below,
                                // and written stays false.
                                written = cropped.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            }
                            // EXIF data is written after the stream closes. A failure here is
                            // caught after written was already set, so the file is still used.
                            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                            exif.setAttribute("DateTime", String.valueOf(TimeUtils.getCurrentTime()));
                            PhotoTool.writeDeviceInfo(fragment.getActivity(), exif);
                            exif.saveAttributes();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        byte[] bytes = written ? FileUtils.readBytes(file) : null;
                        // A file that was not written or cannot be read adds no name, file or
                        // checksum, its texts are taken back, and the index does not advance.
                        if (bytes != null) {
                            // Each checksum is followed by a comma, so two images give "x,y," with
                            // a trailing comma.
                            resultCollector.md5Builder.append(MD5Util.byteToMd5(bytes, true) + ",");
                            resultCollector.imageNames.add("image" + fragment.imageIndex);
                            resultCollector.files.add(file);
                            fragment.imageIndex++;
                        } else {
                            resultCollector.questionContents.remove(resultCollector.questionContents.size() - 1);
                            resultCollector.answerContents.remove(resultCollector.answerContents.size() - 1);
                            resultCollector.typeIds.remove(resultCollector.typeIds.size() - 1);
                        }
                    }
                    fragment.bitmap.getHeight();
                    fragment.bitmap.getWidth();
                }
                // Runs on the worker thread. The fragment's position is sent as a string and
                // serves as the position label.
                PelriRiaItemSelectActivity.this.saveToServer(resultCollector, grade, semester, subject, subjectName, String.valueOf(fragment.position));
            }
        });
    }

    private void saveToServer(ResultCollector resultCollector, int grade, int semester, int subject, String subjectLabel, String positionLabel) {
        if (PatchProxy.proxy(new Object[]{resultCollector, new Integer(grade), new Integer(semester), new Integer(subject), subjectLabel, positionLabel}, this, changeQuickRedirect, false, 31321, new Class[]{ResultCollector.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            ARouter.getInstance();
            ARouter.getInstance().navigation(PelriRiaService.class);
            String bizModuleId = "";
            // Module id: fromType 2 gives "205", fromType 1 gives "304", and any other value sends
            // an empty string.
            if (this.fromType == 2) {
                bizModuleId = "205";
            } else if (this.fromType == 1) {
                bizModuleId = "304";
            }
            if (this.wholePageAllHomework == 1L) {
                positionLabel.equals("0");
            }
            StringBuilder imageIds = new StringBuilder();
            JsonObject questionContentJson = new JsonObject();
            JsonObject answerContentJson = new JsonObject();
            // Nothing is added to it, so the extra info goes out as an empty JSON object.
            JsonElement extraInfoJson = new JsonObject();
            // Image ids are joined with commas, as in "image0,image1". The bubbles' question ids
            // (text, sent as tids) and frames (subText, sent as locs) are keyed by those names.
            for (int i = 0; i < resultCollector.imageNames.size(); i++) {
                // The first name is written without a leading comma, which gives "image0,image1"
                // and no trailing separator.
                if (i == 0) {
                    imageIds.append((String) resultCollector.imageNames.get(i));
                } else {
                    imageIds.append(",");
                    imageIds.append((String) resultCollector.imageNames.get(i));
                }
                questionContentJson.addProperty((String) resultCollector.imageNames.get(i), (String) resultCollector.questionContents.get(i));
                answerContentJson.addProperty((String) resultCollector.imageNames.get(i), (String) resultCollector.answerContents.get(i));
            }
            String hwId = this.imageData.sid;
            ARouter.getInstance();
            // Names and files go as two parallel lists in the same order as imageIds. Success is
            // handled by MistakeBatchAddCallback with the subject and its label, failure by
            // MistakeAddErrorCallback. Any exception thrown while building or sending the request
            // is caught and printed.
            NetRequest.postFiles(this,
                    MistakeBatchAdd.Input.buildInput(
                            hwId,
                            ((PelriRiaService) ARouter.getInstance().navigation(PelriRiaService.class)).getUserId(),
                            AppContext.getDeviceId(),
                            String.valueOf(subject),
                            String.valueOf(grade),
                            String.valueOf(semester),
                            MistakeFilterPicker.subjectLabel,
                            MistakeFilterPicker.gradeLabel,
                            MistakeFilterPicker.semesterLabel,
                            MistakeFilterPicker.subjectHint,
                            MistakeFilterPicker.gradeHint,
                            MistakeFilterPicker.semesterHint,
                            imageIds.toString(),
                            positionLabel,
                            answerContentJson.toString(),
                            questionContentJson.toString(),
                            bizModuleId,
                            extraInfoJson.toString()),
                    resultCollector.imageNames,
                    resultCollector.files,
                    new MistakeBatchAddCallback(this, subject, subjectLabel),
                    new MistakeAddErrorCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void increaseSelectedCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31313, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each selection adds one, then the button state and label are redrawn from the new count.
        this.selectedCount += 1;
        updateSaveButton();
    }

    public final void updateSaveButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31316, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A negative count leaves the button as it was; zero disables it and greys its colour. For
        // example, a count of 3 enables it and shows 3 in brackets.
        if (this.selectedCount < 0) {
            return;
        }
        this.saveButton.setEnabled(this.selectedCount != 0);
        if (this.saveButton.isEnabled()) {
            this.saveButton.setTextColor(this.getResources().getColor(2131099824));
        } else {
            this.saveButton.setTextColor(this.getResources().getColor(2131099874));
        }
        this.saveButton.setText("保存到错题本（" + this.selectedCount + "）");
    }

    public final void refreshFilterTexts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31310, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An unknown subject falls back to the default text; the grade name comes from the
        // service's tag name for the grade id.
        this.subjectText.setText(EducationDictionary.SUBJECTS.get(this.subject, "其他"));
        this.gradeText.setText(((PelriRiaService) android.support.v4.media.RouterAndAppendHelper.b(PelriRiaService.class)).getTagName(this.grade));
        this.semesterText.setText(EducationDictionary.SEMESTERS.get(this.semester));
    }

    public final PelriRiaSelectFragment getCurrentFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31315, new Class[0], PelriRiaSelectFragment.class);
        if (result.isSupported) {
            return (PelriRiaSelectFragment) result.result;
        }
        // Returns firstFragment when the current fragment is secondFragment; in every other case,
        // including firstFragment or null, it returns secondFragment.
        return selectAdapter.currentFragment == selectAdapter.secondFragment ? selectAdapter.firstFragment : selectAdapter.secondFragment;
    }

    @Override
    public final void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31322, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Matches the back button: fromType 2 opens the wrong-question list before the normal back
        // handling.
        if (this.fromType == 2) {
            ((PelriRiaService) android.support.v4.media.RouterAndAppendHelper.b(PelriRiaService.class)).openWrongQuestions(this);
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31324, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // The keys and picker statics outlive the activity, and saveToServer reads the picker
        // labels and hints. Resetting them here keeps the next screen from reusing this one's keys
        // or sending its labels.
        PelriRiaItemSelectActivity.pendingImageKey = null;
        PelriRiaItemSelectActivity.pendingImageKeyAlt = null;
        MistakeFilterPicker.selectedSubjectId = "";
        MistakeFilterPicker.selectedGradeId = "";
        MistakeFilterPicker.selectedSemesterId = "";
        MistakeFilterPicker.subjectLabel = "";
        MistakeFilterPicker.gradeLabel = "";
        MistakeFilterPicker.semesterLabel = "";
        MistakeFilterPicker.subjectHint = "";
        MistakeFilterPicker.gradeHint = "";
        MistakeFilterPicker.semesterHint = "";
        MistakeFilterPicker.pickerPopup = null;
    }
}
