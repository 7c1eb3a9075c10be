/*
 * Shows a full-screen dialog with a guide image loaded from a URL, for an activity that is held
 * only weakly. showGuide builds a fresh dialog on each call and stores it in the field that
 * dismiss closes. The close icon and the open button both just call dismiss, and outside touches
 * or back also cancel the dialog.
 */
package com.baidu.homework.activity.user.ugc.vip_question;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.common.net.img.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.knowledge.R;

import java.lang.ref.WeakReference;

public class VipGuideDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The reference is weak, so this helper does not keep the activity alive after the system is
     * done with it.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Holds only the latest dialog from showGuide; an earlier one can no longer be reached through
     * dismiss.
     */
    Dialog dialog;

    public VipGuideDialog(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public void showGuide(String imgUrl) {
        if (!PatchProxy.proxy(new Object[]{imgUrl}, this, changeQuickRedirect, false, 10455, new Class[]{String.class}, Void.TYPE).isSupported) {
            Activity activity = this.activityRef.get();
            this.dialog = new Dialog(activity, R.style.TransparentFullscreenDialog);
            View contentView = View.inflate(activity, R.layout.arl_vip_quesition_guide_privilege, null);
            ImageView closeIMG = contentView.findViewById(R.id.iv_close_img);
            TextView openImmediately = contentView.findViewById(R.id.tv_open_immediately);
            ImageView guideImage = contentView.findViewById(R.id.iv_guide_img);
            // The guide image is requested from the URL before the dialog is shown, and it fills
            // in whenever the loader delivers it.
            ImageLoader.create().setUrl(imgUrl).load(guideImage);
            closeIMG.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10457, new Class[]{View.class}, Void.TYPE).isSupported) {
                        VipGuideDialog.this.dismiss();
                    }
                }
            });
            this.dialog.setCanceledOnTouchOutside(true);
            this.dialog.setCancelable(true);
            openImmediately.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10458, new Class[]{View.class}, Void.TYPE).isSupported) {
                        VipGuideDialog.this.dismiss();
                    }
                }
            });
            // The dialog is shown only while the activity is not finishing; otherwise it is built
            // but never shown.
            if (!activity.isFinishing()) {
                this.dialog.show();
                // After show, the window is anchored top-left with match-parent width and height
                // and no decor padding, and only then is the content view attached.
                Window window = this.dialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.TOP | Gravity.LEFT;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setAttributes(lp);
                this.dialog.setContentView(contentView);
            }
        }
    }

    /**
     * Before any showGuide call the field is null and nothing happens.
     */
    public void dismiss() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10456, new Class[0], Void.TYPE).isSupported) {
            Dialog dialog = this.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
