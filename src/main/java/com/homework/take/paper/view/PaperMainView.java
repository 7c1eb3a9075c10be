/*
 * Shows a photo editing panel: a pager of full-size pages, a horizontal thumbnail strip, a title
 * bar with a right-hand toggle, and a row of tool buttons. initView builds the layout and a
 * MainPicController that links the pager, the thumbnail adapter and the title bar. refreshView
 * stores the caller's photo list in mData and passes it to that controller. A tool click hides the
 * panel and hands the current photo or the whole list to a sub-view of the PaperEditActivity,
 * reached by casting mClickEvent to PaperMainListener; refreshView or refreshCurPos make the panel
 * visible again. Each method except the trivial ones first asks PatchProxy and returns early when
 * it reports the call as supported.
 */
package com.homework.take.paper.view;

import com.baidu.homework.common.net.EventDispatcher;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import paper.callback.PaperMainListener;
import com.baidu.homework.activity.newhomepage.d_home.publish.ActionDispatchClickListener;
import com.baidu.homework.common.ui.widget.SecureViewPager;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.feature.home.pages.feed.list.holder.MultiActionClickListener;
import com.homework.take.paper.PaperDetailActivity;
import com.homework.take.paper.PaperEditActivity;
import com.homework.take.paper.R;
import com.homework.take.paper.adapter.MainPicItemAdapter;
import com.homework.take.paper.adapter.MainPicPagerAdapter;
import com.homework.take.paper.controller.FeedBackMenu;
import com.homework.take.paper.model.PhotoInfo;
import com.homework.take.paper.pop.BelnoToPreference;
import com.homework.take.paper.pop.PopSaveExportDialog;
import com.homework.take.paper.service.PaperRetrainingHandleService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.title.CommonTitleBar;
import com.dradenor.permission.PermissionCheck;

