/*
 * Decides whether the native voice model for one language should be downloaded, and starts the
 * downloads. managerModel first checks the cloud config, the per-language gop bean and the md5
 * already stored. It then checks the wifi setting, device support through isSupportNative and the
 * gray rollout through isSupportGray. Only after that does it clear the language directory and
 * hand each listed file to Download.downLoadModel with one shared ModelResRoot. Each step that
 * stops early sends a numbered ExtraDotUtils statistic recording which condition failed.
 */
package com.dradenor.voice.audio_model;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.base.ExceptionReporter;
import com.dradenor.voice.v1.evaluate.Constant;
import com.dradenor.voice.v1.evaluate.news.config.GlobalConfig;
import com.dradenor.voice.v1.evaluate.news.config.cloud.CloudConfig;
import com.dradenor.voice.v1.evaluate.news.config.cloud.ModelGopBean;
import com.dradenor.voice.v1.evaluate.utils.ExtraDotUtils;
import com.dradenor.voice.v1.evaluate.utils.LogUtils;
import com.dradenor.voice.v1.evaluate.utils.StatistUtils;
import com.dradenor.voice.v1.evaluate.utils.VoicePreference;
import com.dradenor.voice.v1.evaluate.utils.VoiceUtils;

import java.io.File;
import java.util.List;

