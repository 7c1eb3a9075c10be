/*
 * Returns file names, an input 160 wide by 64 high, and a mean and std of 128 through the IConfig
 * getters, with isMath() true. The zip, temp and version-key constants are public static fields
 * that no getter here returns.
 */
package com.dradenor.recognition.path;

import com.meituan.robust.ChangeQuickRedirect;

public class MathConfig implements IConfig {
    public static final String TEMP_FILE_NAME = "assetmp.pb";
    public static final String ASSET_MODEL_FILE = "asset.pb";
    public static final String ASSET_MODEL_ZIP_FILE = "assetmodel.zip";

    public static final String LABELS = "labels";

    public static final String DOWNLOAD_MODEL_ZIP = "downloadpb.zip";

    public static final String DOWNLOAD_MODEL_FILE = "download_graph.pb";

    public static final String DOWNLOAD_TEMP = "downloadtmp.pb";

    public static final String KEY_VERSION = "model_version";

    /**
     * Width and height differ here, so callers must not swap getInputWidth and getInputHeight;
     * ChineseImageClassifier's sizing would give 160*64*3*4 = 122880 input bytes.
     */
    private static final int INPUT_WIDTH = 160;
    private static final int INPUT_HEIGHT = 64;
    /**
     * Under (channel - mean) / std, channel 0 becomes -1.0 and 255 becomes 0.9921875.
     */
    private static final int IMAGE_MEAN = 128;
    private static final float IMAGE_STD = 128;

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
        return true;
    }
}
