/*
 * Downloads a zip package into the temp directory, unpacks it into a data folder named after
 * platId, and reports each stage to one OnDownloadListener. startDownload stores the package
 * fields and the listener that every later step reads. It then takes one of three paths: it
 * downloads at once (Wi-Fi or force), asks first through a non-Wi-Fi warning dialog, or finishes
 * the activity when there is no network. A finished download hands the file to unZipFile, which
 * clears the old folder, unzips on a background task and posts progress, completion and failure
 * back to the main thread. Success also records pkgId under platId in SharedPreferences.
 */
package com.dradenor.parent.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.RequestError;
import com.android.volley.FileDownloadRequest;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.utils.Events;
import com.dradenor.parent.utils.ZipFileUtils;

import com.baidu.homework.common.task.TaskExecutor;
import com.baidu.homework.common.task.Task;

import java.io.File;

import app.stat2.StatisticsLogger;

import ui.ConfirmDialogBuilder;
import ui.ToastUtil;

/*
 * 游戏下载类
 */
public class GameDownloadController {
    /**
     * Patch hook checked at the top of each method here and in the anonymous callbacks; when the
     * proxy reports the call as supported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 0-100 下载进度
    public static final int EXPLAIN_DOWNLOAD_DOWNLOADING = 100;
    // 保存下载信息到SharedPreferences
    public static final String EXPLAIN_PKGINFO = "explainPkgInfo";

    /**
     * Type code sent with unzip progress, so listeners can tell it apart from download progress,
     * which carries EXPLAIN_DOWNLOAD_DOWNLOADING (100).
     */
    public static final int EXPLAIN_DOWNLOAD_UPZIP = 200;

    private Activity mActivity;
    /**
     * Set only by startDownload and called without a null check by every callback, so
     * startDownload must run before any other path here.
     */
    private OnDownloadListener mOnDownloadListener;
    /**
     * Stored as the SharedPreferences value once unzipping succeeds; otherwise only logged.
     */
    private String pkgId;
    private String pkgUrl;
    /**
     * Treated as bytes: startDownload divides it by 1024 * 1024 to get the megabyte figure shown
     * in the dialog.
     */
    private int pkgSize;
    /**
     * Names the temp zip file, the unzip folder and the SharedPreferences key, so two packages
     * with the same platId share all three.
     */
    private String platId;
    /**
     * Handle of the last request from downLoadFile; it stays null until a download starts, which
     * is what cancelDownload checks.
     */
    private FileDownloadRequest controller;

    public GameDownloadController(Activity activity) {
        mActivity = activity;
    }

