/*
 * Downloads one voice-model resource file over HTTP and records it for later use. downLoadModel
 * enqueues an OkHttp request and returns at once. The callback streams the body into the given
 * file. A model file must match the configured MD5, while an ini file is accepted as is. Each file
 * that is accepted goes through saveModelInfo, which adds it to the shared ModelResRoot and
 * rewrites that root as JSON under the English or Chinese preference key. Every outcome is
 * reported through StatistUtils, LogUtils and ExtraDotUtils.
 */
package com.dradenor.voice.audio_model;

import android.text.TextUtils;

import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.IoUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.base.ExceptionReporter;
import com.dradenor.net.OkHttpClientFactory;
import com.dradenor.voice.v1.evaluate.Constant;
import com.dradenor.voice.v1.evaluate.news.EvaluateManager;
import com.dradenor.voice.v1.evaluate.utils.ExtraDotUtils;
import com.dradenor.voice.v1.evaluate.utils.LogUtils;
import com.dradenor.voice.v1.evaluate.utils.StatistUtils;

import jsonadapter.GsonHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Download {

    /**
     * Passed to each PatchProxy.proxy call in this class. When the proxy reports isSupported, the
     * method returns straight away and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * file must already exist, since createDestFile makes it. Several calls for one language share
     * the same modelResRoot, so each accepted file is added to one record. isModelFile selects MD5
     * checking, and isDownZH selects which preference key is written.
     */
    public static void downLoadModel(final File file, String url, final String md5, final boolean isModelFile, final boolean isDownZH, final ModelResRoot modelResRoot) {
        if (PatchProxy.proxy(new Object[]{file, url, md5, new Byte(isModelFile ? (byte) 1 : (byte) 0), new Byte(isDownZH ? (byte) 1 : (byte) 0), modelResRoot}, null, changeQuickRedirect, true, 54014, new Class[]{File.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE, ModelResRoot.class}, Void.TYPE).isSupported) {
            return;
        }
        // Built once before the request and captured by both callbacks, so every statistic for
        // this download carries the same path, url and md5 text.
        final String msg = LogUtils.stringFormat("path = %s,url = %s,md5 = %s", file.getAbsolutePath(), url, md5);
        OkHttpClient.Builder newBuilder = OkHttpClientFactory.getInstance().createClientBuilder();
        // enqueue runs the call on OkHttp's dispatcher threads, so the callbacks may run at the
        // same time as other downloads started by the same loop.
        newBuilder.build().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            // The anonymous Callback has its own hook, separate from the class-level one.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(Call call, IOException exception) {
                String status;
                if (PatchProxy.proxy(new Object[]{call, exception}, this, changeQuickRedirect, false, 54017, new Class[]{Call.class, IOException.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A transport failure is reported as a failed download together with the exception
                // message, and nothing is written to preferences.
                StatistUtils.modelDownloadSusRatio(Constant.STATUS_FAIL, 32, msg + exception.getMessage());
                if (isModelFile) {
                    status = "ModelFile Download Fail";
                } else {
                    status = "IniFile Download Fail";
                }
                LogUtils.printLog("voice_download_mode", null, status, System.currentTimeMillis());
                ExtraDotUtils.onStatistic("7_7 (" + msg + ", " + status + ", " + exception.getMessage() + ")");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String nullText;
                if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 54018, new Class[]{Call.class, Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                InputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    // A non-2xx response returns here without any statistic. The finally block
                    // still closes the response.
                    if (!response.isSuccessful()) {
                        return;
                    }
                    inputStream = response.body().byteStream();
                    // Both this test and the nested one check the same stream, so the statistic
                    // records "true" whenever it is sent.
                    if (inputStream == null) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("7_8 (");
                        sb.append(msg);
                        sb.append(", ");
                        if (inputStream == null) {
                            nullText = "true";
                        } else {
                            nullText = "false";
                        }
                        sb.append(nullText);
                        sb.append(")");
                        ExtraDotUtils.onStatistic(sb.toString());
                        return;
                    }
                    // Copies in 32768-byte chunks. Opening FileOutputStream truncates the empty
                    // file made earlier, and read returning -1 marks the end of the body.
                    byte[] buffer = new byte[32768];
                    outputStream = new FileOutputStream(file);
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                    }
                    // Only model files are checked against the configured MD5
                    if (isModelFile) {
                        String fileMd5 = FileUtils.getFileMd5(file);
                        // The hash is taken after the whole body is written. On a mismatch the
                        // file stays on disk but is not added to modelResRoot, so md5Cur keeps its
                        // old value.
                        if (fileMd5.equals(md5)) {
                            // Only this branch passes a non-empty md5, so only a verified model
                            // file can set md5Cur in the saved record.
                            saveModelInfo(modelResRoot, md5, file, isDownZH);
                            StatistUtils.modelDownloadStatis(true);
                            StatistUtils.modelDownloadSusRatio(Constant.STATUS_SUS, 0, "");
                            String successText = "ModelFile Download Success";
                            LogUtils.printLog("voice_download_mode", null, "ModelFile Download Success", System.currentTimeMillis());
                            ExtraDotUtils.onStatistic("7_9 (" + msg + ", " + successText + ")");
                        } else {
                            StatistUtils.modelDownloadSusRatio(Constant.STATUS_FAIL, 32, LogUtils.stringFormat("%s,fileMD5md5 = %s", msg, fileMd5));
                            LogUtils.printLog("voice_download_mode", null, "ModelFile Md5 != ConfigMd5", System.currentTimeMillis());
                            ExtraDotUtils.onStatistic("7_10 (" + msg + ", " + "ModelFile Md5 != ConfigMd5" + ")");
                        }
                    } else {
                        // An ini file passes an empty md5, so saveModelInfo keeps whatever md5Cur
                        // already holds.
                        saveModelInfo(modelResRoot, "", file, isDownZH);
                        StatistUtils.iniDownloadStatis(true);
                        StatistUtils.modelDownloadSusRatio(Constant.STATUS_SUS, 0, "");
                        String successText = "IniFile Download Success";
                        LogUtils.printLog("voice_download_mode", null, "IniFile Download Success", System.currentTimeMillis());
                        ExtraDotUtils.onStatistic("7_11 (" + msg + ", " + successText + ")");
                    }
                } catch (Exception e) {
                    // Any exception, including an I/O error partway through the copy, ends up
                    // here. A partly written file is left in place and is not recorded.
                    ExtraDotUtils.onStatistic("7_12 (" + e.getMessage() + ")");
                    ExceptionReporter.report(e);
                } finally {
                    IoUtils.closeStream(inputStream);
                    IoUtils.closeQuietly(outputStream);
                    IoUtils.closeQuietly(response);
                }
            }
        });
    }

    /**
     * Being static synchronized, it locks on Download.class. Callbacks from parallel downloads
     * therefore update the shared modelResRoot and its ArrayList one at a time. Exceptions are
     * reported, not rethrown.
     */
    private static synchronized void saveModelInfo(ModelResRoot modelResRoot, String md5Cur, File file, boolean isDownZH) {
        if (PatchProxy.proxy(new Object[]{modelResRoot, md5Cur, file, new Byte(isDownZH ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 54015, new Class[]{ModelResRoot.class, String.class, File.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // All files of one language sit in one directory, so setting the parent again on each
            // call leaves dirPath unchanged.
            modelResRoot.dirPath = file.getParentFile().getAbsolutePath();
            // Appended for each accepted file. For example, an ini file and then a .dat file give
            // two entries, in the order they finished.
            modelResRoot.filePaths.add(file.getAbsolutePath());
            if (!TextUtils.isEmpty(md5Cur)) {
                modelResRoot.md5Cur = md5Cur;
            }
            com.google.gson.Gson gson = GsonHolder.getGson();
            ModelPreference prefKey = ModelPreference.VOICE_ZYB_EN_RES;
            if (isDownZH) {
                prefKey = ModelPreference.VOICE_ZYB_ZH_RES;
            }
            // The whole root is serialized again on each accepted file, so the stored JSON always
            // reflects every file recorded so far.
            PreferenceHelper.setString(prefKey, gson.toJson(modelResRoot));
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
}
