/*
 * Checks at most once per day and per model family for a newer handwriting model and downloads it.
 * checkDownloadHandWriteModel stores today's day number in preferences, removes old model files,
 * then asks the server for version info. If the server's version is newer, downLoadHandWriteModel
 * saves the zip under a fixed name and hands it to ModelManager.unZipDecryptFromDownload on a
 * background task. The math model uses the response's top-level fields, and the Chinese model uses
 * its ywOnlineModel.
 */
package com.dradenor.recognition.download;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestError;
import com.android.volley.FileDownloadRequest;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.dradenor.recognition.ModelManager;
import com.dradenor.recognition.download.model.ParentarithArithmeticDownload;
import com.dradenor.recognition.model.ModelPreference;

import diagnostics.Logger2;
import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.task.TaskExecutor;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class ModelCheck {
    static Logger2 log = ModelManager.log;

    /**
     * 每天最多检查一次手写模型是否有新版本，有则下载
     */
    public static void checkDownloadHandWriteModel(final Context context, final File modelDownLoadDir, final boolean isMath) {
        // The calendar gives the day of the year, not of the month. Only this number is compared
        // with the stored value.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(System.currentTimeMillis());
        final int currentDateOfMonth = calendar.get(Calendar.DAY_OF_YEAR);
        final String oldVersion;
        if (isMath) {
            // The day is saved before the request is sent. A failed request or an unchanged
            // version therefore still blocks another check until the day number changes. For
            // example, stored 45 and today 45 returns; today 46 stores 46 and continues.
            if (currentDateOfMonth == PreferenceUtils2.getInt(ModelPreference.HAND_WRITE_MODEL_CHECK_DATE)) {
                return;
            }
            PreferenceUtils2.setInt(ModelPreference.HAND_WRITE_MODEL_CHECK_DATE, currentDateOfMonth);
            oldVersion = ModelManager.getModelVersion(context);
        } else {
            if (currentDateOfMonth == PreferenceUtils2.getInt(ModelPreference.CHINESE_HAND_WRITE_MODEL_CHECK_DATE)) {
                return;
            }
            PreferenceUtils2.setInt(ModelPreference.CHINESE_HAND_WRITE_MODEL_CHECK_DATE, currentDateOfMonth);
            oldVersion = ModelManager.getChineseModelVersion(context);
        }
        // Old files are cleaned using the version currently recorded, before anything new is
        // fetched.
        ModelManager.cleanOldFile(modelDownLoadDir, oldVersion, isMath);

        NetRequest.request(context, ParentarithArithmeticDownload.Input.buildInput(), new NetRequest.ResponseListener<ParentarithArithmeticDownload>() {
            @Override
            public void onResponse(ParentarithArithmeticDownload response) {
                try {
                    // Versions are compared as integers. With old "7", a new "9" downloads and "7"
                    // or "6" does nothing.
                    int old = Integer.parseInt(oldVersion);
                    if (isMath) {
                        log.info("checkDownloadHandWriteModel oldVersion=" + oldVersion + " newVersion=" + response.version);
                        log.info("checkDownloadHandWriteModel response.path=" + response.path);
                        if (Integer.parseInt(response.version) > old) {
                            downLoadHandWriteModel(modelDownLoadDir, response.version, response.path, response.md5, true);
                        }
                    } else {
                        ParentarithArithmeticDownload.YwOnlineModel chineseOnlineModel = response.ywOnlineModel;
                        log.info("checkDownloadHandWriteModel oldVersion=" + oldVersion + " newVersion=" + chineseOnlineModel.version);
                        log.info("checkDownloadHandWriteModel response.path=" + chineseOnlineModel.path);
                        if (Integer.parseInt(chineseOnlineModel.version) > old) {
                            downLoadHandWriteModel(modelDownLoadDir, chineseOnlineModel.version, chineseOnlineModel.path, chineseOnlineModel.md5, false);
                        }
                    }
                } catch (Exception error) {
                    if (isMath) {
                        if (!TextUtils.equals(response.version, oldVersion)) {
                            downLoadHandWriteModel(modelDownLoadDir, response.version, response.path, response.md5, true);
                        }
                    } else {
                        ParentarithArithmeticDownload.YwOnlineModel chineseOnlineModel = response.ywOnlineModel;
                        if (!TextUtils.equals(chineseOnlineModel.version, oldVersion)) {
                            downLoadHandWriteModel(modelDownLoadDir, chineseOnlineModel.version, chineseOnlineModel.path, chineseOnlineModel.md5, false);
                        }
                    }
                }

            }
        }, new NetRequest.ErrorListener() {
            @Override
            public void onErrorResponse(NetException error) {
                // Network errors are only logged. Because the day stamp is already stored, no
                // retry happens until the next day number.
                log.info("checkDonwloadHandWriteModel.NetError=" + error.toString());
            }
        });
    }

    /**
     * 下载模型压缩包，完成后在后台解压解密
     */
    private static void downLoadHandWriteModel(final File modelDownLoadDir, final String dowloadVersion, final String url, final String md5, final boolean isMath) {
        // TextUtils.isEmpty also covers a null url, so a response without a path downloads
        // nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Each family has its own fixed zip name. An existing file is deleted first, so the
        // download never mixes with an earlier zip.
        String modelZipFileName;
        if (isMath) {
            modelZipFileName = "downloadpb.zip";
        } else {
            modelZipFileName = "download_chinese_pb.zip";
        }
        final File modelDownLoadZipFile = new File(modelDownLoadDir, modelZipFileName);
        if (modelDownLoadZipFile.exists()) {
            modelDownLoadZipFile.delete();
        }
        // Start time used only to log how long the download took.
        final long currentTimeMillis = System.currentTimeMillis();
        NetRequest.getInstance().download(modelDownLoadZipFile.getPath(), url,
                new FileDownloadRequest.Listener() {
                    @Override
                    public void onResponse(File file) {
                        log.info("Download complete onResponse=" + file.getAbsolutePath() + "  time=" + (System.currentTimeMillis() - currentTimeMillis));
                        // Unzipping and decrypting run off the callback on TaskExecutor. The
                        // version and md5 received from the server are passed along to
                        // ModelManager.
                        if (file.exists()) {
                            TaskExecutor.execute(new Task() {
                                @Override
                                public void work() {
                                    ModelManager.unZipDecryptFromDownload(modelDownLoadDir, file, dowloadVersion, md5, isMath);
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancellation is only logged, and nothing here retries the download.
                        log.info("downLoadHandWriteModel onCancel time==" + (System.currentTimeMillis() - currentTimeMillis));
                    }

                    @Override
                    public void onError(RequestError error) {
                        // Errors are logged and printed only. The next attempt depends on a later
                        // daily check.
                        log.info("downLoadHandWriteModel onError time==" + (System.currentTimeMillis() - currentTimeMillis));
                        error.printStackTrace();
                    }
                });
    }
}