    /**
     * Starts the network download of pkgUrl; size is the rounded megabyte figure and is only
     * passed on to unZipFile.
     */
    private void downLoadFile(final long size) {

        if (PatchProxy.proxy(new Object[] { size }, this, changeQuickRedirect, false, 51012, new Class[] { Long.TYPE }, Void.TYPE).isSupported) {
            return;
        }

        final File file =
                DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP);
        // For platId "p1" the target is p1.zip in the temp directory; the same name is reused on
        // every attempt, so a leftover file from an earlier run is deleted first.
        String tempPath = platId + ".zip";
        File tmpZipFile = new File(file, tempPath);
        if (tmpZipFile.exists()) {
            tmpZipFile.delete();
        }
        // The returned request is kept in controller so cancelDownload can stop it; the listener
        // below receives progress, the finished file, errors and cancellation.
        controller = NetRequest.getInstance().download(tmpZipFile.getAbsolutePath(), pkgUrl, new FileDownloadRequest.Listener() {
            @Override
            public void onProgress(long totalSize, long currentSize) {
                if (PatchProxy.proxy(new Object[] { totalSize, currentSize }, this, changeQuickRedirect, false, 51019, new Class[] { Long.TYPE, Long.TYPE }, Void.TYPE).isSupported) {
                    return;
                }

                // Multiplying by 100 in long arithmetic before the float division keeps precision,
                // and the cast truncates: 512 of 2048 bytes gives 51200 / 2048 = 25. If totalSize
                // is 0 the division gives Infinity or NaN, which the cast turns into
                // Integer.MAX_VALUE or 0.
                int progress = (int) ((float) (currentSize * 100) / totalSize);
                mOnDownloadListener.onDwonloadProgress(progress, EXPLAIN_DOWNLOAD_DOWNLOADING);
            }

            @Override
            public void onResponse(File arg0) {
                if (PatchProxy.proxy(new Object[] { arg0 }, this, changeQuickRedirect, false, 51016, new Class[] { File.class }, Void.TYPE).isSupported) {
                    return;
                }
                // Logs success with "1" and then unzips the delivered file; the listener hears
                // nothing more until unzipping reports.
                StatisticsLogger.logEvent(Events.EXPLAIN_GAME_DOWNLOAD, "success", "1", "pkgUrl", pkgUrl, "platId", platId, "pkgId", pkgId, "pkgSize", pkgSize + "");
                unZipFile(arg0, size);
            }

            @Override
            public void onError(RequestError arg0) {
                if (PatchProxy.proxy(new Object[] {arg0}, this, changeQuickRedirect, false, 51018, new Class[] {RequestError.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Logged with "0" exactly like a cancellation, so the statistics cannot tell the
                // two apart.
                StatisticsLogger.logEvent(Events.EXPLAIN_GAME_DOWNLOAD, "success", "0", "pkgUrl", pkgUrl, "platId", platId, "pkgId", pkgId, "pkgSize", pkgSize + "");
                arg0.printStackTrace();
                mOnDownloadListener.onDownloadFailed();
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51017, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                // A cancellation reaches the listener as onDownloadFailed, the same as an error.
                StatisticsLogger.logEvent(Events.EXPLAIN_GAME_DOWNLOAD, "success", "0", "pkgUrl", pkgUrl, "platId", platId, "pkgId", pkgId, "pkgSize", pkgSize + "");
                mOnDownloadListener.onDownloadFailed();
            }
        });
    }

    /**
     * Shows the non-Wi-Fi warning with the megabyte size; the right button starts the download and
     * the left one leaves through the activity's back action. Any exception while building or
     * showing the dialog is reported to the listener as a failure.
     */
    private void showNoteDialog(final long size) {
        if (PatchProxy.proxy(new Object[] { size }, this, changeQuickRedirect, false, 51011, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        try {
            ToastUtil toast = new ToastUtil();
            ConfirmDialogBuilder dialog = toast.messageDialog(mActivity);
            dialog.title = "温馨提示";
            // size is the rounded megabyte value, so a 5.5 MB package reads as 6M.
            dialog.message2 = "正在使用非WI-FI网络，下载讲解（" + size + "M）将消耗一定流量";
            dialog.message = "返回";
            dialog.footer = "继续下载";
            dialog.setListener(new ToastUtil.DialogButtonListener() {

                @Override
                public void OnRightButtonClick() {

                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51015, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    StatisticsLogger.logEvent(Events.EXPLAIN_GAME_DOWNLOAD_NOTE_CLICK_CONTINUE, "pkgUrl", pkgUrl, "platId", platId, "pkgId", pkgId, "pkgSize", pkgSize + "");
                    downLoadFile(size);
                }

                @Override
                public void OnLeftButtonClick() {

                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51014, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    StatisticsLogger.logEvent(Events.EXPLAIN_GAME_DOWNLOAD_NOTE_CLICK_BACK, "pkgUrl", pkgUrl, "platId", platId, "pkgId", pkgId, "pkgSize", pkgSize + "");
                    // Going back sends no listener callback, so a listener waiting for completion
                    // or failure hears nothing on this path.
                    mActivity.onBackPressed();
                }
            }).show();
        } catch (Exception e) {
            e.printStackTrace();
            mOnDownloadListener.onDownloadFailed();
        }
    }

    /**
     * Unpacks zipFile into DATA/platId. The old folder is deleted on the calling thread, then the
     * unzip itself runs in a TaskExecutor task; every listener call that results is posted to the
     * main thread.
     */
    private void unZipFile(final File zipFile, long tmpSize) {

        if (PatchProxy.proxy(new Object[] { zipFile, tmpSize }, this, changeQuickRedirect, false, 51013, new Class[] { File.class, Long.TYPE }, Void.TYPE).isSupported) {
            return;
        }

        // A File concatenated with a string contributes its path, so a data directory /d and
        // platId "p1" give /d/p1.
        final String outDir = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.DATA).getAbsoluteFile() +
                File.separator + platId;
        try {
            //先删除解压目录
            File outPath = new File(outDir);
            // Clearing the folder first keeps files from an older package out of the new unpack.
            if (outPath.exists()) {
                FileUtils.deleteFile(outPath);
            }
            // The surrounding try covers only the deletion and the scheduling; anything thrown
            // later inside work() is outside its reach.
            TaskExecutor.execute(new Task() {

                @Override
                public void work() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51020, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }


                    ZipFileUtils.unZip(zipFile.getAbsolutePath(), outDir, new ZipFileUtils.IProgress() {

                        @Override
                        public void onDone() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51023, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }

                            StatisticsLogger.logEvent(Events.EXPLAIN_GAME_UNZIP, "success", "1", "pkgUrl", pkgUrl, "platId", platId, "pkgId", pkgId, "pkgSize", pkgSize + "");
                            // 解压完成后，保存pkgId到SharedPreferences
                            Context c = mActivity;
                            // Mode 0 is Context.MODE_PRIVATE; the file named by EXPLAIN_PKGINFO
                            // maps each platId to the pkgId last unpacked for it, overwriting any
                            // earlier value.
                            SharedPreferences sp = c.getSharedPreferences(EXPLAIN_PKGINFO, 0x0000);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString(platId, pkgId);
                            // commit writes synchronously, so the entry is stored before
                            // completion is posted to the listener.
                            editor.commit();
                            // 通知外部
                            TaskExecutor.runOnMainThread(new Task() {

                                @Override
                                public void work() {

                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51026, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }

                                    // Runs on the main thread, after the preference write above.
                                    mOnDownloadListener.onDownloadComplete();
                                }
                            });

                        }

                        @Override
                        public void onError(String arg0) {

                            if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 51022, new Class[]{String.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            // An unzip error is logged with "0" and reported as onDownloadFailed,
                            // the same callback used for download errors.
                            StatisticsLogger.logEvent(Events.EXPLAIN_GAME_UNZIP, "success", "0", "pkgUrl", pkgUrl, "platId", platId, "pkgId", pkgId, "pkgSize", pkgSize + "");
                            TaskExecutor.runOnMainThread(new Task() {

                                @Override
                                public void work() {

                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51025, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    mOnDownloadListener.onDownloadFailed();
                                }
                            });

                        }

                        @Override
                        public void onProgress(final int progress) {

                            if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 51021, new Class[]{int.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Unzip progress is re-posted to the main thread with type 200;
                            // progress is final so the posted task can read it.
                            TaskExecutor.runOnMainThread(new Task() {
                                @Override
                                public void work() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51024, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }

                                    mOnDownloadListener.onDwonloadProgress(progress, EXPLAIN_DOWNLOAD_UPZIP);
                                }
                            });

                        }
                    });
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            mOnDownloadListener.onDownloadFailed();
        }

    }

    /**
     * Stops the current download request; before downLoadFile has run, controller is null and the
     * call does nothing.
     */
    public void cancelDownload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51009, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Only a download still running is cancelled.
        if (controller != null && !controller.isCanceled()) {
            controller.cancel();
        }
    }

