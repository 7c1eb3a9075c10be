/*
 * Data holder for one print job: a bitmap or its encoded bytes, the copy count, an image type and
 * a line-feed flag. For one image type, getBitmapBytes encodes the bitmap on demand.
 */
package com.lanlavo.libprinter.printer.data;

import android.graphics.Bitmap;

import image.BitmapConverter;
import auth.util.AuthHelper;

public class PrintModel extends DataModel {
    private Bitmap bitmap;
    private byte[] bitmapBytes;
    private int copies;
    private int imageType;
    /**
     * Defaults to true, so a new model asks for the line feed until setNeedFeedLine(false) is
     * called.
     */
    private boolean isNeedFeedLine = true;

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public byte[] getBitmapBytes() {
        // With imageType 100, every call re-encodes the current bitmap and overwrites bitmapBytes,
        // replacing any array set through setBitmapBytes; a null bitmap then fails. Other types
        // return the stored array, which is null if it was never set.
        if (this.imageType == 100) {
            this.bitmapBytes = BitmapConverter.toBytes(this.bitmap);
            this.bitmap.getWidth();
            this.bitmap.getHeight();
            int length = this.bitmapBytes.length;
            AuthHelper.logFlush();
        }
        return this.bitmapBytes;
    }

    public int getCopies() {
        return this.copies;
    }

    public int getImageType() {
        return this.imageType;
    }

    public boolean isNeedFeedLine() {
        return this.isNeedFeedLine;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBitmapBytes(byte[] bitmapBytes) {
        this.bitmapBytes = bitmapBytes;
    }

    public void setCopies(int copies) {
        this.copies = copies;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setNeedFeedLine(boolean isNeedFeedLine) {
        this.isNeedFeedLine = isNeedFeedLine;
    }
}
