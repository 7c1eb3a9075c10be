/*
 * Turns a bitmap with a one-pixel nine-patch style border into a drawable. parsePatches reads the
 * opaque-black runs of the top row and left column as stretch segments, and stripBorder cuts the
 * border away. toNinePatchDrawable serializes the segments into a chunk for the platform
 * NinePatchDrawable, while toTiledDrawable hands them to NinePatchSliceDrawable, which tiles
 * horizontally. Segment coordinates are relative to the stripped image, so the parsed info and the
 * stripped bitmap must come from the same source.
 */
package com.syronix.bridano.core.render.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * 将Bitmap转换为NinePatchDrawable的工具类
 */
public class NinePatchUtils {

    /**
     * Static hook checked through PatchProxy at the start of every method here; a supported result
     * is returned in place of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static NinePatchDrawable toNinePatchDrawable(Resources resources, Bitmap bitmap) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{resources, bitmap}, null, changeQuickRedirect, true, 26641, new Class[]{Resources.class, Bitmap.class}, NinePatchDrawable.class);
        if (patchProxyResult.isSupported) {
            return (NinePatchDrawable) patchProxyResult.result;
        }
        PatchInfo patchInfo = parsePatches(bitmap);
        Bitmap noPatchBit = stripBorder(bitmap);

        ByteBuffer moduleBuf = buildChunkBuffer(patchInfo.horizontalSegments, patchInfo.verticalSegments);

        // All horizontal and vertical segments go into the chunk, and the empty Rect passed as
        // padding gives zero content insets.
        return new NinePatchDrawable(resources, noPatchBit, moduleBuf.array(), new Rect(), null);
    }

    public static NinePatchSliceDrawable toTiledDrawable(Resources resources, Bitmap bitmap) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{resources, bitmap}, null, changeQuickRedirect, true, 26642, new Class[]{Resources.class, Bitmap.class}, NinePatchSliceDrawable.class);
        if (patchProxyResult.isSupported) {
            return (NinePatchSliceDrawable) patchProxyResult.result;
        }
        PatchInfo patchInfo = parsePatches(bitmap);
        Bitmap noPatchBit = stripBorder(bitmap);
        // Unlike the chunk path, only the first horizontal segment affects drawing here; the
        // vertical segments are carried but unused.
        return new NinePatchSliceDrawable(noPatchBit, patchInfo);

    }

    /**
     * Only the top row and left column are read, skipping corner pixels; a pixel marks stretch
     * only if it is exactly opaque black, so partly transparent or near-black pixels end a run.
     * The bottom and right border lines are never examined.
     */
    public static PatchInfo parsePatches(Bitmap bitmap) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 26643, new Class[]{Bitmap.class}, PatchInfo.class);
        if (patchProxyResult.isSupported) {
            return (PatchInfo) patchProxyResult.result;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        List<Segment> segHor = new ArrayList<>();

        int index = 0;
        int start = -1;
        // index runs one behind x, converting to stripped coordinates, with inclusive starts and
        // exclusive ends. Example: in a 12-pixel-wide image with black at x 4..7, the run opens at
        // index 3 and closes at index 7 when x reaches 8, giving segment 3..7.
        for (int x = 1; x < width - 1; index++) {
            int color = bitmap.getPixel(x, 0);
            int alpha = Color.alpha(color);
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            if (alpha == 0xFF && red == 0 && green == 0 && blue == 0) {
                if (start == -1) {
                    start = index;
                }
            } else if (start != -1) {
                Segment segment = new Segment();
                segment.start = start;
                segment.end = index;
                segHor.add(segment);
                start = -1;
            }

            x++;
        }

        //处理没有关闭的段
        if (start != -1) {
            Segment segment = new Segment();
            segment.start = start;
            segment.end = width - 2;
            segHor.add(segment);
        }

        List<Segment> segVer = new ArrayList<>();

        int y = 1;
        start = -1;
        // Same scan down the left column, giving vertical segments in stripped row coordinates.
        for (index = 0; y < height - 1; y++, index++) {
            int color = bitmap.getPixel(0, y);
            int alpha = Color.alpha(color);
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);

            if (alpha == 0xFF && red == 0 && green == 0 && blue == 0) {
                if (start == -1) {
                    start = index;
                }
            } else if (start != -1) {
                Segment segment = new Segment();
                segment.start = start;
                segment.end = index;
                segVer.add(segment);
                start = -1;
            }
        }

        //处理没有关闭的段
        if (start != -1) {
            Segment segment = new Segment();
            segment.start = start;
            segment.end = height - 2;
            segVer.add(segment);
        }
        PatchInfo patchInfo = new PatchInfo();
        patchInfo.horizontalSegments = segHor;
        patchInfo.verticalSegments = segVer;
        return patchInfo;
    }

    /**
     * The buffer is sized exactly: a flag byte and three count bytes, seven zero ints (32 bytes
     * together), 8 bytes per segment on each axis and nine 4-byte color ints. One segment per axis
     * gives 32 + 8 + 8 + 36 = 84 bytes, and ints use the device's native byte order.
     */
    private static ByteBuffer buildChunkBuffer(List<Segment> h, List<Segment> v) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{h, v}, null, changeQuickRedirect, true, 26644, new Class[]{List.class, List.class}, ByteBuffer.class);
        if (patchProxyResult.isSupported) {
            return (ByteBuffer) patchProxyResult.result;
        }
        ByteBuffer buffer = ByteBuffer.allocate(4 * 2 * h.size() + 2 * 4 * 2 * 2 + 4 * 2 * v.size() + 4 * 9).order(ByteOrder.nativeOrder());
        buffer.put((byte) 0x01);
        // divisions.length
        buffer.put((byte) (h.size() * 2));
        buffer.put((byte) (v.size() * 2));
        // color.length
        buffer.put((byte) 9);
        // remaining header fields left at zero
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);

        // Horizontal pairs are written before vertical ones, in the same order as the two counts
        // above.
        for (Segment segment : h) {
            // horizontal stretch range
            buffer.putInt(segment.start);
            buffer.putInt(segment.end);
        }

        for (Segment segment : v) {
            // vertical stretch range
            buffer.putInt(segment.start);
            buffer.putInt(segment.end);
        }

        //following 9 values specify colors - 9 regions --> 3x3 grid
        buffer.putInt(0x00000001);
        buffer.putInt(0x00000001);
        buffer.putInt(0x00000001);
        buffer.putInt(0x00000001);
        buffer.putInt(0x00000001);
        buffer.putInt(0x00000001);
        buffer.putInt(0x00000001);
        buffer.putInt(0x00000001);
        buffer.putInt(0x00000001);
        return buffer;
    }

    public static Bitmap stripBorder(Bitmap bitmap) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 26645, new Class[]{Bitmap.class}, Bitmap.class);
        if (patchProxyResult.isSupported) {
            return (Bitmap) patchProxyResult.result;
        }
        // Crops one pixel off every side into a new bitmap; images narrower or shorter than 3
        // pixels give a non-positive size, which createBitmap rejects with an exception.
        return Bitmap.createBitmap(bitmap, 1, 1, bitmap.getWidth() - 2, bitmap.getHeight() - 2);
    }


    /**
     * Half-open range of stretch pixels, start inclusive and end exclusive, in stripped-image
     * coordinates.
     */
    public static class Segment {
        public int start;
        public int end;
    }

    /**
     * Parse result whose lists are in scan order, left to right and top to bottom, and may be
     * empty.
     */
    public static class PatchInfo {
        public List<Segment> horizontalSegments;
        public List<Segment> verticalSegments;
    }
}
