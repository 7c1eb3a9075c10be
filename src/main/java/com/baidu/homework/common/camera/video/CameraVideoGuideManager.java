/*
 * Shows one-off guide dialogs that loop a Lottie animation, and fetches a guide video into a fixed
 * temp file when the network allows. A show method inflates a layout, createGuideDialog builds and
 * shows the dialog, then GuideDialogHolder wires the async animation load, the close button and
 * the dismiss cleanup to a GuideCallback. Downloads go downloadIfNeeded, then startDownload, which
 * guards with the requesting flag and the file's existence, then downloadVideo, which issues the
 * request on AsyncRunner. The listener clears requesting when the download ends, and the result
 * callback keeps the returned request in cachedResponse.
 */
package com.baidu.homework.common.camera.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.airbnb.lottie.Cancellable;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.android.volley.FileDownloadRequest;
import com.android.volley.RequestError;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.task.AsyncRunner;
import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.ViewHelper;
import com.baidu.homework.widget.SecureLottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.io.File;

public class CameraVideoGuideManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getInstance and kept for the rest of the process.
     */
    private static CameraVideoGuideManager instance;
    /**
     * Written from the result callback in startDownload with the request that NetRequest.download
     * returned.
     */
    private FileDownloadRequest cachedResponse;
    /**
     * True from the moment startDownload begins until the listener gets a response, cancel or
     * error; onProgress leaves it set, so a second download cannot start in between.
     */
    private boolean requesting;
    public static boolean shown = false;
    /**
     * Fixed path in the TMP directory; if any file exists here, isVideoCached reports true and no
     * download starts.
     */
    public static final File videoFile = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), "camera_video.mp4");

    public static CameraVideoGuideManager getInstance() {
        // When the patch proxy reports the call as handled, its result is returned and the body
        // below is skipped; every method here opens with the same kind of check.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13837, new Class[0], CameraVideoGuideManager.class);
        if (result.isSupported) {
            return (CameraVideoGuideManager) result.result;
        }
        // Double-checked: the lock is taken only while no instance exists yet.
        if (instance == null) {
            synchronized (CameraVideoGuideManager.class) {
                if (instance == null) {
                    instance = new CameraVideoGuideManager();
                }
            }
        }
        return instance;
    }

    /**
     * The dialog is already visible when createGuideDialog returns, so the holder attaches its
     * listeners and starts the animation load afterwards.
     */
    public void showManyFirstGuide(Activity activity, GuideCallback guideCallback, String closeText) {
        if (PatchProxy.proxy(new Object[]{activity, guideCallback, closeText}, this, changeQuickRedirect, false, 13838, new Class[]{Activity.class, GuideCallback.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        View contentView = View.inflate(activity, R.layout.camera_many_first_guide_layout, null);
        TextView textView = contentView.findViewById(R.id.cmggl_close);
        // A null or empty closeText keeps the text the layout defines.
        if (!TextUtils.isEmpty(closeText)) {
            textView.setText(closeText);
        }
        new GuideDialogHolder(activity, createGuideDialog(activity, contentView), contentView).show(guideCallback);
    }

    /**
     * Same flow with another layout, which must also contain the cmggl_close and cmggl_guide views
     * that GuideDialogHolder looks up.
     */
    public void showBelnoToGuide(Activity activity, GuideCallback guideCallback, String closeText) {
        if (PatchProxy.proxy(new Object[]{activity, guideCallback, closeText}, this, changeQuickRedirect, false, 13839, new Class[]{Activity.class, GuideCallback.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        View contentView = View.inflate(activity, R.layout.paper_upload_first_guide_layout, null);
        TextView textView = contentView.findViewById(R.id.cmggl_close);
        if (!TextUtils.isEmpty(closeText)) {
            textView.setText(closeText);
        }
        new GuideDialogHolder(activity, createGuideDialog(activity, contentView), contentView).show(guideCallback);
    }

    /**
     * Holds the views of one guide dialog so that the animation load, the close click and the
     * dismissal share state.
     */
    public static class GuideDialogHolder implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Cancellable animationTask;
        private Activity activity;
        private SecureLottieAnimationView animationView;
        private TextView closeButton;
        private OnCompositionLoadedListener compositionListener;
        private Dialog dialog;
        private View rootView;

        /**
         * Does nothing: the close button gets its own listener in show.
         */
        @Override
        public void onClick(View view) {
        }

        private GuideDialogHolder(Activity activity, Dialog dialog, View view) {
            this.activity = activity;
            this.dialog = dialog;
            this.rootView = view;
            // findViewById returns null for an id the layout lacks, and show then fails when it
            // uses these fields.
            this.animationView = view.findViewById(R.id.cmggl_guide);
            this.closeButton = view.findViewById(R.id.cmggl_close);
        }

        /**
         * Calls onShow first, then loads the animation asynchronously and keeps the load handle so
         * that onDismiss can cancel it.
         */
        public void show(final GuideCallback guideCallback) {
            if (PatchProxy.proxy(new Object[]{guideCallback}, this, changeQuickRedirect, false, 13852, new Class[]{GuideCallback.class}, Void.TYPE).isSupported) {
                return;
            }
            this.animationView.useHardwareAcceleration(true);
            guideCallback.onShow();
            this.compositionListener = new OnCompositionLoadedListener() {
                @Override
                public final void onCompositionLoaded(LottieComposition composition) {
                    CameraVideoGuideManager.GuideDialogHolder.this.playComposition(guideCallback, composition);
                }
            };
            // For SearchGuideCallback this reads anim/many_search_result_guide_v2/data.json from
            // the assets.
            this.animationTask = LottieComposition.Factory.fromAssetFileName(this.activity, guideCallback.getAnimPath() + "/data.json", this.compositionListener);
            this.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CameraVideoGuideManager.GuideDialogHolder.this.onCloseClick(guideCallback, view);
                }
            });
            Dialog dialog = this.dialog;
            // createGuideDialog always returns a dialog, but the null check keeps a null-dialog
            // holder from failing here.
            if (dialog != null) {
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public final void onDismiss(DialogInterface dialogInterface) {
                        CameraVideoGuideManager.GuideDialogHolder.this.onDismiss(dialogInterface);
                    }
                });
            }
        }

        private void playComposition(GuideCallback guideCallback, LottieComposition composition) {
            if (PatchProxy.proxy(new Object[]{guideCallback, composition}, this, changeQuickRedirect, false, 13855, new Class[]{GuideCallback.class, LottieComposition.class}, Void.TYPE).isSupported) {
                return;
            }
            // A repeat count of -1 loops the animation without end, and mode 1 restarts each loop
            // from the start.
            this.animationView.setRepeatCount(-1);
            this.animationView.setRepeatMode(1);
            this.animationView.setComposition(composition);
            // Image layers resolve from the images folder next to data.json, e.g.
            // anim/many_search_result_guide_v2/images.
            this.animationView.setImageAssetsFolder(guideCallback.getAnimPath() + "/images");
            this.animationView.playAnimation();
        }

        private void onCloseClick(GuideCallback guideCallback, View view) {
            if (PatchProxy.proxy(new Object[]{guideCallback, view}, this, changeQuickRedirect, false, 13854, new Class[]{GuideCallback.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            // onClose is reported before dismissal. Touching outside or pressing back also
            // dismisses, but without onClose, so only the close button reports it.
            guideCallback.onClose();
            Dialog dialog = this.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        /**
         * Runs for every dismissal, cancelling the composition load in case it has not yet
         * finished.
         */
        private void onDismiss(DialogInterface dialogInterface) {
            if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 13853, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                return;
            }
            Cancellable task = this.animationTask;
            if (task != null) {
                task.cancel();
            }
        }
    }

    /**
     * No connection: nothing happens. Wi-Fi: download. Any other connection: download only when
     * allowMobileData is true.
     */
    public void downloadIfNeeded(String url, boolean allowMobileData) {
        if (PatchProxy.proxy(new Object[]{url, new Byte(allowMobileData ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13840, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            return;
        }
        if (NetworkUtils.isWifiConnected()) {
            startDownload(url);
        } else if (allowMobileData) {
            startDownload(url);
        }
    }

    private void startDownload(String url) {
        // An existing video file or a download in progress makes repeated calls do nothing.
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 13841, new Class[]{String.class}, Void.TYPE).isSupported || this.requesting || isVideoCached()) {
            return;
        }
        // Set before the async work is queued, so a call arriving meanwhile is turned away by the
        // check above.
        this.requesting = true;
        // Each override delegates to the base listener; the terminal callbacks also clear
        // requesting so a later call can retry.
        downloadVideo(url, new com.android.volley.FileDownloadRequest.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(File file) {
                if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 13845, new Class[]{File.class}, Void.TYPE).isSupported) {
                    return;
                }
                CameraVideoGuideManager.this.requesting = false;
                super.onResponse(file);
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13846, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                CameraVideoGuideManager.this.requesting = false;
                super.onCancel();
            }

            @Override
            public void onProgress(long current, long total) {
                if (PatchProxy.proxy(new Object[]{new Long(current), new Long(total)}, this, changeQuickRedirect, false, 13847, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onProgress(current, total);
            }

            @Override
            public void onError(RequestError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 13848, new Class[]{RequestError.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(error);
                CameraVideoGuideManager.this.requesting = false;
            }
        }, new ResultCallback<FileDownloadRequest>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback(FileDownloadRequest response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13850, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                setResponse(response);
            }

            public void setResponse(FileDownloadRequest response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13849, new Class[]{FileDownloadRequest.class}, Void.TYPE).isSupported) {
                    return;
                }
                CameraVideoGuideManager.this.cachedResponse = response;
            }
        });
    }

    /**
     * Only startDownload calls this, after it has checked that the video file does not exist. The
     * download is issued from the second Task given to AsyncRunner, and the first Task is empty.
     */
    private void downloadVideo(final String url, final com.android.volley.FileDownloadRequest.Listener listener, final ResultCallback<FileDownloadRequest> resultCallback) {
        if (PatchProxy.proxy(new Object[]{url, listener, resultCallback}, this, changeQuickRedirect, false, 13842, new Class[]{String.class, com.android.volley.FileDownloadRequest.Listener.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        AsyncRunner.execute(new Task() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void work() {
            }
        }, new Task() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void work() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13851, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The request writes to videoFile's absolute path, and the listener handed in is
                // the one that clears requesting.
                FileDownloadRequest request = NetRequest.getInstance().download(CameraVideoGuideManager.videoFile.getAbsolutePath(), url, listener);
                ResultCallback resultCallback2 = resultCallback;
                if (resultCallback2 != null) {
                    resultCallback2.callback(request);
                }
            }
        });
    }

    /**
     * Checks only that the file exists, not its size or content.
     */
    public boolean isVideoCached() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13843, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return videoFile.exists();
    }

    public static Dialog createGuideDialog(Activity activity, View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, view}, null, changeQuickRedirect, true, 13844, new Class[]{Activity.class, View.class}, Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        Dialog dialog = new Dialog(activity, R.style.dialog);
        // A view can have only one parent, so it is detached first; otherwise setContentView would
        // throw for a reused view.
        ViewHelper.removeFromParent(view);
        dialog.setContentView(view);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // Wrap-content sizing lets the inflated layout set the dialog's size.
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(attributes);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // A finishing activity gets no dialog shown, and any exception from show is swallowed; the
        // dialog is returned either way, so callers still wire their listeners to it.
        if (!activity.isFinishing()) {
            try {
                dialog.show();
            } catch (Exception e) {
            }
        }
        return dialog;
    }
}