public class ModelManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns an empty, newly created file named fileName inside parentDir. It returns null when
     * parentDir is null or missing, when the name resolves outside parentDir, or when an exception
     * is reported.
     */
    private static File createDestFile(File parentDir, String fileName) {
        File file;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parentDir, fileName}, null, changeQuickRedirect, true, 54023, new Class[]{File.class, String.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        if (parentDir != null && parentDir.exists()) {
            try {
                file = new File(parentDir.getAbsolutePath(), fileName);
                // The trailing separator keeps a sibling from matching the prefix. For example,
                // ".../en2/x" does not start with ".../en/", and a name like "../x.dat" resolves
                // outside the directory and is rejected.
                String basePath = parentDir.getCanonicalPath() + File.separator;
                if (!file.getCanonicalPath().startsWith(basePath)) {
                    return null;
                }
                // Any earlier copy is deleted so the download always starts from an empty file.
                // The createNewFile result is not checked here; the caller tests exists().
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                return file;
            } catch (Exception e) {
                ExceptionReporter.report(e);
            }
        }
        file = null;
        return file;
    }

    @NonNull
    private static File createLangDirFile(Context context, boolean isZh) {
        File file = new File(context.getFilesDir().getAbsolutePath() + "/voice_model_files/" + (isZh ? "zh" : "en"));
        if (file.exists()) {
            FileUtils.clearDirectory(file);
        } else {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Passes only when both arguments are non-null, enable is 1 and dealMod of the cuid is below
     * value. For example, a dealMod result of 37 with value 50 passes, while 50 with value 50
     * fails.
     */
    private static boolean isSupportGray(GlobalConfig globalConfig, ModelGopBean.GrayStrategyBean grayStrategyBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{globalConfig, grayStrategyBean}, null, changeQuickRedirect, true, 54021, new Class[]{GlobalConfig.class, ModelGopBean.GrayStrategyBean.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (globalConfig == null || grayStrategyBean == null || grayStrategyBean.enable != 1 || ModelUtils.dealMod(globalConfig.cuid) >= grayStrategyBean.value) {
            return false;
        }
        return true;
    }

    /**
     * Both thresholds come from preferences. A value of 0 for either one counts as not configured
     * and yields false with a 6_7 statistic.
     */
    public static boolean isSupportNative(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 54020, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        try {
            int minSdkVersion = PreferenceHelper.getInt(VoicePreference.NATIVE_EVALUATE_MIN_SDK_VERSION);
            int minMemorySize = PreferenceHelper.getInt(VoicePreference.NATIVE_EVALUATE_MIN_MEMORY_SIZE);
            if (minSdkVersion != 0) {
                if (minMemorySize != 0) {
                    boolean memorySupported = false;
                    boolean sdkSupported;
                    if (Build.VERSION.SDK_INT >= minSdkVersion) {
                        sdkSupported = true;
                    } else {
                        sdkSupported = false;
                    }
                    // The comparison is strictly greater. With minMemorySize 3000, a total of
                    // exactly 3000 fails, while 3001 passes.
                    if (VoiceUtils.getSysteTotalMemorySize(context) > minMemorySize) {
                        memorySupported = true;
                    }
                    // Records the SDK and memory results along with the measured total and the
                    // threshold. The result is true only if both checks pass.
                    ExtraDotUtils.onStatistic(String.format("6_8 (%b, %b, %d, %d)", Boolean.valueOf(sdkSupported), Boolean.valueOf(memorySupported), Long.valueOf(VoiceUtils.getSysteTotalMemorySize(context)), Integer.valueOf(minMemorySize)));
                    return sdkSupported && memorySupported;
                }
            }
            ExtraDotUtils.onStatistic(String.format("6_7 (%d, %d)", Integer.valueOf(minSdkVersion), Integer.valueOf(minMemorySize)));
            return false;
        } catch (Exception e) {
            // Any exception, such as one from preference access or the memory query, counts as
            // unsupported.
            ExtraDotUtils.onStatistic("6_9 (" + e.getMessage() + ")");
            ExceptionReporter.report(e);
            return false;
        }
    }

    /**
     * isZh chooses zhcngop or enusgop and the matching preference key, so the two languages are
     * stored and downloaded separately. The downloads run asynchronously, and this method returns
     * before any of them finishes.
     */
    public static void managerModel(CloudConfig cloudConfig, GlobalConfig globalConfig, boolean isZh) {
        StringBuilder logBuilder;
        if (PatchProxy.proxy(new Object[]{cloudConfig, globalConfig, new Byte(isZh ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 54019, new Class[]{CloudConfig.class, GlobalConfig.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The three booleans record, in order, a missing config, missing nativeConfigs and missing
        // nativeEnable.
        if (cloudConfig == null || cloudConfig.nativeConfigs == null || cloudConfig.nativeEnable == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("7_1 (");
            boolean configsMissing = false;
            boolean configMissing;
            if (cloudConfig == null) {
                configMissing = true;
            } else {
                configMissing = false;
            }
            sb.append(configMissing);
            sb.append(", ");
            if (cloudConfig != null && cloudConfig.nativeConfigs == null) {
                configsMissing = true;
            }
            sb.append(configsMissing);
            sb.append(", ");
            sb.append(cloudConfig != null && cloudConfig.nativeEnable == null);
            sb.append(")");
            ExtraDotUtils.onStatistic(sb.toString());
            return;
        }
        ModelGopBean modelGopBean = isZh ? cloudConfig.nativeConfigs.zhcngop : cloudConfig.nativeConfigs.enusgop;
        // A bean needs an md5 and a file list. An empty list passes this check and later starts no
        // downloads.
        if (modelGopBean == null || StringUtils.isEmpty(modelGopBean.md5) || modelGopBean.files == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("7_2 (");
            sb.append(modelGopBean == null);
            sb.append(", ");
            sb.append(modelGopBean != null && StringUtils.isEmpty(modelGopBean.md5));
            sb.append(", ");
            sb.append(modelGopBean != null && modelGopBean.files == null);
            sb.append(")");
            ExtraDotUtils.onStatistic(sb.toString());
            return;
        }
        // Downloading goes ahead only when equalsModel returns null for this key and md5. Any
        // other result sends 7_3 and leaves the stored model in place.
        if (ModelUtils.equalsModel(isZh ? ModelPreference.VOICE_ZYB_ZH_RES : ModelPreference.VOICE_ZYB_EN_RES, modelGopBean.md5) == null) {
            ModelResRoot modelResRoot = new ModelResRoot();
            // The download setting must be exactly "wifi" and wifi must be connected. Any other
            // setting value blocks the download.
            boolean wifiDownload = "wifi".equals(cloudConfig.nativeConfigs.download) && NetworkUtils.isWifiConnected2();
            if (!(wifiDownload && isSupportNative(globalConfig.context) && isSupportGray(globalConfig, modelGopBean.grayStrategy))) {
                StringBuilder sb = new StringBuilder();
                sb.append("7_4 (");
                sb.append(!wifiDownload);
                sb.append(", ");
                // isSupportNative and isSupportGray are called again to build the report, so their
                // own 6_x statistics can be sent a second time.
                sb.append(!isSupportNative(globalConfig.context));
                sb.append(", ");
                sb.append(!isSupportGray(globalConfig, modelGopBean.grayStrategy));
                sb.append(")");
                ExtraDotUtils.onStatistic(sb.toString());
                return;
            }
            // Cleared only after every gate has passed, so a blocked attempt leaves the previously
            // stored files untouched.
            File createDirFile = createLangDirFile(globalConfig.context, isZh);
            List<ModelGopBean.FilesBean> list = modelGopBean.files;
            // Entries with an empty url are skipped silently. Returning on the first file that
            // cannot be created leaves any downloads already enqueued still running.
            for (int i = 0; i < list.size(); i++) {
                String url = list.get(i).url;
                // ".dat" entries are model files, everything else is an ini file
                boolean endsWith = list.get(i).name.endsWith(".dat");
                if (!StringUtils.isEmpty(url)) {
                    File createDestFile = createDestFile(createDirFile, list.get(i).name);
                    if (createDestFile == null || !createDestFile.exists()) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("7_5 (");
                        sb.append(createDestFile == null);
                        sb.append(", ");
                        sb.append(createDestFile != null && !createDestFile.exists());
                        sb.append(")");
                        ExtraDotUtils.onStatistic(sb.toString());
                        return;
                    }
                    // Reports a start before each download, so the success or failure reported
                    // later by Download can be matched against it.
                    reportStartStatist(endsWith);
                    if (endsWith) {
                        logBuilder = new StringBuilder();
                        logBuilder.append("ModelFile Download Start");
                    } else {
                        logBuilder = new StringBuilder();
                        logBuilder.append("IniFile Download Start");
                    }
                    LogUtils.printLog("voice_download_mode", null, logBuilder.toString(), System.currentTimeMillis());
                    StringBuilder sb = new StringBuilder();
                    sb.append("7_6 (");
                    sb.append(endsWith ? "ModelFile Download Start" : "IniFile Download Start");
                    sb.append(")");
                    ExtraDotUtils.onStatistic(sb.toString());
                    // Every file gets the same md5 and the same ModelResRoot. Download uses the
                    // md5 only for .dat files and gathers all accepted files into that one root.
                    Download.downLoadModel(createDestFile, url, modelGopBean.md5, endsWith, isZh, modelResRoot);
                }
            }
        } else {
            ExtraDotUtils.onStatistic("7_3 (true)");
        }
    }

    /**
     * Records a start event for the success ratio and the per-type start counter, chosen by
     * whether the file is a model file.
     */
    private static void reportStartStatist(boolean isModelFile) {
        if (PatchProxy.proxy(new Object[]{new Byte(isModelFile ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 54024, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatistUtils.modelDownloadSusRatio(Constant.STATUS_START, 0, "is modelFile = " + isModelFile);
        if (isModelFile) {
            StatistUtils.modelDownloadStatis(false);
        } else {
            StatistUtils.iniDownloadStatis(false);
        }
    }
}
