/*
 * Carries a raw image buffer with its width, height and channel count, and turns such buffers into
 * Android bitmaps. getPixelBitmap reads pData as 4-byte ARGB_8888 pixels. getPixelBitmap2 and
 * rgb2Bitmap instead pack it 3 bytes per pixel into opaque ints through convertByteToColor and
 * convertByteToInt, then build an RGB_565 bitmap. All helpers are static and reach the model only
 * through its fields or getters.
 */
package com.lanlavo.algorithm.m;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.nio.ByteBuffer;

public class ImgStructModel implements Serializable {
    private byte[] pData;
    private int iWidth;
    private int iHeight;
    private int iChannels;

    @Override
    public String toString() {
        // Prints the buffer length rather than its contents, and "0" when pData is null.
        return "ImgStructModel{" +
                "pData=" + (pData == null ? "0" : String.valueOf(pData.length)) +
                ", iWidth=" + iWidth +
                ", iHeight=" + iHeight +
                ", iChannels=" + iChannels +
                '}';
    }

    //24位转换成为32位的颜色值，此方法纯java直接调用
    public static int[] convertByteToColor(byte[] data){
        // A null array throws here; an empty one returns null just below.
        int size = data.length;
        if(size == 0){
            return null;
        }

        // Ceiling division gives one color per started group of 3 bytes, e.g. 7 bytes give 3
        // entries.
        int len = size % 3 !=0? size /3 + 1 : size/3;
        int[] color = new int[len];

        if(size % 3 ==0) {
            for(int i=0;i<color.length;i++) {
                int a, b, c;
                a = convertByteToInt(data[i*3]);
                b = convertByteToInt(data[i*3+1]);
                c = convertByteToInt(data[i*3+2]);
                // A fixed alpha of 255 makes each pixel opaque, so bytes {0x12, 0x34, 0x56} become
                // 0xFF123456.
                color[i] = (255 << 24) | (a << 16) | (b << 8) | c;
            }
        }else {
            // With a remainder the loop stops one short, and the one or two leftover bytes are not
            // read, so the last entry ends up as 0xFF000000.
            for(int i=0;i<color.length-1;i++) {
                int a, b, c;
                a = convertByteToInt(data[i*3]);
                b = convertByteToInt(data[i*3+1]);
                c = convertByteToInt(data[i*3+2]);
                color[i] = (255 << 24) | (a << 16) | (b << 8) | c;
            }
            //不足三个byte的情况下如下
            color[color.length-1] = (255 << 24) | color[color.length-1];
        }
        return color;
    }


    /**
     * Returns the byte's unsigned value 0..255 by recombining its two nibbles; byte -1 gives 15 *
     * 16 + 15 = 255.
     */
    public static int convertByteToInt(byte p){
        int a = (p >> 4) & 0x0f;
        int b = p & 0x0f;
        return a * 16 + b;
    }

    public static void convertToPixelByte(ImgStructModel model) {

        ByteBuffer buffer = ByteBuffer.wrap(model.getpData());
        // copyPixelsFromBuffer needs pData to hold at least width * height * 4 bytes, else it
        // throws.
        Bitmap bitmap = Bitmap.createBitmap(model.getiWidth(),model.getiHeight() , Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);

        model.setpData(buffer.array());

        buffer.clear();

    }

    // pData按ARGB_8888像素数据转换成为bitmap
    public static Bitmap getPixelBitmap(ImgStructModel model) {
        // Null pData yields null instead of a bitmap, but a zero width or height still makes
        // createBitmap throw.
        if(model.getpData() == null){
            return null;
        }

        ByteBuffer buffer = ByteBuffer.wrap(model.getpData());
        Bitmap bitmap = Bitmap.createBitmap(model.getiWidth(),model.getiHeight() , Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);
        buffer.clear();
        return bitmap;
    }

    public static Bitmap getPixelBitmap2(ImgStructModel model) {
        return rgb2Bitmap(model.pData,model.iWidth,model.iHeight);
    }

    public static Bitmap rgb2Bitmap(byte[] data , int w, int h) {

        int[] color = convertByteToColor(data);
        if (color == null) {
            return null;
        }

        // The stride equals the width, so color needs at least w * h entries, which means 3 * w *
        // h bytes of data. RGB_565 drops the alpha and keeps 5, 6 and 5 bits per channel.
        Bitmap bmp= Bitmap.createBitmap(color, 0, w,  w, h, Bitmap.Config.RGB_565);
        return bmp;

    }

    public int getiChannels() {
        return iChannels;
    }

    public int getiHeight() {
        return iHeight;
    }

    public int getiWidth() {
        return iWidth;
    }

    public byte[] getpData() {
        return pData;
    }

    public void setiChannels(int iChannels) {
        this.iChannels = iChannels;
    }

    public void setiHeight(int iHeight) {
        this.iHeight = iHeight;
    }

    public void setiWidth(int iWidth) {
        this.iWidth = iWidth;
    }

    public void setpData(byte[] pData) {
        this.pData = pData;
    }
}
