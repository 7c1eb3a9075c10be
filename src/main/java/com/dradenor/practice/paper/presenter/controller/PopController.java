/*
 * Drives the transient UI of a paper screen for one activity. It shows a one-time download tip
 * under the download icon and a bottom tag strip that opens the notebook. It also shows a notebook
 * notice dialog and a one-item bottom sheet that reports a tap to a listener, and it hands the
 * answer-sheet and feedback dialogs to their own controllers. Methods first ask PatchProxy whether
 * a patch handles the call and return early if it does. The download tip's PopupWindow is the only
 * UI state kept between calls: showDownloadPop creates it, dismissDownloadPop hides it, and
 * onDestroy dismisses and drops it.
 */
package com.dradenor.practice.paper.presenter.controller;

import com.dradenor.practice.R;
import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.baidu.homework.common.utils.NumberParseUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.practice.api.PracticeBaseUtil;
import com.dradenor.practice.paper.PapersPreference;
import com.dradenor.practice.paper.manager.PaperDetailDataManager;
import com.dradenor.practice.paper.manager.PaperParamManager;
import com.dradenor.practice.paper.util.PaperHelper;
import com.dradenor.practice.wrapper.bean.TestPaper;

import java.util.ArrayList;
import java.util.List;

import app.dialog2.DialogFactory;
import app.dialog2.HeadImageDialogBuilder;
import app.dialog2.SlideBottomDialogBuilder;

import ui.dialog.DialogListener;
import ui.dialog.ItemDialogListener;

import app.display2.DisplayUtils;

import popup.item.TreeItem;

import app.stat2.StatisticsLogger;

public class PopController {
    /**
     * Static redirect that the PatchProxy checks read; while it holds no patch, each method runs
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    Activity activity;

    /**
     * Shared factory for the notebook notice dialog; its OK callback dismisses through this same
     * instance.
     */
    DialogFactory dialogUtil = new DialogFactory();
    PaperParamManager paramManager;
    /**
     * Set only inside the pre-draw callback of showDownloadPop, and cleared to null by onDestroy.
     */
    private PopupWindow downloadPopup;

    public PopController(Activity activity, PaperParamManager paramManager) {
        this.activity = activity;
        this.paramManager = paramManager;
    }

