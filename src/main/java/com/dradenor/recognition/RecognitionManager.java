/*
 * Builds an image classifier for handwriting and turns a bitmap into recognized text, with either
 * the math or the Chinese model chosen by an IConfig. The config-only constructor prefers a
 * downloaded model file whose name ends with the stored version and otherwise uses the asset copy
 * in the app's files directory. createTFLiteImageClassifier loads that file, unzips the bundled
 * model again if loading throws, and on Wi-Fi starts the daily update check in ModelCheck.
 * recognitionBitmap then runs the classifier and joins the titles of the results it keeps.
 */
package com.dradenor.recognition;

import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.NetworkUtils;
import com.dradenor.recognition.download.ModelCheck;
import com.dradenor.recognition.path.IConfig;
import com.dradenor.recognition.path.MathConfig;
import com.dradenor.recognition.tf.ChineseImageClassifier;
import com.dradenor.recognition.tf.Classifier;
import com.dradenor.recognition.tf.TFLiteImageClassifier;

import diagnostics.Logger2;

import java.io.File;
import java.util.List;

public class RecognitionManager {
    /**
     * Shares ModelManager's logger, so loading, recognition and download messages all go to the
     * same log.
     */
    static Logger2 log = ModelManager.log;
    /**
     * Assigned only in createTFLiteImageClassifier, which every constructor calls, so it is set
     * before recognitionBitmap can run unless creation threw.
     */
    private Classifier classifier;
    /**
     * Decides math versus Chinese, the input size and the normalization values passed to the
     * classifier.
     */
    private final IConfig mConfig;

    /**
     * 默认加载公式识别配置mathconfig
     */
    public RecognitionManager(Context context) {
        this(context, new MathConfig());
    }

    /**
     * 加载自定义配置
     */
    public RecognitionManager(Context context, IConfig config) {
        mConfig = config;
        File modelDir = context.getFilesDir();
        String label2 = mConfig.getLabel();
        // The stored version is appended to the config's download file name, so the file from a
        // newer download is picked up once its version has been recorded.
        String version = mConfig.isMath() ? ModelManager.getModelVersion(context) : ModelManager.getChineseModelVersion(context);
        File modelDownLoadFile = new File(modelDir, mConfig.getDownLoadModelFile() + version);
        String model_file;
        if (modelDownLoadFile.exists()) {
            model_file = modelDownLoadFile.getAbsolutePath();
            log.info("有下载的，优先加载下载的");
        } else {
            // The fallback path is inside the files directory, not the APK assets, so it must
            // already exist there or loading throws and the unzip fallback runs.
            File fromAssetsFile = new File(modelDir, mConfig.getAssetFile());
            model_file = fromAssetsFile.getAbsolutePath();
            log.info("没有下载的，加载asset里的");
        }
        createTFLiteImageClassifier(context, modelDir, model_file, label2);
        try {
            //加载模型会有部分log,先预告去掉
            Bitmap tmpBtimap = Bitmap.createBitmap(mConfig.getInputWidth(), mConfig.getInputHeight(), Bitmap.Config.ARGB_8888);
            classifier.recognizeImage(tmpBtimap);
            File dir = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP);
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        } catch (Throwable throwable) {
        }
    }

    public RecognitionManager(Context context, String model_file, String label_file) {
        this(context, model_file, label_file, new MathConfig());
    }

    /**
     * Uses the given paths directly, with no version lookup, no warm-up and no temp cleanup.
     */
    public RecognitionManager(Context context, String model_file, String label_file, IConfig config) {
        mConfig = config;
        File modelDir = context.getFilesDir();
        createTFLiteImageClassifier(context, modelDir, model_file, label_file);
    }

    /**
     * If the first create throws, the bundled model is unzipped into modelDir and loaded from the
     * fixed name asset.pb or asset_chinese.pb. A failure in that second create is not caught and
     * reaches the constructor's caller.
     */
    private void createTFLiteImageClassifier(Context context, File modelDir, String model_file, String label2) {
        final int inputWidth = mConfig.getInputWidth();
        final int inputHeight = mConfig.getInputHeight();
        final int imageMean = mConfig.getImageMean();
        final float imageStd = mConfig.getImageStd();
        try {
            log.info("TensorFlowImageClassifier.createmodel_file=" + model_file);
            if (mConfig.isMath()) {
                classifier = TFLiteImageClassifier.create(context.getAssets(), model_file, label2, inputWidth, inputHeight, imageMean, imageStd);
            } else {
                classifier = ChineseImageClassifier.create(context.getAssets(), model_file, label2, inputWidth, inputHeight, imageMean, imageStd);
            }
        } catch (Throwable throwable) {
            if (mConfig.isMath()) {
                ModelManager.unZipMathFromAsset(context, modelDir);
                File mathModelFile = new File(modelDir, "asset.pb");
                log.info("TensorFlowImageClassifier.Throwable=" + mathModelFile.getAbsolutePath());
                classifier = TFLiteImageClassifier.create(context.getAssets(), mathModelFile.getAbsolutePath(), label2, inputWidth, inputHeight, imageMean, imageStd);
            } else {
                ModelManager.unZipChineseFromAsset(context, modelDir);
                File chineseModelFile = new File(modelDir, "asset_chinese.pb");
                log.info("TensorFlowImageClassifier.Throwable=" + chineseModelFile.getAbsolutePath());
                classifier = ChineseImageClassifier.create(context.getAssets(), chineseModelFile.getAbsolutePath(), label2, inputWidth, inputHeight, imageMean, imageStd);
            }
        }
        // Runs after every creation, including creations from the explicit-path constructor.
        // Errors are only printed, so a classifier that has already been built stays usable.
        if (NetworkUtils.isWifiConnected2()) {
            try {
                ModelCheck.checkDownloadHandWriteModel(context, context.getFilesDir(), mConfig.isMath());
            } catch (Throwable error) {
                error.printStackTrace();
            }
        }
    }

    public String recognitionBitmap(Bitmap bitmap) {
        // The timing covers only recognizeImage, not the string building below.
        long startTime = System.currentTimeMillis();
        List<Classifier.Recognition> beans = classifier.recognizeImage(bitmap);
        long useTime = System.currentTimeMillis() - startTime;
        log.info("recognizeImage time = " + useTime);
        StringBuilder sb = new StringBuilder();
        // Results are read in order. A confidence of exactly 2 stops the loop, and 0, 1 or 3 skip
        // the entry. For example, confidences 0.9, 1, 0.7, 2, 0.8 with titles a, b, c, d, e give
        // "ac".
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getConfidence() == 2) {
                break;
            }
            if (beans.get(i).getConfidence() == 0
                    || beans.get(i).getConfidence() == 1
                    || beans.get(i).getConfidence() == 3) {
                continue;
            }
            sb.append(beans.get(i).getTitle());
        }
        return sb.toString();
    }
}
