/*
 * Returns fixed asset, label and download file names, a 96 by 96 input size, and a mean and std of
 * 255 through the IConfig getters. Its isMath() returns false, which sets it apart from
 * MathConfig. The temp, zip and version-key constants are public static fields that no getter here
 * returns.
 */
package com.dradenor.recognition.path;

import com.meituan.robust.ChangeQuickRedirect;

public class ChineseConfig implements IConfig {
    public static final String TEMP_FILE_NAME = "asset_chinese_tmp.pb";

    public static final String ASSET_MODEL_FILE = "asset_chinese.pb";

    public static final String ASSET_MODEL_ZIP_FILE = "asset_chinese_model.zip";

    public static final String LABELS = "labels_chinese";

    public static final String DOWNLOAD_MODEL_ZIP = "download_chinese_pb.zip";

    public static final String DOWNLOAD_MODEL_FILE = "download_chinese_graph.pb";

    public static final String DOWNLOAD_TEMP = "download_chinese_tmp.pb";

    public static final String KEY_VERSION = "model_chinese_version";

    // Model input size and normalization values.
    private static final int INPUT_WIDTH = 96;
    private static final int INPUT_HEIGHT = 96;
    /**
     * With mean and std both 255, normalizing as (channel - mean) / std, as ChineseImageClassifier
     * does, maps 0 to -1 and 255 to 0, so inputs lie in [-1, 0].
     */
    private static final int IMAGE_MEAN = 255;
    private static final float IMAGE_STD = 255;

    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public String getAssetFile() {
        return ASSET_MODEL_FILE;
    }

    @Override
    public String getLabel() {
        return LABELS;
    }

    @Override
    public String getDownLoadModelFile() {
        return DOWNLOAD_MODEL_FILE;
    }

    @Override
    public int getImageMean() {
        return IMAGE_MEAN;
    }

    @Override
    public float getImageStd() {
        return IMAGE_STD;
    }

    @Override
    public int getInputHeight() {
        return INPUT_HEIGHT;
    }

    @Override
    public int getInputWidth() {
        return INPUT_WIDTH;
    }

    @Override
    public boolean isMath() {
        return false;
    }

}