import app.display2.DisplayUtils;
import app.paper.ui.DialogViewUtils;
import app.paper.ui.StatisticsHelper;
import listener.PopupController;
import photo.PhotoInfoUtil;
import com.alibaba.android.arouter.launcher.ARouter;
import ui.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PaperMainView extends FrameLayout implements View.OnClickListener {
    /**
     * Passed to every PatchProxy.proxy call below, along with that method's own numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    String TAG = "PaperMainView";
    protected View mRootView;
    private TextView mEditCrop;
    private TextView mEditRotate;
    private TextView mEditClear;

    private TextView mEditSave;
    private TextView mEditSort;
    private TextView mEditExport;
    private TextView mEditRectError;
    /**
     * Written only by setFromType; the save button reads the activity's fromType instead.
     */
    private int mFromType;
    /**
     * Null until showPopWindow builds it; showTipPopWindow and dismissPopWindow are only posted
     * after it is assigned.
     */
    PopupController mCustomPopWindow;

    /**
     * Field initializers run before the constructor body, so this id is already set when the
     * constructor calls initView.
     */
    protected int mResId = R.layout.c_jz_layout_edit_view;
    private RecyclerView mImgRecyclerView;
    private SecureViewPager mPemViewpager;
    /**
     * Set once in initView and not replaced afterwards, so it is non-null once construction ends.
     */
    private MainPicController mMainHolder;
    /**
     * onClick does nothing while this is null, and each tool handler casts it to PaperMainListener
     * to reach the activity.
     */
    private ClickEvent mClickEvent;
    /**
     * Defaults to "1", matching the controller's initial mode, and is sent with every edit stat
     * event and to the export dialog.
     */
    private String mOcrTyp = "1";
    protected Context mContext;
    protected Activity mActivity;
    /**
     * refreshView stores the caller's list itself, not a copy, so edits such as rotation change
     * the caller's PhotoInfo objects.
     */
    private ArrayList<PhotoInfo> mData = new ArrayList<>();
    /**
     * Set to true only by the rotate button, and never reset in this class.
     */
    private boolean isModify;//是否修改过
    /**
     * Left and right ARGB colors of the gradient drawn behind the rect-error button.
     */
    public static final int start = 0xFF0FAFFF;
    public static final int end = 0xFF0F8FFF;

    /**
     * Has no methods; every tool handler casts the value to PaperMainListener, so any other
     * implementation throws ClassCastException on a tool click.
     */
    public interface ClickEvent {

    }

    public PaperMainView(Context context) {
        this(context, null);
    }

    public PaperMainView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so initView runs exactly once per instance.
     */
    public PaperMainView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    public void setClickEvent(ClickEvent clickEvent) {
        mClickEvent = clickEvent;
    }

    public void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32369, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        mContext = context;

        // mActivity stays null for a non-Activity context, so the title bar inflation below uses
        // context.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }


        // With attachToRoot true, inflate returns the root passed in, so mRootView is this
        // FrameLayout itself.
        mRootView = LayoutInflater.from(context).inflate(mResId, this, true);
        mPemViewpager = mRootView.findViewById(R.id.paper_view_pager);
        mImgRecyclerView = mRootView.findViewById(R.id.edit_img_recycle);
        mEditCrop = mRootView.findViewById(R.id.pem_edit_crop);
        mEditRotate = mRootView.findViewById(R.id.pem_edit_rotate);
        mEditClear = mRootView.findViewById(R.id.pem_edit_clear);
        mEditSort = mRootView.findViewById(R.id.pem_edit_sort);
        mEditSave = mRootView.findViewById(R.id.pem_edit_save);
        mEditExport = mRootView.findViewById(R.id.pem_edit_export);
        mEditRectError = mRootView.findViewById(R.id.pem_edit_rect_errors);

        // gradient background with rounded corners
        int[] colors = {start, end};
        float radius = DisplayUtils.dpToPx(22.0F);
        // Styling is skipped only when the 22dp conversion yields zero.
        if (radius != 0.0F) {
            GradientDrawable drawable = DialogViewUtils.getOrCreateBackground(mEditRectError);
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(colors);
            drawable.setCornerRadius(radius);
        }

        // Mode starts at "1", the same default as mOcrTyp; setOcrTyp later updates both together.
        MainPicController holder = new MainPicController();
        holder.mode = "1";
        if (mRootView != null) {
            holder.activity = mActivity;
            holder.editController = new FeedBackMenu();
            TitleBarHolder titleHolder = new TitleBarHolder(mRootView, new TitleBarCallback(mActivity));
            holder.titleBar = titleHolder;
            CommonTitleBar titleBar = titleHolder.titleBar;
            if (titleBar != null) {
                // The toggle text sends action 3 to the controller, and the icon next to it sends
                // action 2 with the activity.
                View rightView = LayoutInflater.from(context).inflate(2131494114, null);
                holder.toggleText = rightView.findViewById(2131301885);
                View rightIcon = rightView.findViewById(2131298530);
                holder.toggleText.setOnClickListener(new ActionDispatchClickListener(holder, 3));
                rightIcon.setOnClickListener(new MultiActionClickListener(2, holder, mActivity));
                titleBar.setRightCustomView(rightView);
            }
            RecyclerView recyclerView = mRootView.findViewById(R.id.edit_img_recycle);
            holder.recyclerView = recyclerView;
            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            // The strip is the screen width minus 32dp; for example, a 1080px-wide screen at
            // density 3 gives 1080 - 96 = 984px.
            recyclerView.getLayoutParams().width = DisplayUtils.getScreenMetrics(context).widthPixels - DisplayUtils.dpToPx(32.0F);
            MainPicItemAdapter adapter = new MainPicItemAdapter();
            // The adapter starts with an empty photo list, which the controller fills when
            // refreshPhotos runs.
            adapter.photos = new ArrayList<>();
            holder.itemAdapter = adapter;
            adapter.listener = new ControllerHolder(holder);
            recyclerView.setAdapter(adapter);
            // No pager adapter is created here, so rotate and refreshCurPos skip their page
            // refresh until the controller has one.
            holder.viewPager = mRootView.findViewById(R.id.paper_view_pager);
        }
        mMainHolder = holder;
        mMainHolder.netHelper = new EventDispatcher(this, 0);

        // All seven tool buttons share onClick, which tells them apart by view id.
        mEditCrop.setOnClickListener(this);
        mEditRotate.setOnClickListener(this);
        mEditClear.setOnClickListener(this);
        mEditSort.setOnClickListener(this);
        mEditRectError.setOnClickListener(this);
        mEditSave.setOnClickListener(this);
        mEditExport.setOnClickListener(this);

        // Logged once for each constructed panel.
        StatisticsHelper.logStat("DJR_017");
    }

    /**
     * Does the same as the rect-error button without its DJR_014 stat; the argument is not read.
     */
    public void onRectErrorClick(Object safeObject) {
        if (PatchProxy.proxy(new Object[]{safeObject}, this, changeQuickRedirect, false, 32385, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }

        rectError();
    }


    /**
     * Grant callback for export; the permission data passed in is not read.
     */
    private void exportPhotos(List data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 32382, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // The route lookup runs before the storage check; when it yields a
        // PaperRetrainingHandleService, handleRetraining runs instead of the dialog and no export
        // stat is logged.
        Object obj = ARouter.getInstance().build("/paper/retrain/printer").navigation();

        // mActivity is non-null here because export is only reached from onClick, which returns
        // early when mActivity is null.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && mActivity.getExternalFilesDir(null) != null) {
            // The dialog gets a new list built from each photo's clo() result rather than mData
            // itself.
            ArrayList<PhotoInfo> list = new ArrayList<>();
            for (PhotoInfo photo : mData) {
                list.add(photo.clo());
            }
            if (obj != null && obj instanceof PaperRetrainingHandleService) {
                PaperRetrainingHandleService retraining = (PaperRetrainingHandleService) obj;
                retraining.handleRetraining();
                return;
            }
            PopSaveExportDialog dialog = new PopSaveExportDialog(mActivity, mOcrTyp);
            dialog.setPhotos(list);
            dialog.show();
            StatisticsHelper.logStatWithEditType("DJR_006", mOcrTyp);

        } else {
            ToastUtil.showToast("没有检测到存储卡权限");
        }
    }

    /**
     * Only moves the thumbnail selection; the pager page is left unchanged.
     */
    public void refreshPosView(int pos) {
        if (PatchProxy.proxy(new Object[]{pos}, this, changeQuickRedirect, false, 32376, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        if (mMainHolder == null) {
            return;
        }
        MainPicItemAdapter itemAdapter = mMainHolder.itemAdapter;
        if (itemAdapter != null) {
            itemAdapter.setSelectedPosition(pos);
        }
    }

    @Override
    public void onClick(View v) {
        // Nothing happens unless a listener, the controller, an activity and at least one photo
        // are all present.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32371, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        if (mClickEvent == null || mMainHolder == null) {
            return;
        }
        if (mData == null || mData.size() == 0 || mActivity == null) {
            return;
        }
        int id = v.getId();

        if (id == R.id.pem_edit_crop) {
            // The panel stays hidden until refreshView or refreshCurPos shows it again.
            setVisibility(GONE);
            StatisticsHelper.logStatWithEditType("DJR_011", mOcrTyp);

            PhotoInfo info = mMainHolder.getCurrentPhoto(mData);
            PaperMainListener listener = (PaperMainListener) mClickEvent;
            PaperEditActivity activity = listener.activity;
            // The crop view gets the photo only when the activity's validity check accepts it.
            if (PaperEditActivity.checkPhotoValid(activity, info)) {
                activity.cropView.setPhotoInfo(activity.ocrType, info);
            }
        } else if (id == R.id.pem_edit_rotate) {
            StatisticsHelper.logStatWithEditType("DJR_010", mOcrTyp);
            MainPicItemAdapter itemAdapter = mMainHolder.itemAdapter;
            ViewPager viewPager = mMainHolder.viewPager;
            if (viewPager != null && mMainHolder.pagerAdapter != null && itemAdapter != null
                    && mData != null && mData.size() != 0) {
                int currentItem = viewPager.getCurrentItem();
                PhotoInfo info = mData.get(currentItem);
                // The angle grows by 90 on each tap; for example, 270 becomes 360 before
                // updateRotate is called.
                info.rotate += 90;
                PhotoInfoUtil.updateRotate(info);
                MainPicPagerAdapter pagerAdapter = mMainHolder.pagerAdapter;
                // Relies on the pager adapter's currentView being set to the page on screen.
                View imageView = pagerAdapter.currentView.findViewById(2131301151);
                // The page on screen is rotated at once. refreshPage then rebuilds it, and the
                // thumbnail strip is redrawn with the same page selected.
                if (imageView instanceof PreviewRecyclingImageView) {
                    ((PreviewRecyclingImageView) imageView).rotate(info.rotate);
                }
                mMainHolder.pagerAdapter.refreshPage(currentItem);
                itemAdapter.selectedPosition = currentItem;
                itemAdapter.notifyDataSetChanged();
            }

            // 修改过
            isModify = true;
        } else if (id == R.id.pem_edit_clear) {
            setVisibility(GONE);
            StatisticsHelper.logStatWithEditType("DJR_009", mOcrTyp);

            PhotoInfo info = mMainHolder.getCurrentPhoto(mData);
            PaperMainListener listener = (PaperMainListener) mClickEvent;
            PaperEditActivity activity = listener.activity;
            if (PaperEditActivity.checkPhotoValid(activity, info)) {
                activity.clearMarkView.setPhotoInfo(activity.ocrType, info);
            }

        } else if (id == R.id.pem_edit_sort) {
            setVisibility(GONE);
            StatisticsHelper.logStatWithEditType("DJR_008", mOcrTyp);

            PaperMainListener listener = (PaperMainListener) mClickEvent;
            if (mData != null && mData.size() > 0) {
                // The sort view gets the same list object, so reordering there can reorder this
                // panel's data.
                listener.activity.sortView.setData(mData);
            }

        } else if (id == R.id.pem_edit_save) {
            PaperMainListener listener = (PaperMainListener) mClickEvent;
            PaperEditActivity activity = listener.activity;
            // Taken from the activity, not from mFromType.
            int fromType = activity.fromType;
            // fromType 1 or 2 opens the detail screen with request code 1. fromType 3 returns
            // photoInfoList under RESULT_PHOTO_DATA and finishes. Any other value does nothing, though
            // the stat below is still logged.
            if (fromType != 1 && fromType != 2) {
                if (fromType == 3) {
                    Intent intent = new Intent();
                    intent.putExtra("RESULT_PHOTO_DATA", activity.photoInfoList);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            } else {
                activity.startActivityForResult(PaperDetailActivity.createIntent(activity, activity.ocrType, activity.photoInfoList), 1);
            }

            StatisticsHelper.logStatWithEditType("DJR_007", mOcrTyp);
        } else if (id == R.id.pem_edit_export) {
            export();
        } else if (id == R.id.pem_edit_rect_errors) {
            // Logs DJR_014 here; rectError then logs its own stat as well.
            StatisticsHelper.logStatWithEditType("DJR_014", mOcrTyp);
            rectError();
        }
    }

    /**
     * Runs 500ms after showPopWindow and anchors below the save button, shifted 43dp right and
     * 82dp up; at density 2 that is x = 86px, y = -164px.
     */
    private void showTipPopWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32384, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        PopupController controller = mCustomPopWindow;
        int offsetX = DisplayUtils.dpToPx(mContext, 43.0F);
        int offsetY = -DisplayUtils.dpToPx(mContext, 82.0F);
        // Does nothing if the controller holds no PopupWindow.
        PopupWindow popupWindow = controller.popupWindow;
        if (popupWindow != null) {
            popupWindow.showAsDropDown(mEditSave, offsetX, offsetY);
        }
    }

    /**
     * Shows the save tip at most once: after the first call, the preference flag is true and later
     * calls return at the check.
     */
    public void showPopWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32370, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        boolean showTips = PreferenceUtils2.getBoolean(BelnoToPreference.KEY_PAPER_SAVE_ERROR_TIPS_SHOW);
        if (showTips) {
            return;
        }

        // This inflated view is both the popup content and the view that posts the dismissal.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_pem_tip_pop, null);
        PopupController controller = new PopupController();
        controller.context = mContext;
        controller.anchorView = contentView;

        // build the popup window, measuring the content when no size is set
        if (controller.anchorView == null) {
            controller.anchorView = LayoutInflater.from(controller.context).inflate(-1, null);
        }
        Activity activity = (Activity) controller.anchorView.getContext();
        // A preset size is used when both dimensions are non-zero; otherwise the popup wraps its
        // content.
        if (controller.popupWidth != 0 && controller.popupHeight != 0) {
            controller.popupWindow = new PopupWindow(controller.anchorView, controller.popupWidth, controller.popupHeight);
        } else {
            controller.popupWindow = new PopupWindow(controller.anchorView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        PopupWindow popupWindow = controller.popupWindow;
        popupWindow.setClippingEnabled(true);
        popupWindow.setTouchable(true);
        if (controller.popupWidth == 0 || controller.popupHeight == 0) {
            controller.popupWindow.getContentView().setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // measure(0, 0) passes two UNSPECIFIED specs (a zero spec has size 0 and mode
            // UNSPECIFIED), so the content reports its natural size. That size is then kept in
            // controller.popupWidth and controller.popupHeight.
            controller.popupWindow.getContentView().measure(0, 0);
            controller.popupWidth = controller.popupWindow.getContentView().getMeasuredWidth();
            controller.popupHeight = controller.popupWindow.getContentView().getMeasuredHeight();
        }
        // The controller acts as its own dismiss listener.
        controller.popupWindow.setOnDismissListener(controller);
        controller.popupWindow.setFocusable(true);
        // A transparent background, which PopupWindow needs on older Android versions for outside
        // touches to dismiss it.
        controller.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        controller.popupWindow.setOutsideTouchable(true);
        controller.popupWindow.update();
        mCustomPopWindow = controller;

        // The tip appears at 500ms and is dismissed at 3000 + 500 + 2000 = 5500ms, so it stays up
        // for about five seconds.
        mEditSave.postDelayed(() -> showTipPopWindow(), 500L);
        contentView.postDelayed(() -> dismissPopWindow(), 3000 + 500 + 2000);
        // The flag is stored before the tip appears, so a tip skipped because the activity is
        // finishing still counts as shown.
        PreferenceUtils2.setBoolean(BelnoToPreference.KEY_PAPER_SAVE_ERROR_TIPS_SHOW, true);
    }

    /**
     * Skips dismissal when the activity is gone or finishing.
     */
    private void dismissPopWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32383, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        mCustomPopWindow.dismissPopup();
    }

    /**
     * Denial callback for export; it shows a toast and ignores the data passed in.
     */
    private static void showNoStoragePermission(List data) {
        if (PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 32381, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        ToastUtil.showToast("没有检测到存储卡权限");
    }

    public void refreshView(ArrayList<PhotoInfo> data) {
        // Returns early when the controller is missing, leaving mData and visibility unchanged.
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 32375, new Class[]{ArrayList.class}, Void.TYPE).isSupported || mMainHolder == null) {
            return;
        }
        mData = data;
        setVisibility(VISIBLE);

        // The controller gets the same list reference that is now stored in mData.
        mMainHolder.refreshPhotos(mData);
    }

    /**
     * Rebuilds the current page, reselects its thumbnail, and then shows the panel even when the
     * refresh was skipped.
     */
    public void refreshCurPos() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32377, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (mMainHolder == null) {
            return;
        }
        MainPicItemAdapter itemAdapter = mMainHolder.itemAdapter;
        ViewPager viewPager = mMainHolder.viewPager;
        if (viewPager != null && mMainHolder.pagerAdapter != null && itemAdapter != null) {
            int currentItem = viewPager.getCurrentItem();
            mMainHolder.pagerAdapter.refreshPage(currentItem);
            itemAdapter.selectedPosition = currentItem;
            itemAdapter.notifyDataSetChanged();
        }
        setVisibility(VISIBLE);
    }

    /**
     * Forwards the title-bar toggle state to the controller's original-picture switch.
     */
    public void clickRight(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 32378, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (mMainHolder != null) {
            mMainHolder.toggleOriginalPic(state);
        }
    }

    public boolean isModify() {
        return isModify;
    }

    public void setFromType(int fromType) {
        mFromType = fromType;
    }

    /**
     * 设置拍摄类型
     */
    public void setOcrTyp(String ocrTyp) {
        if (PatchProxy.proxy(new Object[]{ocrTyp}, this, changeQuickRedirect, false, 32374, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        mOcrTyp = ocrTyp;
        // The controller's mode is kept equal to mOcrTyp; this relies on initView having created
        // the controller.
        mMainHolder.mode = ocrTyp;
    }

    /**
     * Hides only the clear tool; no method here shows it again.
     */
    public void setGoneClear() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32379, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (mEditClear != null) {
            mEditClear.setVisibility(GONE);
        }
    }


    private void export() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32373, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Both storage permissions are requested; a grant calls exportPhotos and a denial shows
        // the no-storage toast.
        PermissionCheck.checkPermission(mActivity, data -> exportPhotos(data), data -> showNoStoragePermission(data),
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Override
    public void onDetachedFromWindow() {
        // Closes the controller's feedback dialog and the save tip when the panel leaves the
        // window.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32380, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDetachedFromWindow();
        if (mMainHolder != null) {
            FeedBackMenu feedBackMenu = mMainHolder.editController;
            if (feedBackMenu != null) {
                // Assumes the feedback menu always holds a popup.
                feedBackMenu.popup.dismissDialog();
            }
        }
        if (mCustomPopWindow != null) {
            mCustomPopWindow.dismissPopup();
        }
    }

    /**
     * Always returns false, so this panel never consumes a back press.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Logs DJR_011, the same event as the crop button, then hides the panel and hands the current
     * photo to the rect-error view.
     */
    private void rectError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32372, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        setVisibility(GONE);
        StatisticsHelper.logStatWithEditType("DJR_011", mOcrTyp);

        PhotoInfo info = mMainHolder.getCurrentPhoto(mData);
        PaperMainListener listener = (PaperMainListener) mClickEvent;
        // When there is no current photo, nothing is handed over and the panel stays hidden.
        if (info != null) {
            listener.activity.rectErrorView.setData(info);
        }

    }
}
