package com.dradenor.voice.audio_model;

import android.text.TextUtils;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.StringUtils;
import com.google.gson.Gson;
import com.dradenor.base.ExceptionReporter;

import jsonadapter.GsonHolder;

import java.io.File;
import java.util.List;

/**
 * ModelUtils
 */
public class ModelUtils {

    /**
     * 十六进制字符串转十进制
     *
     * @param numStr 十六进制字符串
     * @return 十进制数值，解析失败时为 0
     */
    public static int deal16To10(String numStr) {
        // Any parse failure, including null, non-hex text or a value above int range such as
        // "ffffffff", is reported and yields 0.
        int result = 0;
        try {
            result = Integer.parseInt(numStr, 16);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        return result;
    }

    /**
     * 根据字符串摘要的末四位计算取模值
     *
     * @param modelName 输入字符串
     * @return 0 到 99 之间的值
     */
    public static int dealMod(String modelName) {
        // Empty input shares bucket 0 with every failure case below.
        if (StringUtils.isEmpty(modelName)) {
            return 0;
        }
        String safeName = StringUtils.md5(modelName);
        // More than five digest characters are required before the last four are taken.
        if (StringUtils.isEmpty(safeName) || safeName.length() <= 5) {
            return 0;
        }
        // Four hex digits give 0 to 65535, so the result is 0 to 99; for example "1a2b" is 6699,
        // giving 99.
        return deal16To10(safeName.substring(safeName.length() - 4)) % 100;
    }

    /**
     * 校验模型
     *
     * @param type 模型类型
     * @param <T>
     * @return 结果
     */
    public static <T extends Enum<T>> ModelResRoot checkModel(T type) {
        try {
            ModelResRoot modelResRoot = ModelUtils.getModel(type);
            // File checks run only when a current md5 has been recorded for the model.
            if (modelResRoot != null && !TextUtils.isEmpty(modelResRoot.md5Cur)) {
                return ModelUtils.checkModel(modelResRoot);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        return null;
    }

    /**
     * 校验模型
     *
     * @param modelResRoot 模型信息
     * @param <T>
     * @return 结果
     */
    public static <T extends Enum<T>> ModelResRoot checkModel(ModelResRoot modelResRoot) {
        try {
            if (modelResRoot != null && modelResRoot.filePaths != null) {
                List<String> filePaths = modelResRoot.filePaths;
                int counts = filePaths.size();
                // Fewer than two paths counts as an incomplete model.
                if (counts < 2) {
                    return null;
                }
                for (int i = 0; i < counts; ++i) {
                    File local = new File(modelResRoot.filePaths.get(i));
                    // One missing or zero-length file rejects the whole model.
                    if (!local.exists() || local.length() <= 0) {
                        return null;
                    }
                }
                return modelResRoot;
            }
        } catch (Exception e) {
            // An exception during the check returns the record unchecked, not null.
            ExceptionReporter.report(e);
            return modelResRoot;
        }
        return null;
    }

    /**
     * 获取模型
     *
     * @param type 模型类型
     * @param <T>
     * @return 模型
     */
    public static <T extends Enum<T>> ModelResRoot getModel(T type) {
        try {
            String modelInfo = PreferenceHelper.getString(type);
            // Returns null on any read or parse failure.
            return GsonHolder.getGson().fromJson(modelInfo, ModelResRoot.class);
        } catch (Exception e) {
            ExceptionReporter.report(e);
            return null;
        }
    }

    /**
     * 获取模型
     *
     * @param type 模型类型
     * @param <T>
     * @return 模型
     */
    public static <T extends Enum<T>> ModelResRoot getModel(Gson gson, T type) {
        try {
            String modelInfo = PreferenceHelper.getString(type);
            return gson.fromJson(modelInfo, ModelResRoot.class);
        } catch (Exception exp) {
            ExceptionReporter.report(exp);
        }
        // Unlike the single-argument overload, failure here yields an empty record rather than
        // null.
        return new ModelResRoot();
    }

    /**
     * 设置模型
     *
     * @param type 模型类型
     * @param <T>
     * @return 模型
     */
    public static <T extends Enum<T>> ModelResRoot setModel(Gson gson, T type, ModelResRoot modelResRoot) {
        try {
            // Returns null if serializing or storing throws.
            PreferenceHelper.setString(type, gson.toJson(modelResRoot));
            return modelResRoot;
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        return null;
    }

    /**
     * 校验模型
     *
     * @param type 模型类型
     * @param <T>
     * @return 结果
     */
    public static <T extends Enum<T>> ModelResRoot equalsModel(T type, String md5) {
        ModelResRoot modelResRoot = ModelUtils.getModel(type);
        // The stored md5 must equal the given one exactly; a null md5 never matches.
        if (modelResRoot != null && !TextUtils.isEmpty(modelResRoot.md5Cur) && modelResRoot.md5Cur.equals(md5)) {
            return ModelUtils.checkModel(modelResRoot);
        }
        return null;
    }

    /**
     * mark native evaluator used
     */
    public static void markNativeEvaluatorUsed() {
        // Nothing in this class clears this flag.
        PreferenceHelper.setBoolean(ModelPreference.VOICE_NATIVE_USED, true);
    }

    /**
     * check native evaluator used
     *
     * @return true if native evaluator used
     */
    public static boolean isNativeEvaluatorUser() {
        return PreferenceHelper.getBoolean(ModelPreference.VOICE_NATIVE_USED);
    }

    /**
     * delete the model file named modeName two directories above filePath
     *
     * @param modeName model file name
     * @param filePath path of a file inside the model directory
     * @return true if the file was found and deleted
     */
    public static boolean deleteModel(String modeName, String filePath) {
        if (!TextUtils.isEmpty(modeName)) {
            File file = new File(filePath);
            // filePath itself must exist. For a/b/c.bin and modeName m, the target is a/m.
            if (file.exists()) {
                File parentFile = file.getParentFile();
                if (parentFile != null && parentFile.exists()) {
                    parentFile = parentFile.getParentFile();
                    if (parentFile != null && parentFile.exists()) {
                        file = new File(parentFile, modeName);
                        if (file.exists()) {
                            file.delete();
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
