package com.lanlavo.algorithm.utils;

import com.lanlavo.algorithm.m.MMJImgAlgModel;

/**
 * Thin wrappers over native routines. Each public method passes its arguments through unchanged,
 * without checks, and returns the native result.
 */
public class MMJImgAlgCore {

    static {
        // Runs once on first use of the class. If the library cannot be found, class
        // initialisation fails with UnsatisfiedLinkError and the class stays unusable.
        System.loadLibrary("mmj_img_alg_core");
    }


    /**
     * JNI binds each native method by package, class and method name, so renaming or moving any of
     * them breaks linking at call time. An underscore is escaped, e.g. MMJ_Threshold maps to
     * Java_com_lanlavo_algorithm_utils_MMJImgAlgCore_MMJ_1Threshold.
     */
    private static native int MMJPrinterImgBin(MMJImgAlgModel model, int[][] arr, int width, int height);

    private static native int MMJPrinterImgBinA4(MMJImgAlgModel model);

    /**
     *
     * @param model     输入
     * @param thresh    阈值
     */
    private static native int MMJ_Threshold(MMJImgAlgModel model, int thresh, int nHistWidth, int nHistHeight);

    /**
     *
     * @param model     输入
     * @param thresh    阈值
     */
    private static native int MMJ_TextBinary(MMJImgAlgModel model, int thresh);


    /**
     *
     * @param model     输入
     * @param arr    输出
     * @param width    输出图片宽度
     * @param height    输出图片高度
     */
    private static native byte[] MMJ_PrinterImgBinData(MMJImgAlgModel model, int[][] arr, int width, int height, int old_or_new);

    /**
     *
     * @param model     输入，要处理的文档截图，ARGB_8888，RGB_565，均可
     */
    private static native int MMJ_A4ImgText2BwForPpt(MMJImgAlgModel model);

    private static native int MMJ_A4ImgText2BwForWordIdiom(MMJImgAlgModel model);

    private static native int MMJTrueQuestionImgBin(MMJImgAlgModel model);
    /**
     *
     * @param model     输入（输出），要处理的图像，可以是一般的拍照图像，ARGB_8888，RGB_565，均可，处理完成后直接保存在原图
     */
    private static native int MMJ_A4ImgText2BwForExcel(MMJImgAlgModel model);

    /**
     *
     * @param model     输入（输出），要处理的图像，可以是一般的拍照图像，ARGB_8888，RGB_565，均可，处理完成后直接保存在原图
     * @param thresh    阈值
     */
    public static int convertTextBinary(MMJImgAlgModel model, int thresh){
       return MMJ_TextBinary(model, thresh);
    }


    /**
     *
     * @param model     输入（输出），要处理的图像，可以是一般的拍照图像，ARGB_8888，RGB_565，均可，处理完成后直接保存在原图
     * @param thresh    阈值
     * @param nHistWidth    当前图像的宽度
     * @param nHistHeight   当前图像的高度
    */
    public static int convertThreshold(MMJImgAlgModel model, int thresh,int nHistWidth, int nHistHeight)
    {
        return MMJ_Threshold(model, thresh, nHistWidth,  nHistHeight);
    }


    /**
     *
     * @param model 输入
     * @param arr   输出图像的二进制数据
     * @param width 输出图像的宽
     * @param height    输出图像的高
     */
    public static int convertPrinterImgBin(MMJImgAlgModel model, int[][] arr, int width, int height){
        return MMJPrinterImgBin(model, arr, width, height);
    }


    /**
     *
     * @param model 输入
     * @param arr   输出图像的二进制数据
     * @param width 输出图像的宽
     * @param height    输出图像的高
     */
    public static byte[] convertPrinterImgBinData(MMJImgAlgModel model, int[][] arr, int width, int height, int old_or_new){
        return MMJ_PrinterImgBinData(model, arr, width, height, old_or_new);
    }

    public static int convertA4ImgTextForPpt(MMJImgAlgModel model){
        return MMJ_A4ImgText2BwForPpt(model);
    }

    public static int convertA4ImgTextForWordIdiom(MMJImgAlgModel model) {return MMJ_A4ImgText2BwForWordIdiom(model);}

    public static int convertPrinterImgBinA4(MMJImgAlgModel model){

      return MMJPrinterImgBinA4(model);
    }



    /**
     * @param model 输入
     */
    public static int convertTrueQuestionImgBin(MMJImgAlgModel model){
        return MMJTrueQuestionImgBin(model);
    }

    public static int convertA4ImgTextForExcel(MMJImgAlgModel model){
        return MMJ_A4ImgText2BwForExcel(model);
    }

}
