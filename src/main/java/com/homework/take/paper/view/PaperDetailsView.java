/*
 * Shows a paper for editing and saves or exports it. The view has a three-column grid of page
 * pictures that can be reordered by long-press drag, plus a grade selector, a name label and an
 * upload-error switch. refreshView fills all of this from an ExampicuploadDetail, converting each
 * page's error-box JSON into RectF lists and keeping a baseline copy in oldList. Saving checks the
 * grade and name and stores the grade ids in preferences. When the switch is on, it first uploads
 * only the boxes not in the baseline, then posts ExampicuploadSave; when the server reports state
 * 1, mList becomes the activity result and the activity finishes. Export asks for storage
 * permissions and then passes cloned pictures to a routed service or to PopSaveExportDialog. Most
 * methods first offer the call to PatchProxy and return early when it reports the call as
 * supported.
 */
package com.homework.take.paper.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import animation.JsonConverter;
import animation.ResultCallback;
import app.display2.DisplayUtils;
import app.paper.ui.DialogViewUtils;
import app.paper.ui.PhotoInfoEncoder;
import app.paper.ui.StatisticsHelper;
import app.belnoto.CropFileListener;
import app.belnoto.LegalCheckState;
import app.belnoto.UploadSupport;
import app.picker2.PickerConfig;
import app.ui.page.TimePickerBuilder;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.homework.take.paper.adapter.ItemDragCallback;
import com.homework.take.paper.adapter.SortPicItemAdapter;
import com.homework.take.paper.controller.PaperDialog;
import com.homework.take.paper.model.ExampicuploadDetail;
import com.homework.take.paper.model.ExampicuploadSave;
import com.homework.take.paper.model.GradleSelInfo;
import com.homework.take.paper.model.PhotoErrorRect;
import com.homework.take.paper.model.PhotoInfo;
import com.homework.take.paper.R;
import com.homework.take.paper.pop.BelnoToPreference;
import com.homework.take.paper.pop.PopSaveExportDialog;
import com.homework.take.paper.service.PaperRetrainingHandleService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.picker.contrarywind.view.WheelView;
import com.dradenor.permission.PermissionCheck;

import datepicker.PickerDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import ui.ToastUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the click listener for the grade label, the name label and the edit_export button;
 * onClick tells them apart by view id.
 */
