/*
 * Dialog body for an app update prompt. The constructor stores the texts and the bigImage flag,
 * then runs initView, initListener and initData in that order, because the last two need the views
 * that initView finds. It ends by showing or hiding the cancel button according to cancelText.
 * Unless bigImage is true, initData and setImageDrawable shrink the header image to a 136 dp
 * square below the close icon and remove its top corner rounding. On the listener path, an ok tap
 * logs an upgrade event with a network name, requests storage permissions with AppUpdateUtils
 * callbacks, dismisses the dialog and reports the dialog task finished.
 */
package com.baidu.homework.activity.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.index.dialog.ZybDialogTaskManager;
import com.baidu.homework.common.ui.dialog.widget.CustomDialogButton;
import com.baidu.homework.common.utils.AppUpdateUtils;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.UpdateDialogClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.widget.RoundRecyclingImageView;
import com.dradenor.api.entity.CheckAppUpdateStatus;
import com.dradenor.permission.PermissionCheck;
import app.display2.DisplayUtils;
import app.stat2.StatisticsLogger;
import app.dialog2.DialogFactory;

/**
 * Update prompt with header image, title, text, ok and cancel buttons and a close icon. onClick
 * hands the taps to an UpdateCallback, or else works on mIUpdateCallBack as an
 * UpdateDialogClickListener.
 */
public class DialogUpdateView extends LinearLayout implements View.OnClickListener {
    /**
     * Each wrapped method runs its own body only when PatchProxy.proxy does not report
     * isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CustomDialogButton mCancelButton;
    private ImageView mCloseImage;
    private TextView mContentText;
    private String mContent;
    private RoundRecyclingImageView mHeadBigImage;
    /**
     * Holds either an UpdateCallback or, for the other branch of onClick, an
     * UpdateDialogClickListener. onClick casts to the listener type whenever the instance is not
     * an UpdateCallback.
     */
    private UpdateDialogCallBack mIUpdateCallBack;
    private CustomDialogButton mOkButton;
    private String mOkText;
    private TextView mTitleText;
    private String mTitle;
    /**
     * False makes initImageLayout shrink the header image; true keeps the size from the layout.
     */
    private boolean mBigImage;

    /**
     * Has no methods; onClick needs the instance to be an UpdateCallback or an
     * UpdateDialogClickListener.
     */
    public interface UpdateDialogCallBack {
    }

    /** Told of the ok button (onUpgrade) and of the cancel button or close icon (onLater). */
    public interface UpdateCallback extends UpdateDialogCallBack {
        void onUpgrade();

        void onLater();
    }

    /**
     * A null or empty cancelText hides the cancel button.
     */
    public DialogUpdateView(Context context, String title, String content, String okText, String cancelText, boolean bigImage) {
        super(context);
        this.mTitle = title;
        this.mContent = content;
        this.mOkText = okText;
        this.mBigImage = bigImage;
        initView();
        initListener();
        initData();
        setCancelButton(cancelText);
    }