    /**
     * Entry point: stores every argument in the fields that later steps and callbacks read, then
     * picks a path by network state. force skips the network checks entirely, so the download
     * starts even without Wi-Fi or any connection.
     */
    public void startDownload(final String platId,final String pkgId, final String pkgUrl, final int pkgSize, final OnDownloadListener listener, boolean force) {

        if (PatchProxy.proxy(new Object[] { platId, pkgId, pkgUrl, pkgSize, listener, new Byte(force ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 51010, new Class[] { String.class, String.class, String.class, Integer.TYPE, OnDownloadListener.class, Boolean.TYPE }, Void.TYPE).isSupported) {
            return;
        }

        this.platId = platId;
        this.pkgId = pkgId;
        this.pkgUrl = pkgUrl;
        this.pkgSize = pkgSize;
        this.mOnDownloadListener = listener;
        // Bytes to whole megabytes, rounded half up: 5,767,168 bytes is 5.5 MB and becomes 6, and
        // anything under 524,288 bytes becomes 0.
        long tmpPkgSize = Math.round(pkgSize / (1024d * 1024d));
        // 先判断当前网络
        boolean isWIFI = NetworkUtils.isWifiConnected2();
        if (isWIFI || force) {
            downLoadFile(tmpPkgSize);
        } else {
            boolean isNetwork = NetworkUtils.isNetworkConnected2();
            if (isNetwork) {
                StatisticsLogger.logEvent(Events.EXPLAIN_GAME_DOWNLOAD_NOTE_SHOW, "pkgUrl", pkgUrl, "platId", platId, "pkgId", pkgId, "pkgSize", pkgSize + "");
                showNoteDialog(tmpPkgSize); //非wifi弹框提示
            } else {
                // With no connection at all the activity is finished and the listener gets no
                // callback.
                mActivity.finish();
            }
        }

    }

    /**
     * Progress comes with a type of 100 while downloading and 200 while unzipping;
     * onDownloadFailed covers download errors, cancellation, unzip errors and exceptions in the
     * dialog or unzip setup.
     */
    public interface OnDownloadListener {
        void onDwonloadProgress(int progress, int type);

        void onDownloadComplete();

        void onDownloadFailed();
    }
}
