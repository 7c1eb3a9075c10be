/*
 * Shows one-time recitation guides and records in a bit mask which ones the user has already seen.
 * The mask is read from preferences when the helper is built, updated in memory as guides appear,
 * and written back only by saveGuideSetting. updateForPhase reacts to fragment state changes. On
 * Init it opens a full-screen dialog whose ReciteGuideView spotlights the play or record button
 * through showGuideStep. On Recording it lays an erase hint image over the fragment's root
 * container. hideGuide closes whichever guide is open and reports whether it closed one.
 */
package com.baidu.homework.activity.user.classical.recite;

import app.display2.DisplayUtils;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.ViewHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

/**
 * 古诗背诵评测引导工具封装
 */
public class ReciteGuideHelper {

    /**
     * While the Robust framework holds a patch here, each guarded method returns the patch's
     * result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    ReciteGuideView guideView;
    Dialog guideDialog;
    ImageView eraseView;
    private RelativeLayout container;
    private NewReciteFragment fragment;
    /**
     * Bit 1 marks the play-url spotlight as seen, bit 2 the record spotlight and bit 4 the erase
     * hint; a value of 7 means no guide will show again.
     */
    private int guideFlags;

    /**
     * The root container is looked up once, and the flags are read from preferences only here.
     */
    ReciteGuideHelper(NewReciteFragment fragment) {
        this.fragment = fragment;
        container = (RelativeLayout) fragment.findView(R.id.ar_root_re);
        guideFlags = PreferenceUtils2.getInt(CommonPreference.RECITE_GUIDE_SETTING);
    }

    /**
     * Lazily builds the guide view, dialog and erase image, then reuses them on later calls.
     */
    public void updateForPhase(NewReciteFragment.ReciteState oldState, NewReciteFragment.ReciteState state) {
        if (PatchProxy.proxy(new Object[]{oldState, state}, this, changeQuickRedirect, false, 9415, new Class[]{NewReciteFragment.ReciteState.class, NewReciteFragment.ReciteState.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing or finishing activity cannot host a dialog or new views, so nothing is shown.
        if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        if (state == NewReciteFragment.ReciteState.Init) {
            // The non-short-circuit & still calls hasPlayUrl. Example: with flags 0 and a play
            // URL, first is true and step 1 starts; with flags 1, first is false but bit 2 is
            // clear, so step 2 starts directly; with flags 3, no guide opens.
            boolean first = fragment.hasPlayUrl() & ((guideFlags & 1) == 0);
            if (first || (guideFlags & 2) == 0) {
                if (guideView == null) {
                    guideView = new ReciteGuideView(fragment.getActivity());
                }

                // 显示引导/教程
                showGuideStep(first ? 1 : 2);

                // 弹出dialog容器
                if (guideDialog == null) {
                    // Built once; later Init calls only set the step on the existing view and show
                    // the dialog again.
                    guideDialog = new Dialog(fragment.getActivity(), com.alrato.ks.R.style.common_alert_dialog_theme_transparent);
                    // The software layer is applied only on API levels that have setLayerType.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        guideView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    }
                    guideDialog.setContentView(guideView);
                    guideDialog.setCanceledOnTouchOutside(true); // 外置点击返回
                    guideDialog.setCancelable(true); // 返回键响应
                    Window window = guideDialog.getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.windowAnimations = android.R.style.Animation;
                    window.setAttributes(lp);
                    guideView.setOnTouchListener(new View.OnTouchListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 9419, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                            if (result.isSupported) {
                                return (Boolean) result.result;
                            }
                            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                                // Each tap moves the guide on. From step 1, showGuideStep(1 * 2)
                                // shows step 2; from step 2 or higher the dialog closes.
                                int it = guideView.mStep;
                                if (it < 2) {
                                    showGuideStep(it * 2);
                                } else {
                                    guideDialog.dismiss();
                                }
                            }
                            // Every touch is consumed, so nothing beneath the guide view receives
                            // it.
                            return true;
                        }
                    });
                }
                guideDialog.show();
            }
        } else if (state == NewReciteFragment.ReciteState.Recording) {
            if ((guideFlags & 4) == 0) {
                // The bit is set before the hint is added, so within this helper the erase hint
                // appears at most once.
                guideFlags |= 4;
                // 显示古诗擦除指引
                if (eraseView == null) {
                    ImageView av = new ImageView(fragment.getActivity());
                    av.setImageResource(R.drawable.recite_guide_erase);
                    av.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    int y = DisplayUtils.dpToPx(15.0F);
                    av.setPadding(y, 0, y, 0);
                    eraseView = av;
                }
                // A view can have only one parent, so it is detached before being added again.
                ViewHelper.removeFromParent(eraseView);
                container.addView(eraseView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                eraseView.setOnTouchListener(new View.OnTouchListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 9420, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                            // A single tap removes the hint; the listener stays attached for any
                            // later reuse.
                            ViewHelper.removeFromParent(eraseView);
                        }
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Step 1 spotlights the play-url button and any other step spotlights the record button. The
     * outline is placed relative to a frame layout in the activity.
     */
    void showGuideStep(int step) {
        if (PatchProxy.proxy(new Object[]{step}, this, changeQuickRedirect, false, 9416, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final View holeView = fragment.findView(step == 1 ? R.id.ar_play_url_img : R.id.ar_record_img);
        // If the target view is absent, the step's bit stays clear, so the guide can be offered
        // again later.
        if (holeView == null) return;
        // Because the steps are 1 and 2, the step number doubles as its flag bit. Step 2 turns 1
        // into 3.
        guideFlags |= step;
        if (step == 2) {
            // Only the record spotlight gets the extra 2dp around its hole.
            guideView.setHolePadding(DisplayUtils.dpToPx(2.0F));
        }
        Activity activity = fragment.getActivity();
        if (activity != null) {
            final View refrence = activity.findViewById(R.id.new_classical_activity_statudy_details_framlayout);
            if (refrence != null) {
                // prepareScreen runs only once the view reports that the hole area is ready, and
                // only when the reference layout exists.
                guideView.setHoleArea(holeView, refrence, new ReciteGuideView.HoleReadyListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onReady() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9421, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        guideView.prepareScreen(step);
                    }
                });
            }
        }
    }

    /**
     * Returns true if it closed the dialog or removed the erase hint. At most one is closed per
     * call, and the dialog is checked first.
     */
    boolean hideGuide() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9417, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (guideDialog != null && guideDialog.isShowing()) {
            guideDialog.dismiss();
            return true;
        } else if (eraseView != null && eraseView.getParent() != null) {
            ViewHelper.removeFromParent(eraseView);
            return true;
        }
        return false;
    }

    /**
     * Nothing is persisted until this is called, so guides seen before a missed call will appear
     * again with the next helper.
     */
    void saveGuideSetting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9418, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PreferenceUtils2.setInt(CommonPreference.RECITE_GUIDE_SETTING, guideFlags);
    }
}