    /**
     * Dims or restores the whole activity window by writing the alpha into its layout params; the
     * change only takes effect once the params are set back on the window.
     */
    private void setBackgroundAlpha(Activity activity, float bgAlpha) {
        if (PatchProxy.proxy(new Object[]{activity, new Float(bgAlpha)}, this, changeQuickRedirect, false, 51610, new Class[]{Activity.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Safe to call before the tip exists or after onDestroy, which is why the delayed auto-dismiss
     * can always call it.
     */
    public void dismissDownloadPop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51607, new Class[0], Void.TYPE).isSupported && this.downloadPopup != null && this.downloadPopup.isShowing()) {
            this.downloadPopup.dismiss();
        }
    }

    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51609, new Class[0], Void.TYPE).isSupported || this.downloadPopup == null) {
            return;
        }
        this.downloadPopup.dismiss();
        this.downloadPopup = null;
    }

    public void showAnswerSheetDialog(TestPaper.Profile profile, List<TestPaper.QuestionListItem> qList, List<TestPaper.QuestionGroupItem> gList, int qIndex, PaperDetailDataManager.UserAnswer[] answerMap, boolean isForResult) {
        if (PatchProxy.proxy(new Object[]{profile, qList, gList, new Integer(qIndex), answerMap, new Byte(isForResult ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 51608, new Class[]{TestPaper.Profile.class, List.class, List.class, Integer.TYPE, PaperDetailDataManager.UserAnswer[].class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A fresh AnswerSheetController is built on each call, but it shares this controller's
        // dialog factory and parameter manager.
        new AnswerSheetController(this.activity, this.dialogUtil, this.paramManager).showAnswerSheetDialog(profile, qList, gList, qIndex, answerMap, isForResult);
    }

    public void showBottoTagView(final String favoriteId, View jumpTags) {
        if (PatchProxy.proxy(new Object[]{favoriteId, jumpTags}, this, changeQuickRedirect, false, 51603, new Class[]{String.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("COLLECTION_JUMPTAGS_SHOW", "grade", "" + PracticeBaseUtil.getGradeId());
        // The strip is made visible before the animation starts, and any running paper animation
        // is cancelled first so the two do not overlap.
        jumpTags.setVisibility(View.VISIBLE);
        PaperHelper.cancelAnim();
        PaperHelper.showAnimation(jumpTags, 12);
        // The empty listener makes the strip clickable, so taps on its blank area are consumed by
        // the strip rather than reaching views underneath.
        jumpTags.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
            }
        });
        jumpTags.findViewById(R.id.book_tag).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 51612, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // Any exception from logging, parsing the id or starting the activity is
                    // caught, and the tap then ends without navigating.
                    try {
                        StatisticsLogger.logEvent("COLLECTION_JUMPTAGS_CLICK", "grade", "" + PracticeBaseUtil.getGradeId());
                        int editNoteId = NumberParseUtils.parseInt(favoriteId);
                        PopController.this.activity.startActivity(PracticeBaseUtil.jumpToNoteBook(PopController.this.activity, editNoteId));
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    public void showDownloadPop(final ImageView mDownloadImg) {
        // Returns without showing anything if the tip was already shown once, as recorded in
        // preferences, or if the icon is not visible.
        if (PatchProxy.proxy(new Object[]{mDownloadImg}, this, changeQuickRedirect, false, 51606, new Class[]{ImageView.class}, Void.TYPE).isSupported || PreferenceHelper.getBoolean(PapersPreference.PAPER_DOWNLOAD_TIPS_SHOWED) || mDownloadImg.getVisibility() != View.VISIBLE) {
            return;
        }
        // Positioning waits for the pre-draw pass, because only then does the icon have a valid
        // window location and measured size.
        mDownloadImg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public boolean onPreDraw() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51615, new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Removed first so the tip is built at most once, even though pre-draw fires on
                // every frame.
                mDownloadImg.getViewTreeObserver().removeOnPreDrawListener(this);
                if (!PopController.this.activity.isFinishing()) {
                    View parent = LayoutInflater.from(PopController.this.activity).inflate(R.layout.paper_download_popup_layout, null);
                    // Both -2 sizes are WRAP_CONTENT, so the popup takes the measured size of its
                    // inflated layout.
                    PopController.this.downloadPopup = new PopupWindow(parent, -2, -2);
                    int[] location = new int[2];
                    mDownloadImg.getLocationInWindow(location);
                    // Measuring with UNSPECIFIED specs gives the content width before the popup is
                    // shown. Example: icon at x=900 and 60 px wide, tip 300 px wide, 18dp = 54 px
                    // gives xOff = 900 - 300 + 30 + 54 = 684, so the tip's right edge is at 984.
                    parent.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                    // Below the icon, with the tip's right edge 18dp past the icon's horizontal centre
                    int xOff = ((location[0] - parent.getMeasuredWidth()) + (mDownloadImg.getMeasuredWidth() / 2)) + DisplayUtils.dpToPx(18.0f);
                    // Example: an icon at y=100 that is 60 px tall puts the tip's top at y=160,
                    // directly under the icon.
                    int yOff = location[1] + mDownloadImg.getMeasuredHeight();
                    // Gravity 0 means no gravity, so xOff and yOff are used as absolute window
                    // coordinates.
                    PopController.this.downloadPopup.showAtLocation(mDownloadImg, 0, xOff, yOff);
                    // The Handler binds to the UI thread that runs onPreDraw; it hides the tip
                    // after 3000 ms through the null-safe dismissDownloadPop.
                    new Handler().postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void run() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51616, new Class[0], Void.TYPE).isSupported) {
                                PopController.this.dismissDownloadPop();
                            }
                        }
                    }, 3000);
                    // The flag is written only when the tip was actually shown, so a finishing
                    // activity does not use up the one-time tip.
                    PreferenceHelper.setBoolean(PapersPreference.PAPER_DOWNLOAD_TIPS_SHOWED, true);
                }
                // Returning true lets the current frame draw as normal.
                return true;
            }
        });
    }

    public void showFeedBackDialog(List<TestPaper.Profile.FeedBackTypesItem> qList) {
        if (PatchProxy.proxy(new Object[]{qList}, this, changeQuickRedirect, false, 51605, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new FeedBackSubmitController is created on each call and given the activity together
        // with the feedback types.
        new FeedBackSubmitController(this.paramManager).showFeedBackDialog(this.activity, qList);
    }

    public void showNoteBookPop() {
        // Nothing is shown when PracticeBaseUtil.hasPop() reports true, or when there is no
        // activity or factory.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51602, new Class[0], Void.TYPE).isSupported || PracticeBaseUtil.hasPop() || this.activity == null || this.dialogUtil == null) {
            return;
        }
        HeadImageDialogBuilder imageDialog = this.dialogUtil.createHeadImageDialog(this.activity);
        imageDialog.name = "收藏的题目";
        imageDialog.avatarUrl = "可在“我的”–“错题本”中查看";
        // The dialog cannot be cancelled, so the OK button below is the way to close it.
        imageDialog.cancelable2 = false;
        imageDialog.subtitle = "我知道了";
        imageDialog.callback = new DialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onCloseClick() {
            }

            public void onOkButtonClick() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51611, new Class[0], Void.TYPE).isSupported && PopController.this.dialogUtil != null) {
                    PopController.this.dialogUtil.dismissDialog();
                }
            }

            public void onLoadImageSuccess() {
            }
        };
        imageDialog.image = this.activity.getResources().getDrawable(R.drawable.bg_tip);
        imageDialog.build();
    }

    public void showRightMorePop(final OnPopBtnClickListener listener, View view) {
        if (PatchProxy.proxy(new Object[]{listener, view}, this, changeQuickRedirect, false, 51604, new Class[]{OnPopBtnClickListener.class, View.class}, Void.TYPE).isSupported || this.activity == null) {
            return;
        }
        // This local factory hides the field, so the sheet's callbacks dismiss this sheet and not
        // any dialog opened through the shared factory.
        final DialogFactory dialogUtil = new DialogFactory();
        TreeItem feedbackItem = new TreeItem() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public int getItemId() {
                // The item has fixed text and no children or selection state; its setters are
                // no-ops.
                return 0;
            }

            public String getItemText() {
                return "题目反馈";
            }

            public boolean getItemSelected() {
                return false;
            }

            public void setItemText(String str) {
            }

            public void setItemSelected(boolean selected) {
            }

            public List<? extends TreeItem> getIItemData() {
                return null;
            }
        };
        List<TreeItem> mItemList = new ArrayList<>();
        mItemList.add(feedbackItem);
        SlideBottomDialogBuilder mShareBuilder = dialogUtil.createSlideBottomDialog(this.activity);
        mShareBuilder.cancelText = "取消";
        mShareBuilder.items = mItemList;
        mShareBuilder.callback = new ItemDialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void dismiss() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51614, new Class[0], Void.TYPE).isSupported) {
                    dialogUtil.dismissDialog();
                }
            }

            // The sheet holds a single item, so any item tap, whatever its which index, runs the
            // listener and then closes the sheet.
            public void onItemClick(View view, int which) {
                if (!PatchProxy.proxy(new Object[]{view, new Integer(which)}, this, changeQuickRedirect, false, 51613, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    listener.onPopBtnClick();
                    dialogUtil.dismissDialog();
                }
            }
        };
        mShareBuilder.show();
    }

    /**
     * Callback for the feedback item in the bottom sheet opened by showRightMorePop.
     */
    public interface OnPopBtnClickListener {
        void onPopBtnClick();
    }
}
