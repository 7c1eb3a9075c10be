/*
 * Declares getters for two file names, a label, an input width and height, image mean and std
 * values, and a boolean flag.
 */
package com.dradenor.recognition.path;

public interface IConfig {
    String getAssetFile();

    String getDownLoadModelFile();

    String getLabel();

    int getInputWidth();

    int getInputHeight();

    int getImageMean();

    float getImageStd();

    boolean isMath();
}