    /**
     * Null or empty texts keep the layout's defaults. The image layout is adjusted last.
     */
    private void initData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3285, new Class[0], Void.TYPE).isSupported) {
            if (StringUtils.isNotEmpty(this.mTitle)) {
                this.mTitleText.setText(this.mTitle);
            }
            if (StringUtils.isNotEmpty(this.mContent)) {
                this.mContentText.setText(this.mContent);
            }
            if (StringUtils.isNotEmpty(this.mOkText)) {
                this.mOkButton.setText(this.mOkText);
            }
            initImageLayout();
        }
    }

    private void initImageLayout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3286, new Class[0], Void.TYPE).isSupported && !this.mBigImage) {
            // This only runs when mBigImage is false. Rule 3 is RelativeLayout.BELOW the close
            // icon and rule 13 is CENTER_IN_PARENT; the cast needs the image's parent to be a
            // RelativeLayout. Zero radii square off the top edge. Running it again sets the same
            // values.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.mHeadBigImage.getLayoutParams();
            layoutParams.width = DisplayUtils.dpToPx(136.0f);
            layoutParams.height = DisplayUtils.dpToPx(136.0f);
            layoutParams.addRule(3, this.mCloseImage.getId());
            layoutParams.addRule(13);
            this.mHeadBigImage.setLayoutParams(layoutParams);
            this.mHeadBigImage.setCornerTopLeftRadius(0);
            this.mHeadBigImage.setCornerTopRightRadius(0);
        }
    }

    private void initListener() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3284, new Class[0], Void.TYPE).isSupported) {
            this.mOkButton.setOnClickListener(this);
            this.mCloseImage.setOnClickListener(this);
            this.mCancelButton.setOnClickListener(this);
        }
    }

    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3283, new Class[0], Void.TYPE).isSupported) {
            // Inflated with this view as root. The ids found here are the ones onClick compares
            // against.
            View.inflate(getContext(), 2131493450, this);
            this.mHeadBigImage = findViewById(2131297993);
            this.mCloseImage = findViewById(2131297106);
            this.mTitleText = findViewById(2131301693);
            this.mContentText = findViewById(2131297360);
            this.mOkButton = findViewById(2131300018);
            this.mCancelButton = findViewById(2131296991);
        }
    }

    /**
     * Exposes the header image to callers. setImageDrawable is the setter that also reapplies the
     * small image layout.
     */
    public CustomDialogButton getCancelButton() {
        return this.mCancelButton;
    }

    public RoundRecyclingImageView getHeadBigImage() {
        return this.mHeadBigImage;
    }

    public CustomDialogButton getOkButton() {
        return this.mOkButton;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Without a callback, every tap is ignored. The instanceof check picks the path. An
        // UpdateCallback only gets onUpgrade or onLater. Otherwise the callback is treated as an
        // UpdateDialogClickListener: ok runs the upgrade steps below, and the close icon or cancel
        // button calls its onDismissClick.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3293, new Class[]{View.class}, Void.TYPE).isSupported && this.mIUpdateCallBack != null) {
            int id = view.getId();
            if (this.mIUpdateCallBack instanceof UpdateCallback) {
                UpdateCallback callback = (UpdateCallback) this.mIUpdateCallBack;
                if (id == 2131300018) {
                    callback.onUpgrade();
                } else if (id == 2131297106 || id == 2131296991) {
                    callback.onLater();
                }
            } else if (id == 2131300018) {
                // The steps below read the listener's activity, updateStatus, upgradeCallback,
                // dialog, taskCallback and dialogTask fields directly. Of these, only taskCallback
                // is checked for null.
                UpdateDialogClickListener listener = (UpdateDialogClickListener) this.mIUpdateCallBack;
                Activity activity = listener.activity;
                // If the proxy handles this listener-level step, none of the logging, permission,
                // dismiss or task-report steps run.
                if (!PatchProxy.proxy(new Object[0], listener, UpdateDialogClickListener.changeQuickRedirect, false, 21436, new Class[0], Void.TYPE).isSupported) {
                    // Describe the current network for the upgrade statistic
                    PatchProxyResult networkResult = PatchProxy.proxy(new Object[]{activity}, null, NetworkUtils.changeQuickRedirect, true, 21067, new Class[]{Context.class}, String.class);
                    String networkName;
                    if (networkResult.isSupported) {
                        networkName = (String) networkResult.result;
                    } else {
                        try {
                            System.currentTimeMillis();
                            // Maps the detailed type code to a label. 0 gives "network disabled",
                            // codes 4 to 17 have their own names, and any other code gives
                            // "unknow".
                            int networkType = NetworkUtils.getDetailedNetworkType(activity);
                            if (networkType == 0) {
                                networkName = "network disabled";
                            } else {
                                switch (networkType) {
                                    case 4:
                                        networkName = "wifi";
                                        break;
                                    case 5:
                                        networkName = "ctwap";
                                        break;
                                    case 6:
                                        networkName = "ctnet";
                                        break;
                                    case 7:
                                        networkName = "ctwap_2g";
                                        break;
                                    case 8:
                                        networkName = "ctnet_2g";
                                        break;
                                    case 9:
                                        networkName = "cmwap";
                                        break;
                                    case 10:
                                        networkName = "cmnet";
                                        break;
                                    case 11:
                                        networkName = "cmwap_2g";
                                        break;
                                    case 12:
                                        networkName = "cmnet_2g";
                                        break;
                                    case 13:
                                        networkName = "cuwap";
                                        break;
                                    case 14:
                                        networkName = "cunet";
                                        break;
                                    case 15:
                                        networkName = "cuwap_2g";
                                        break;
                                    case 16:
                                        networkName = "cunet_2g";
                                        break;
                                    case 17:
                                        networkName = "other";
                                        break;
                                    default:
                                        networkName = "unknow";
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failing lookup is printed and falls back to "unknow", so the event
                            // is still logged.
                            networkName = "unknow";
                        }
                    }
                    // The network label is sent as the value of the upgrade event.
                    StatisticsLogger.logEvent("USER_UPGRADE_VERSION", networkName);
                    CheckAppUpdateStatus updateStatus = listener.updateStatus;
                    DialogFactory upgradeCallback = listener.upgradeCallback;
                    // The permission request runs unless the proxy handles this AppUpdateUtils
                    // step. Either way, the dialog is dismissed next.
                    if (!PatchProxy.proxy(new Object[]{activity, updateStatus, upgradeCallback}, null, AppUpdateUtils.changeQuickRedirect, true, 21432, new Class[]{Activity.class, CheckAppUpdateStatus.class, DialogFactory.class}, Void.TYPE).isSupported) {
                        // Asks for read and write external storage. The granted callback gets the
                        // activity, update status and upgradeCallback; the denied callback gets
                        // only the activity.
                        PermissionCheck.checkPermission(activity, new AppUpdateUtils.PermissionGrantedCallback(activity, updateStatus, upgradeCallback), new AppUpdateUtils.PermissionDeniedCallback(activity), "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                    listener.dialog.dismiss();
                    // Reports listener.dialogTask as finished with true. This is skipped when no
                    // taskCallback is set.
                    ZybDialogTaskManager.TaskCallback taskCallback = listener.taskCallback;
                    if (taskCallback != null) {
                        taskCallback.onTaskFinished(listener.dialogTask, true);
                    }
                }
            } else if (id == 2131297106) {
                ((UpdateDialogClickListener) this.mIUpdateCallBack).onDismissClick();
            } else if (id == 2131296991) {
                ((UpdateDialogClickListener) this.mIUpdateCallBack).onDismissClick();
            }
        }
    }

    /**
     * Non-empty text shows the button with that label. Null or empty text hides it with GONE, so
     * no gap is left. The constructor calls this, and it can be called again later.
     */
    public void setCancelButton(String text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 3288, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (StringUtils.isNotEmpty(text)) {
                this.mCancelButton.setText(text);
                this.mCancelButton.setVisibility(View.VISIBLE);
                return;
            }
            this.mCancelButton.setVisibility(View.GONE);
        }
    }

    /**
     * Rounds every corner of the header image; the call is skipped if the header image was not
     * found.
     */
    public void setCornerRadius(int radius) {
        if (!PatchProxy.proxy(new Object[]{new Integer(radius)}, this, changeQuickRedirect, false, 3290, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            RoundRecyclingImageView roundRecyclingImageView = this.mHeadBigImage;
            if (roundRecyclingImageView != null) {
                roundRecyclingImageView.setCornerRadius(radius);
            }
        }
    }

    /**
     * Works like setCornerRadius, but for a single top corner. When mBigImage is false,
     * setImageDrawable reruns initImageLayout, which resets both top corners to 0. A value set
     * here before that call is therefore overwritten.
     */
    public void setCornerTopLeftRadius(int radius) {
        if (!PatchProxy.proxy(new Object[]{new Integer(radius)}, this, changeQuickRedirect, false, 3291, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            RoundRecyclingImageView roundRecyclingImageView = this.mHeadBigImage;
            if (roundRecyclingImageView != null) {
                roundRecyclingImageView.setCornerTopLeftRadius(radius);
            }
        }
    }

    public void setCornerTopRightRadius(int radius) {
        if (!PatchProxy.proxy(new Object[]{new Integer(radius)}, this, changeQuickRedirect, false, 3292, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            RoundRecyclingImageView roundRecyclingImageView = this.mHeadBigImage;
            if (roundRecyclingImageView != null) {
                roundRecyclingImageView.setCornerTopRightRadius(radius);
            }
        }
    }

    /**
     * A null drawable is ignored. After the image is set, the small image layout is applied again.
     */
    public void setImageDrawable(Drawable drawable) {
        if (!PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 3289, new Class[]{Drawable.class}, Void.TYPE).isSupported && drawable != null) {
            this.mHeadBigImage.setImageDrawable(drawable);
            initImageLayout();
        }
    }

    /**
     * Null or empty text keeps the current label.
     */
    public void setOkButtonText(String text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 3287, new Class[]{String.class}, Void.TYPE).isSupported && StringUtils.isNotEmpty(text)) {
            this.mOkButton.setText(text);
        }
    }

    /**
     * Decides which branch of onClick later taps take.
     */
    public void setUpdateCallBack(UpdateDialogCallBack updateDialogCallBack) {
        this.mIUpdateCallBack = updateDialogCallBack;
    }

    public void updateCloseUi(boolean hide) {
        // The boolean is passed to the proxy boxed as a Byte, 1 or 0.
        if (!PatchProxy.proxy(new Object[]{new Byte(hide ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3294, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // GONE collapses the space instead of leaving a gap. Hiding affects both the close
            // icon and the cancel button, the two dismiss controls in this view.
            int visibility = hide ? View.GONE : View.VISIBLE;
            ImageView imageView = this.mCloseImage;
            if (imageView != null) {
                imageView.setVisibility(visibility);
            }
            CustomDialogButton customDialogButton = this.mCancelButton;
            if (customDialogButton != null) {
                customDialogButton.setVisibility(visibility);
            }
        }
    }
}
