/*
 * Holds the output of one crop pass: per-crop names, files, texts and locations, every MD5
 * followed by a comma, and the decoded bitmap's size.
 */
package com.homework.record.errors;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片裁剪后生成的结果数据。
 */
public class CropResult {

    public StringBuilder md5s = new StringBuilder();
    public List<String> imageNames = new ArrayList<>();
    public List<File> imageFiles = new ArrayList<>();
    public List<String> texts = new ArrayList<>();
    public List<String> locations = new ArrayList<>();
    public int height;
    public int width;
}
