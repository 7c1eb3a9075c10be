/*
 * Shows first-use guides on the recite screen as the fragment changes state. Entering Init opens a
 * full-screen dialog whose ReciteGuideView highlights the read button, only when the fragment has
 * an audio URL, and then the record button, each tap advancing or dismissing it. Entering
 * Recording lays a tappable image over the container. guideFlags records which guides have
 * started, so a guide whose bit is set isn't offered again by this controller. showGuideHole is
 * the shared step that finds the target button, marks its bit and asks the guide view to cut a
 * hole around it before preparing the screen.
 */
package com.baidu.homework.activity.user.classical.recite;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.homework.R;
import app.display2.DisplayUtils;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ReciteGuideController {

    public static ChangeQuickRedirect changeQuickRedirect;

    public Dialog guideDialog;
    // Bit flags of guides already shown: 1 read, 2 record, 4 recording mask
    public int guideFlags;
    public ReciteGuideView guideView;
    public ImageView recordingMask;
    public NewReciteFragment fragment;
    public RelativeLayout container;

    public final void onStateChanged(NewReciteFragment.ReciteState lastState, NewReciteFragment.ReciteState state) {
        final NewReciteFragment fragment = this.fragment;
        // Does nothing when the activity is gone or finishing, because the dialog and views below
        // need a live activity.
        if (PatchProxy.proxy(new Object[]{lastState, state}, this, changeQuickRedirect, false, 11535, new Class[]{NewReciteFragment.ReciteState.class, NewReciteFragment.ReciteState.class}, Void.TYPE).isSupported || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }

        if (state == NewReciteFragment.ReciteState.Init) {
            // Example: guideFlags 1 with audio gives audioNotGuide false and recordNotGuide true,
            // so hole 2 (record) is shown.
            boolean audioNotGuide = fragment.hasAudioUrl() && (guideFlags & 1) == 0;
            boolean recordNotGuide = (guideFlags & 2) == 0;
            if (audioNotGuide || recordNotGuide) {
                // The guide view and dialog are built on first need and reused on later Init
                // entries; the touch listener is attached only when the dialog is created.
                if (guideView == null) {
                    guideView = new ReciteGuideView(fragment.getActivity());
                }
                showGuideHole(audioNotGuide ? 1 : 2);

                if (guideDialog == null) {
                    guideDialog = new Dialog(fragment.getActivity(), 2131887278);
                    guideView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    guideDialog.setContentView(guideView);
                    guideDialog.setCanceledOnTouchOutside(true);
                    guideDialog.setCancelable(true);

                    Window window = guideDialog.getWindow();
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.windowAnimations = android.R.style.Animation;
                    window.setAttributes(layoutParams);

                    guideView.setOnTouchListener(new View.OnTouchListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final boolean onTouch(View v, MotionEvent event) {
                            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 11539, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                            if (proxy.isSupported) {
                                return ((Boolean) proxy.result).booleanValue();
                            }
                            // Only the down event of each tap advances the guide. While mStep is
                            // below 2 the next hole is mStep*2, so step 1 moves on to the record
                            // button (mask 2); step 2 or higher closes the dialog.
                            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                                if (guideView.mStep < 2) {
                                    showGuideHole(guideView.mStep * 2);
                                } else {
                                    guideDialog.dismiss();
                                }
                            }
                            return true;
                        }
                    });
                }
                // Shown on every Init entry that still has an unmarked guide, whether or not the
                // dialog already existed.
                guideDialog.show();
            }
        } else if (state == NewReciteFragment.ReciteState.Recording && (guideFlags & 4) == 0) {
            // The bit is set before the overlay is built, so the overlay is added only on the
            // first Recording entry.
            guideFlags |= 4;

            if (recordingMask == null) {
                ImageView maskIv = new ImageView(fragment.getActivity());
                maskIv.setImageResource(2131233568);
                maskIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                maskIv.setPadding(DisplayUtils.dpToPx(15.0F), 0, DisplayUtils.dpToPx(15.0F), 0);
                recordingMask = maskIv;
            }

            // Detaching first keeps addView from throwing, since a view that already has a parent
            // can't be added to another.
            ViewUtils.removeFromParent(recordingMask);
            container.addView(recordingMask, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

            recordingMask.setOnTouchListener(new View.OnTouchListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final boolean onTouch(View v, MotionEvent event) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 11540, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    // A tap removes the overlay; every event is consumed by it while attached.
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        ViewUtils.removeFromParent(recordingMask);
                    }
                    return true;
                }
            });

        }
    }

    /**
     * mask selects the target: 1 is the read button, any other value the record button. The bit is
     * OR'd into guideFlags as soon as that button is found, even if a later early return (no
     * activity or no scene_root) skips the hole. The record hole gets 2 dp of padding, and once
     * the guide view reports the hole area ready, prepareScreen receives the same mask.
     */
    public final void showGuideHole(int mask) {
        final NewReciteFragment fragment = this.fragment;
        if (PatchProxy.proxy(new Object[]{mask}, this, changeQuickRedirect, false, 11536, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        boolean isAudio = mask == 1;
        View holeView = fragment.findViewById(isAudio ? R.id.readBtn : R.id.recordBtn);
        if (holeView == null) {
            return;
        }
        guideFlags |= mask;
        if (mask == 2) {
            guideView.setHolePadding(DisplayUtils.dpToPx(2.0F));
        }
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        View root = activity.findViewById(R.id.scene_root);
        if (root == null) {
            return;
        }
        guideView.setHoleArea(holeView, root, new ReciteGuideView.HoleReadyCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onReady() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11541, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                guideView.prepareScreen(mask);
            }
        });
    }
}
