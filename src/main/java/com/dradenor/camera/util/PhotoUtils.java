/*
 * Holds the request codes, result codes and extra keys shared by the camera, crop, preview and
 * scan screens as public static final constants, so callers compare codes with == and use the
 * String keys, whose values equal their own names, to put and read extras.
 */
package com.dradenor.camera.util;

/**
 * 类描述:请求码与结果码汇总
 */
public class PhotoUtils {


    public static final int REQUEST_INPUT_BARCODE = 2000; // 扫码请求码

    /**
     * The values 0 and -1 match Android's Activity.RESULT_CANCELED and Activity.RESULT_OK, so
     * results finished with those platform codes compare equal here.
     */
    public static final int RESULT_CODE_CANCLE = 0; // 取消
    public static final int RESULT_CODE_OK = -1; // 正常
    public static final int RESULT_CODE_ERROR = 100; // 错误
    public static final int RESULT_CODE_CROP_CANCLE = 101; // 在裁切页取消

    /**
     * Result codes 2001 to 2003 must stay distinct from 0, -1, 100 and 101 so one check can tell
     * every outcome apart.
     */
    public static final int RESULT_CODE_INPUT = 2001; // 自定义输入
    public static final int RESULT_CODE_GO_INPUT = 2002; // 进入输入页
    public static final int RESULT_CODE_SCAN = 2003; // 扫码功能

    public static final int REQUEST_GET_PHOTO = 1000;// 采用自定义摄像头拍照
    public static final String RESULT_FROM_CROP = "RESULT_FROM_CROP";// 通过裁切界面返回的标识

    public static final int REQUEST_CROP_PHOTO = 1002;// 裁剪照片
    public static final String RESULT_DATA_BUNDLE = "RESULT_DATA_BUNDLE";// 裁剪返回的data
    public static final String RESULT_DATA_FILE_PATH = "RESULT_DATA_FILE_PATH";// 裁剪返回的文件路径
    public static final String RESULT_CROP_UNVARNISHED_JSON = "RESULT_CROP_UNVARNISHED_JSON";// 裁剪页返回的json

    public static final String EXTRA_KEY_GET_ISBN_FROM_SCAN = "EXTRA_KEY_GET_ISBN_FROM_SCAN";

    public static final int REQUEST_ENGLISH_PHOTO = 1009;// 英语拍照请求码

    public static final int REQUEST_SHOW_PHOTO = 1001;// 显示文件
    public static final String RESULT_DATA_IMAGE_NOT_IMAGE = "RESULT_DATA_IMAGE_NOT_IMAGE";// 显示的图片已经丢了
    public static final String RESULT_DATA_IMAGE_DATA = "RESULT_DATA_IMAGE_DATA";// 传递进来的数据
    public static final String RESULT_DATA_IMAGE_RECT = "RESULT_DATA_IMAGE_RECT";// 传递进来bin图的rect
    public static final String RESULT_DATA_IMAGE_BLUR = "RESULT_DATA_IMAGE_BLUR";// 传递进来的图片模糊标识
    public static final String RESULT_DATA_BLUR_VALUE = "RESULT_DATA_BLUR_VALUE";// 传递进来的模糊值
    public static final String RESULT_DATA_IS_DELETED = "RESULT_DATA_IS_DELETED";// 是否已经删除

    public static final String RESULT_DATA_IS_SHOW_SAVE = "RESULT_DATA_IS_SHOW_SAVE";// 是否显示保存按钮
    public static final String RESULT_IS_CAMERA = "RESULT_IS_CAMERA";

}