public class PaperDetailsView extends FrameLayout implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only when the constructor's context is an Activity; it stays null otherwise, and
     * clickBack then does nothing.
     */
    private Activity mActivity;
    private Context mContext;
    private View mRootView;
    private TitleBarHolder mTitleHolder;
    private SortPicItemAdapter mPicItemSortAdapter;
    private int mResId=R.layout.include_paper_details;
    private TextView mSelGradle;
    private TextView mPaperName;
    private SwitchButton switchButton;
    private RecyclerView mRecyclerView;
    /**
     * Working list of pictures in display order. It is the list given to the adapter, it is
     * changed in place with clear and addAll, and save, export and the item-click callback all
     * read it.
     */
    private ArrayList<PhotoInfo> mList = new ArrayList<>();
    /**
     * Baseline of the pictures loaded by refreshView, holding the same PhotoInfo objects. The
     * upload-error path compares mList against it, and while it is empty every box in mList counts
     * as new.
     */
    private ArrayList<PhotoInfo> oldList = new ArrayList<>();
    private ResultCallback<ArrayList<PhotoInfo>> mPaperCallInterface;
    private ClickEventListener mClickEvent;
    /**
     * Joins and splits the grade, course and semester ids kept in preferences; for example, ids 3,
     * 2 and 1 are stored as "3,2,1".
     */
    public static final String SPLIT=",";
    private String mPaperId="";
    /**
     * "1" is sent as OCR type 1 and any other value as 2; the value is also passed to
     * PopSaveExportDialog and is replaced by refreshView.
     */
    private String mOcrTyp="1";
    private ToastUtil mDialogUtil=new ToastUtil();
    private GradeSubjectPicker mGradleSel=new GradeSubjectPicker();
    /**
     * Current grade, course and semester choice whose ids are sent on save; saveToNet checks only
     * the label text, not this object.
     */
    private GradleSelInfo mGradleSelInfo=new GradleSelInfo();
    private TextView mEditExport;
    /**
     * Sent as share flag 1 when true and 0 when false; refreshView sets it from the detail's share
     * field.
     */
    private boolean isShare=true;

    /**
     * When 1, save waits for LegalCheckState before saving and export does not mark pictures
     * unchecked; any other value, including the default 0, saves at once.
     */
    private int mFromType;

    /**
     * Used only by setPaperNm to stamp the name with server time.
     */
    private static final SimpleDateFormat sSimpleDateHourMinuteFormat =
            new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");

    public PaperDetailsView(Context context) {
        this(context,null);
    }

    public PaperDetailsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PaperDetailsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All views are inflated and wired here, so every constructor leaves the view ready for
        // setData or refreshView.
        initView(context);
    }



    /**
     * mActivity is set before the grid is built because the layout manager, the adapter and later
     * dialogs are created with it.
     */
    public void initView(final Context jnContext) {
        if (PatchProxy.proxy(new Object[]{jnContext}, this, changeQuickRedirect, false, 32335, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        mContext = jnContext;
        if (mContext instanceof Activity) {
            mActivity = (Activity) mContext;
        }
        // attachToRoot is true, so the layout's children become children of this FrameLayout and
        // the returned root is this view itself.
        mRootView= LayoutInflater.from(mContext).inflate(mResId, this, true);
        mTitleHolder=new TitleBarHolder(mRootView, new TitleBarHolder.TitleBarListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onBackClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32358, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The title bar's back arrow goes through the same save-or-discard prompt as the
                // hardware back key.
                clickBack();
            }

            @Override
            public void onRightClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32359, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                StatisticsHelper.logClick("HD8_004");
                export();
            }
        });
        int prColor= ContextCompat.getColor(mContext, R.color.paper_custom_blue);
        mTitleHolder.titleBar.getRightTextView().setTextColor(prColor);
        mSelGradle=mRootView.findViewById(R.id.sel_gradle);
        mPaperName=mRootView.findViewById(R.id.paper_name);
        mEditExport=mRootView.findViewById(R.id.edit_export);
        switchButton = mRootView.findViewById(R.id.switch_button);
        // The switch starts from the stored preference, and each toggle writes it back, so the
        // choice carries over to later screens.
        switchButton.setChecked(PreferenceHelper.getBoolean(BelnoToPreference.KEY_PAPER_SWITCH_UPLOAD_ERROR));
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                setUploadErrorSwitch(isChecked);
            }
        });
        mSelGradle.setOnClickListener(this);
        mPaperName.setOnClickListener(this);
        mEditExport.setOnClickListener(this);
        mRecyclerView=mRootView.findViewById(R.id.sort_recycler_view);
        // The three columns here must match spanCount = 3, which is set on the adapter below.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mPicItemSortAdapter = new SortPicItemAdapter(mActivity, mList);
        mPicItemSortAdapter.clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 32360, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A tap on any item hands the whole list to the callback, not just the tapped
                // item.
                if(mPaperCallInterface!=null)
                    mPaperCallInterface.callback(mList);
            }
        };
        // If the patch hook handles the adapter's layout setup, the item layout and size fields
        // below are not set here.
        PatchProxyResult layoutResult = PatchProxy.proxy(new Object[]{new Integer(R.layout.sort_picture_list_item2)}, mPicItemSortAdapter, SortPicItemAdapter.changeQuickRedirect, false, 31763, new Class[]{int.class}, SortPicItemAdapter.class);
        if (!layoutResult.isSupported) {
            // Height is fixed at 144 dp. Width is the screen width minus 52 dp, split over three
            // columns: on a 1080 px screen where 52 dp is 156 px, (1080 - 156) / 3 = 308 px, and
            // any remainder is dropped.
            mPicItemSortAdapter.itemLayoutId = R.layout.sort_picture_list_item2;
            mPicItemSortAdapter.itemHeight = DisplayUtils.dpToPx(144.0F);
            // 一行三列，按屏幕宽度计算每项宽度
            mPicItemSortAdapter.itemWidth = (DisplayUtils.getScreenMetrics().widthPixels - DisplayUtils.dpToPx(52.0F)) / 3;
        }
        // One ItemTouchHelper, built on ItemDragCallback over the same adapter, is attached to the
        // grid and also handed to DragStarter, so an adapter long press starts a drag that this
        // helper manages.
        ItemDragCallback callback = new ItemDragCallback(mPicItemSortAdapter);
        final ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(mPicItemSortAdapter);
        mPicItemSortAdapter.spanCount = 3;
        mPicItemSortAdapter.longPressListener = new DragStarter(helper);
        StatisticsHelper.logStat("HD8_001");
    }

    /**
     * 返回按钮
     */
    public boolean onBackPressed() {
        // Returns true when the event is consumed. While the view is not VISIBLE it returns false
        // and the host handles back itself; otherwise it shows the save prompt and returns true.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32344, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (getVisibility() != View.VISIBLE) {
            return false;
        } else {
            clickBack();
            return true;
        }
    }

    /**
     * 点击返回，提示是否保存
     */
    private void clickBack() {
        // Without an Activity there is nothing to host the dialog or to finish, so back does
        // nothing here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32339, new Class[0], Void.TYPE).isSupported || mActivity == null) {
            return;
        }
        // The left button discards and finishes the activity. The right button runs save(), which
        // finishes only after a successful server response.
        DialogViewUtils.showDialog(mActivity, "试卷未保存", "是否保存本次上传试卷？", "不保存并退出", "保存", obj -> finishAfterConfirm(obj), obj -> saveAfterConfirm(obj));
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 32345, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int viewId=view.getId();
        if(viewId== R.id.sel_gradle) {
            ResultCallback<GradleSelInfo> selectCallback = new ResultCallback<GradleSelInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void callback(GradleSelInfo info) {
                    if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 32365, new Class[]{GradleSelInfo.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    mGradleSelInfo=info;
                    mSelGradle.setText(info.idNames);
                }
            };
            // The picker is built here only when the patch hook on mGradleSel does not handle
            // grade selection.
            if (!PatchProxy.proxy(new Object[]{mActivity, selectCallback}, mGradleSel, GradeSubjectPicker.changeQuickRedirect, false, 32202, new Class[]{Activity.class, ResultCallback.class}, Void.TYPE).isSupported) {
                try {
                    // The grade list is loaded once and cached in a static field that every picker
                    // shares.
                    if (GradeSubjectPicker.gradeList == null) {
                        GradeSubjectPicker.gradeList = GradeSubjectPicker.loadGradeList(mActivity);
                    }
                    // selectCallback, handed to PaperGradeSelectListener, stores any info it
                    // receives in mGradleSelInfo and shows its idNames on the label.
                    TimePickerBuilder builder = new TimePickerBuilder(mActivity, new PaperGradeSelectListener(mGradleSel, selectCallback));
                    PickerConfig config = builder.config;
                    config.itemListener = new EmptyDateListener();
                    builder.setItemVisibleCount(3);
                    config.dividerType = WheelView.DividerType.WRAP;
                    config.clickListener = new EmptyClickListener();
                    config.title = "年级选择";
                    config.cyclic = false;
                    PickerDialog pickerDialog = builder.build();
                    pickerDialog.show();
                    // GradeWheelInitTask runs 100 ms after show(), on the dialog found by that
                    // view id.
                    pickerDialog.findViewById(2131301652).postDelayed(new GradeWheelInitTask(mGradleSel, pickerDialog), 100L);
                } catch (Exception e) {
                    // Any failure while loading grades or building the picker is only printed, and
                    // the label keeps its old text.
                    e.printStackTrace();
                }
            }
        }else if(viewId== R.id.paper_name) {
            StatisticsHelper.logClick("HD8_002");
            // This block is skipped when the patch hook on mGradleSel handles the name editor;
            // otherwise the name dialog is opened here.
            if (!PatchProxy.proxy(new Object[]{mActivity, mPaperName}, mGradleSel, GradeSubjectPicker.changeQuickRedirect, false, 32203, new Class[]{Activity.class, TextView.class}, Void.TYPE).isSupported) {
                String name;
                if (mPaperName != null) {
                    name = mPaperName.getText().toString();
                } else {
                    name = "";
                }
                PaperDialog dialog = new PaperDialog(mActivity);
                // The dialog input is prefilled only with a non-empty current name.
                if (!PatchProxy.proxy(new Object[]{name}, dialog, PaperDialog.changeQuickRedirect, false, 31784, new Class[]{String.class}, Void.TYPE).isSupported && !StringUtils.isEmpty(name)) {
                    TextView nameText = dialog.inputEdit;
                    if (nameText != null) {
                        nameText.setText(name);
                    }
                }
                dialog.call(new PaperTextSetter(mPaperName));
                dialog.show();
            }
        }else if(viewId== R.id.edit_export){
            StatisticsHelper.logClick("HD8_003");
            // The edit_export button saves; export is reached from the title bar's right button.
            save();
        }
    }

    /**
     * 保存
     */
    private void save() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32346, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With mFromType 1, saveToNet waits until LegalCheckState calls back. The waiting dialog
        // is shown only when registerCallback returns false, and the callback dismisses it before
        // saving.
        if(mFromType!=1){
            saveToNet();
        } else{
            if(!LegalCheckState.INSTANCE.registerCallback(new ResultCallback<Integer>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void callback(Integer result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 32367, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    mDialogUtil.dismissWaitingDialog();
                    saveToNet();
                }
            })){
                mDialogUtil.showWaitingDialog(mActivity,"",true);
            }
        }
    }

    /**
     * 导出
     */
    private void export() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32347, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both storage permissions are requested together. Grant leads to
        // runExportAfterPermission, and denial only shows a toast.
        PermissionCheck.checkPermission(mActivity, list -> runExportAfterPermission(list), list -> toastNoStoragePermission(list), "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private static void toastNoStoragePermission(List list) {
        if (PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 32348, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast("没有检测到存储卡权限");
    }

    /** The granted branch of export's permission check, in the form the merged action handler calls. */
    public static void onPermissionGranted(PaperDetailsView view, List list) {
        view.runExportAfterPermission(list);
    }

    private void runExportAfterPermission(List list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 32349, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The router target is looked up before the storage check; if it is a
        // PaperRetrainingHandleService, it handles the export instead of the dialog.
        Object jnWidget = ARouter.getInstance().build("/paper/retrain/printer").navigation();
        // Export needs mounted external storage and an app files dir; without them the same toast
        // as a permission denial is shown.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && mActivity.getExternalFilesDir(null) != null) {
            ArrayList<PhotoInfo> arrayList = new ArrayList<>();
            // Each picture is cloned with clo() in display order; when mFromType is not 1, its
            // originPid is also marked unchecked in LegalCheckState.
            for (PhotoInfo next : mList) {
                arrayList.add(next.clo());
                if(mFromType!=1){
                	LegalCheckState.INSTANCE.markUnchecked(next.originPid);
                }
            }
            if (jnWidget != null && (jnWidget instanceof PaperRetrainingHandleService)) {
                ((PaperRetrainingHandleService) jnWidget).handleExport();
                return;
            }
            // The dialog gets the clones, not mList, together with the current OCR type.
            PopSaveExportDialog dialog = new PopSaveExportDialog(mActivity,mOcrTyp);
            dialog.setPhotos(arrayList);
            dialog.show();
            return;
        }
        ToastUtil.showToast("没有检测到存储卡权限");
    }

    /** The finish step of the unsaved-paper dialog, for listeners built outside the view. */
    public static void finishAfterConfirm(PaperDetailsView view, Object obj) {
        view.finishAfterConfirm(obj);
    }

    private void finishAfterConfirm(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 32351, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Finishes without any request, so nothing from this session is saved.
        mActivity.finish();
    }

    /** The save step of the unsaved-paper dialog, for listeners built outside the view. */
    public static void saveAfterConfirm(PaperDetailsView view, Object obj) {
        view.saveAfterConfirm(obj);
    }

    private void saveAfterConfirm(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 32350, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        save();
    }

    public ArrayList<PhotoInfo> getList() {
        // Returns the live list rather than a copy, so changes made by callers reach later saves
        // and exports.
        return mList;
    }

    public void setClickCall(ResultCallback<ArrayList<PhotoInfo>> mCallInterface) {
        this.mPaperCallInterface = mCallInterface;
    }

    public void setData(List<PhotoInfo> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 32340, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // mList is always cleared. A null list leaves it empty and skips the adapter refresh and
        // the visibility change; a non-null list is copied in, redrawn and makes the view visible.
        mList.clear();
        if(list!=null) {
            mList.addAll(list);
            mPicItemSortAdapter.notifyDataSetChanged();
            setVisibility(VISIBLE);
        }
    }

    /**
     * Passes its arguments unchanged to paperEditSave after its own patch hook; the upload-error
     * path saves through it.
     */
    private void saveWithParams(String gradleId, String courseId, String semesterValue, String title, String content, String paperId) {
        if (PatchProxy.proxy(new Object[]{gradleId, courseId, semesterValue, title, content, paperId}, this, changeQuickRedirect, false, 32352, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        paperEditSave(gradleId, courseId, semesterValue, title, content, paperId);
    }

    private void saveToNet() {
        // Stops without any message if either label is missing.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32336, new Class[0], Void.TYPE).isSupported || mSelGradle == null || mPaperName == null) {
            return;
        }
        String gradleId =String.valueOf(mGradleSelInfo.gradeId);
        String courseId =String.valueOf(mGradleSelInfo.courseId);
        String semesterValue =String.valueOf(mGradleSelInfo.semesterId);
        // The grade is checked by the label text, not by mGradleSelInfo. An empty label or empty
        // name shows a toast and stops before any dialog or request.
        if(StringUtils.isEmpty(mSelGradle.getText().toString())) {
            ToastUtil.showToast("请输入年级科目");
            return;
        }
        String str3=mPaperName.getText().toString();
        if(StringUtils.isEmpty(str3)) {
            ToastUtil.showToast("请输入试卷名称");
            return;
        }
        // Stored before encoding, so initGradle restores it next time even if encoding then fails;
        // grade 3, course 2 and semester 1 become "3,2,1".
        String grdleInfo=gradleId + SPLIT + courseId + SPLIT + semesterValue;
        PreferenceHelper.setString(BelnoToPreference.KEY_PAPER_GRADLE_INFO,grdleInfo);
        // A null encoding ends the save silently, before the waiting dialog appears.
        String content = PhotoInfoEncoder.encodePhotoInfos(mList);
        if(content==null)
            return;

        String itemPaperId=mPaperId;
        if(StringUtils.isEmpty(itemPaperId))
            itemPaperId="";

        // Shown here and dismissed by the response or error listener in paperEditSave.
        mDialogUtil.showWaitingDialog(mActivity,"",true);
        if(switchButton.isChecked()) {
            //先上传错题，再保存
            PatchProxyResult supportResult = PatchProxy.proxy(new Object[0], null, UploadSupport.changeQuickRedirect, true, 32054, new Class[0], UploadSupport.class);
            // Uses the UploadSupport returned by the patch hook when there is one, otherwise a new
            // instance.
            UploadSupport uploadSupport = supportResult.isSupported ? (UploadSupport) supportResult.result : new UploadSupport();
            final String savePaperId = itemPaperId;
            UploadSupport.UploadCallback uploadCallback = () -> saveWithParams(gradleId, courseId, semesterValue, str3, content, savePaperId);
            if (PatchProxy.proxy(new Object[]{mActivity, courseId, gradleId, semesterValue, oldList, mList, uploadCallback}, uploadSupport, UploadSupport.changeQuickRedirect, false, 32055, new Class[]{Activity.class, String.class, String.class, String.class, ArrayList.class, ArrayList.class, UploadSupport.UploadCallback.class}, Void.TYPE).isSupported) {
                return;
            }
            // 只上传相对原试卷新增的错题框
            ArrayList<PhotoInfo> uploadList = mList;
            // With an empty oldList every box in mList is uploaded. Otherwise each current picture
            // is paired with its old one by findOldPhoto and boxes equal to old ones are dropped:
            // old boxes A, B and current A, B, C leave only C.
            PatchProxyResult diffResult = PatchProxy.proxy(new Object[]{oldList, mList}, uploadSupport, UploadSupport.changeQuickRedirect, false, 32057, new Class[]{ArrayList.class, ArrayList.class}, ArrayList.class);
            if (diffResult.isSupported) {
                uploadList = (ArrayList<PhotoInfo>) diffResult.result;
            } else if (oldList != null && oldList.size() != 0) {
                ArrayList<PhotoInfo> currentList = new ArrayList<>(mList);
                uploadList = new ArrayList<>();
                for (int i = 0; i < currentList.size(); i++) {
                    PhotoInfo current = currentList.get(i);
                    ArrayList<RectF> newRects = new ArrayList<>(current.mListRectF);
                    PhotoInfo old = findOldPhoto(oldList, current);
                    ArrayList<RectF> oldRects = old != null ? new ArrayList<RectF>(old.mListRectF) : new ArrayList<RectF>();
                    for (int j = 0; j < oldRects.size(); j++) {
                        RectF oldRect = oldRects.get(j);
                        PatchProxyResult removeResult = PatchProxy.proxy(new Object[]{newRects, oldRect}, uploadSupport, UploadSupport.changeQuickRedirect, false, 32058, new Class[]{ArrayList.class, RectF.class}, boolean.class);
                        if (!removeResult.isSupported) {
                            // Each old box removes at most one new box whose four edges are equal
                            // by ==, so two identical new boxes matched against one old box leave
                            // one to upload.
                            ArrayList<RectF> sameRects = new ArrayList<>();
                            for (RectF rect : newRects) {
                                if (rect.bottom == oldRect.bottom && rect.top == oldRect.top && rect.right == oldRect.right
                                        && rect.left == oldRect.left) {
                                    sameRects.add(rect);
                                    break;
                                }
                            }
                            newRects.removeAll(sameRects);
                        }
                    }
                    // The uploaded entry is a clo() of the matching old picture (or of the new one),
                    // carrying only the remaining boxes.
                    PhotoInfo uploadInfo = (old != null ? old : current).clo();
                    uploadInfo.mListRectF = newRects;
                    // A picture with no remaining boxes is still added but adds no downloads in
                    // the loop below.
                    uploadList.add(uploadInfo);
                }
            }
            // Each remaining box starts one download of its picture's ocrPicUrl into the temp
            // directory, named by the MD5 of the URL, so all boxes of one picture use the same
            // file name; CropFileListener gets that box and the ids.
            for (PhotoInfo info : uploadList) {
                for (RectF rectF : info.mListRectF) {
                    String ocrPicUrl = info.ocrPicUrl;
                    if (!PatchProxy.proxy(new Object[]{mActivity, ocrPicUrl, rectF, courseId, gradleId, semesterValue}, uploadSupport, UploadSupport.changeQuickRedirect, false, 32056, new Class[]{Activity.class, String.class, RectF.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                        String fileName = StringUtils.md5(ocrPicUrl);
                        File file = new File(DirectoryManager.getDirectory(DirectoryManager.DirType.TMP), fileName);
                        NetRequest downloader = NetRequest.getInstance();
                        downloader.download(file.getPath(), ocrPicUrl, new CropFileListener(uploadSupport, rectF, mActivity, courseId, gradleId, semesterValue));
                    }
                }
            }
            // The paper save is issued right after the loop has made the download requests.
            saveWithParams(gradleId, courseId, semesterValue, str3, content, savePaperId);
            return;
        }else{
            // With the switch off, the same fields are saved directly with no box upload.
            paperEditSave(gradleId, courseId, semesterValue, str3, content, itemPaperId);
        }
    }

    /**
     * Matches by identity or by equal originPid; Objects.equals makes two null originPids match
     * too. The first match in list order wins, and null means there is no old picture.
     */
    private static PhotoInfo findOldPhoto(ArrayList<PhotoInfo> list, PhotoInfo current) {
        for (PhotoInfo o : list) {
            if (o == current || Objects.equals(o.originPid, current.originPid)) {
                return o;
            }
        }
        return null;
    }

    private void paperEditSave(String gradleId, String courseId, String semesterValue, String title, String content, String paperId) {
        if (PatchProxy.proxy(new Object[]{gradleId, courseId, semesterValue, title, content, paperId}, this, changeQuickRedirect, false, 32337, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // OCR type "1" is sent as 1 and anything else as 2; isShare is sent as 1 or 0.
        ExampicuploadSave.Input input = ExampicuploadSave.Input.buildInput(gradleId, courseId, semesterValue, title, content, paperId, "1".equals(mOcrTyp) ? 1 : 2, isShare ? 1 : 0);
        NetRequest.request(getContext(), input, new NetRequest.ResponseListener<ExampicuploadSave>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(ExampicuploadSave resp) {
                if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 32362, new Class[]{ExampicuploadSave.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only state 1 counts as success and closes the page through saveStartTo. A null
                // response shows no toast, but the waiting dialog is still dismissed.
                if (resp != null) {
                    if (resp.state == 1) {
                        ToastUtil.showToast("保存成功");
                        saveStartTo();
                    } else {
                        ToastUtil.showToast("保存失败");
                    }
                }
                mDialogUtil.dismissWaitingDialog();
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetException error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 32364, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A network error keeps the page open with the list unchanged, so the user can
                // save again.
                mDialogUtil.dismissWaitingDialog();
                ToastUtil.showToast("保存失败");
            }
        });
    }

    /**
     * 把图片数据作为结果返回并关闭页面
     */
    private void saveStartTo() {
        // Does nothing without an Activity; mList itself is put into the result under the key
        // RESULT_PHOTO_DATA.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32338, new Class[0], Void.TYPE).isSupported && mActivity != null && mList != null) {
            Intent data = new Intent();
            data.putExtra("RESULT_PHOTO_DATA", mList);
            mActivity.setResult(Activity.RESULT_OK, data);
            mActivity.finish();
        }
    }

    /**
     * 设置数据
     */
    public void refreshView(ExampicuploadDetail jnPhotoInfo) {
        // A null detail or missing labels leave every field unchanged.
        if (PatchProxy.proxy(new Object[]{jnPhotoInfo}, this, changeQuickRedirect, false, 32343, new Class[]{ExampicuploadDetail.class}, Void.TYPE).isSupported || jnPhotoInfo == null) {
            return;
        }
        if (mPaperName == null || mSelGradle == null) {
            return;
        }
        mPaperName.setText(jnPhotoInfo.title);
        // Only a share value of 1 means shared.
        isShare=(jnPhotoInfo.share==1);

        // The grade label changes only when the ids resolve to an entry; otherwise the previous
        // selection stays.
        GradleSelInfo info = mGradleSel.resolveSelection(getContext(), jnPhotoInfo.gradeId, jnPhotoInfo.courseId, jnPhotoInfo.semesterId);
        if (info != null) {
            mGradleSelInfo=info;
            mSelGradle.setText(info.idNames);
        }

        ArrayList<PhotoInfo> picList = new ArrayList<>();
        // Each content item becomes one PhotoInfo, kept in server order, with its error boxes read
        // from frameWrongSubject.
        for (ExampicuploadDetail.ContentItem detail : jnPhotoInfo.content) {
            PhotoInfo picInfo = new PhotoInfo();
            picInfo.ocrPicUrl = detail.ocrPicUrl;
            picInfo.originPicUrl = detail.originPicUrl;
            picInfo.ocrPid = detail.ocrPid;
            picInfo.originPid = detail.originPid;
            ArrayList<RectF> mListRectF = picInfo.mListRectF;
            String frameWrongSubject = detail.frameWrongSubject;
            // Boxes are parsed only when the encoder's patch hook does not handle them and the
            // picture's box list exists.
            if (!PatchProxy.proxy(new Object[]{mListRectF, frameWrongSubject}, null, PhotoInfoEncoder.changeQuickRedirect, true, 31952, new Class[]{ArrayList.class, String.class}, Void.TYPE).isSupported
                    && mListRectF != null) {
                // 解析错题框 JSON，转换成 RectF
                try {
                    Type type = new TypeToken<ArrayList<PhotoErrorRect>>() {
                    }.getType();
                    // The parse result is null when the string is null, when no Gson instance
                    // exists or when parsing throws, and the picture then has no boxes.
                    PatchProxyResult parseResult = PatchProxy.proxy(new Object[]{frameWrongSubject, type}, null, JsonConverter.changeQuickRedirect, true, 32113, new Class[]{String.class, Type.class}, Object.class);
                    Object parsed;
                    if (parseResult.isSupported) {
                        parsed = parseResult.result;
                    } else if (frameWrongSubject != null) {
                        try {
                            Gson gson = JsonConverter.gson;
                            if (gson != null) {
                                parsed = gson.fromJson(frameWrongSubject, type);
                            } else {
                                parsed = null;
                            }
                        } catch (Exception e) {
                            parsed = null;
                        }
                    } else {
                        parsed = null;
                    }
                    ArrayList<PhotoErrorRect> errorRects = (ArrayList<PhotoErrorRect>) parsed;
                    if (errorRects != null) {
                        // Each error rect holds an offset and a size: dx 10, dy 20, width 100,
                        // height 50 become left 10, top 20, right 110, bottom 70.
                        for (PhotoErrorRect rect : errorRects) {
                            RectF rectF = new RectF();
                            rectF.left = rect.dx;
                            rectF.top = rect.dy;
                            rectF.right = rectF.left + rect.width;
                            rectF.bottom = rectF.top + rect.height;
                            mListRectF.add(rectF);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            picList.add(picInfo);
            // Every loaded picture starts as unchecked in LegalCheckState, keyed by its originPid.
            LegalCheckState.INSTANCE.markUnchecked(picInfo.originPid);//未处理情况
        }
        setOcrTyp(jnPhotoInfo.ocrType);
        setData(picList);
        // Filled after setData with the same PhotoInfo objects that mList now holds; this is the
        // baseline for the upload-error diff.
        oldList.clear();
        oldList.addAll(picList);

    }

    public void setClickEvent(ClickEventListener clickEvent) {
    }

    public void setFromType(int type) {
        this.mFromType=type;
    }

    /**
     * Sent as the paper id when saving.
     */
    public void setPaperId(String paperId) {
        mPaperId=paperId;
    }

    public void setOcrTyp(String ocrTyp) {
        mOcrTyp=ocrTyp;
    }

    public void setPaperNm(String ocrTyp) {
        if (PatchProxy.proxy(new Object[]{ocrTyp}, this, changeQuickRedirect, false, 32341, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty type does nothing. "1" gives the prefix 重练 and any other value 作业, followed by
        // an underscore and the server time in yyyy-MM-dd HH-mm-ss form.
        if (mPaperName == null || StringUtils.isEmpty(ocrTyp)) {
            return;
        }
        String prefix = "1".equals(ocrTyp) ? "重练" : "作业";
        String timeStr = sSimpleDateHourMinuteFormat.format(new Date(TimeUtils.getServerTimeMillis()));
        mPaperName.setText(prefix + "_" + timeStr);
    }

    public void initGradle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32342, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Restores the last saved grade ids. Anything other than exactly three comma-separated
        // parts, or ids that do not resolve, leaves the selection unchanged.
        String grdleInfo= PreferenceHelper.getString(BelnoToPreference.KEY_PAPER_GRADLE_INFO);
        if(StringUtils.isEmpty(grdleInfo))
            return;

        if (grdleInfo.contains(SPLIT)) {
            String[] info=grdleInfo.split(SPLIT);
            if(info!=null&&info.length==3){
                GradleSelInfo gradleSelInfo=mGradleSel.resolveSelection(getContext(),info[0],info[1],info[2]);
                if(gradleSelInfo!=null){
                    mGradleSelInfo=gradleSelInfo;
                    mSelGradle.setText(mGradleSelInfo.idNames);
                }
            }
        }
    }

    /**
     * Static because it only writes the shared preference; initView reads the same key to set the
     * switch.
     */
    static void setUploadErrorSwitch(boolean checked) {
        if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 32353, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        PreferenceHelper.setBoolean(BelnoToPreference.KEY_PAPER_SWITCH_UPLOAD_ERROR, checked);
    }

    public interface ClickEventListener{

    }

}
