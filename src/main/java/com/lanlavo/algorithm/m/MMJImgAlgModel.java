/*
 * Wraps a source bitmap and its size for the native image algorithms. Instances are built through
 * the synchronized initModelByBitmap factories, which reject null or recycled input and may copy
 * or convert the bitmap. getOriginBitmap swaps a missing or recycled bitmap for a generated
 * "error" text image, so it does not return null.
 */
package com.lanlavo.algorithm.m;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.Gravity;

import java.io.Serializable;

public class MMJImgAlgModel implements Serializable {

    public int width;
    public int height;
    public int sourceType = 0;  //来源类型，0：图像
    public int resultCode = -1;

    private Bitmap originBitmap;    //原始图片


    public MMJImgAlgModel(){

    }

    /**
     * Draws bold black 16px text on a 300x40 white RGB_565 canvas, with three leading spaces
     * padding the text.
     */
    private Bitmap getTextBitmap(String text, int card_type){
        text = "   " + text;

        Bitmap bitmap = Bitmap.createBitmap(300, 40, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new TextPaint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(16.0f);
        paint.setTextAlign( Paint.Align.CENTER);
        paint.setFakeBoldText(true);
        canvas.drawColor(Color.WHITE);

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float ascent = fontMetrics.top;
        float descent = fontMetrics.bottom;

        float text_width = paint.measureText(text);

        // Centers the text box vertically: with top -17 and bottom 4 the baseline is 20 + 8.5 - 2
        // = 26.5, truncated to 26.
        int baseLine = (int) (( bitmap.getHeight() / 2.0f) - (ascent / 2) - (descent / 2));

        // Under center alignment, an x of 150 centers the text; otherwise x is half the text
        // width, which puts its left edge at 0.
        canvas.drawText(text, (card_type == Gravity.CENTER ? (bitmap.getWidth() / 2.0f) : (text_width / 2.0f)) , baseLine, paint);

        return bitmap;

    }

    /**
     *
     * @param originBitmap    传进来的原始bitmap，此类别会保存这个bitmap
     * @param needCopy      是否需要复制一份bitmap，当不确定bitmap是否会其他地方进行处理时可以传入true，否则确定bitmap线程安全传入false即可（节省性能）
     * @return  返回初始化后的类别Model
     */
    public static synchronized MMJImgAlgModel initModelByBitmap(Bitmap originBitmap, boolean needCopy){
        if(originBitmap == null || originBitmap.isRecycled()){
            return null;
        }

        if(needCopy){
            originBitmap = originBitmap.copy(originBitmap.getConfig(), true);
        }else {
            // Without copying, any config other than RGB_565 or ARGB_8888 becomes a mutable
            // RGB_565 copy; with needCopy the copy keeps the source config.
            if(originBitmap.getConfig() != Bitmap.Config.RGB_565 && originBitmap.getConfig() != Bitmap.Config.ARGB_8888){
                originBitmap = originBitmap.copy(Bitmap.Config.RGB_565, true);
            }
        }


        MMJImgAlgModel model = new MMJImgAlgModel();

        model.originBitmap = originBitmap;
        model.width = originBitmap.getWidth();
        model.height = originBitmap.getHeight();
        model.sourceType = 0;

        return model;
    }

    /***
     * 初始化，默认不拷贝原始bitmap
     */
    public static synchronized MMJImgAlgModel initModelByBitmap(Bitmap srcBitmap){
        return initModelByBitmap(srcBitmap, false);
    }

    public Bitmap getOriginBitmap() {
        if(originBitmap == null || originBitmap.isRecycled()){
            // After this swap, width and height still hold the earlier bitmap's size, not 300x40.
            originBitmap = getTextBitmap("error", Gravity.CENTER);
        }
        return originBitmap;
    }
}
