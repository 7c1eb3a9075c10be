/*
 * Converts a YUV_420_888 Image into one NV21 byte array. YUV_420_888toNV21 strips row padding from
 * the Y plane, builds the VU bytes from separate U and V planes or from the interleaved V buffer,
 * then writes the last byte from the end of planes[1]. Each method first passes its arguments to
 * PatchProxy with the shared changeQuickRedirect field and returns the proxy's result whenever
 * isSupported is set.
 */
package com.dradenor.camera.util;

import android.media.Image;

import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 类描述: 将 YUV_420_888 格式的预览帧转换为 NV21
 */
public class PreviewDataTransUtil {
    /**
     * The static field that every PatchProxy.proxy call in this class receives.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @RequiresApi(api = 19)
    public static byte[] YUV_420_888toNV21(Image image) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{image}, null, changeQuickRedirect, true, 43641, new Class[]{Image.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        // The Y row stride can exceed the width, so rows are copied width bytes at a time for
        // height rows.
        ByteBuffer yPlane = getBufferWithoutPadding(image.getPlanes()[0].getBuffer(), image.getWidth(), image.getPlanes()[0].getRowStride(), image.getHeight(), false);
        ByteBuffer uvPlane;
        // A pixel stride of 1 on the V plane means U and V are stored as separate planes and must
        // be interleaved by hand.
        if (image.getPlanes()[2].getPixelStride() == 1) { //U,V是分开储存
            uvPlane = getuvBufferWithoutPaddingP(image.getPlanes()[1].getBuffer(), image.getPlanes()[2].getBuffer(), width, height, image.getPlanes()[1].getRowStride(), image.getPlanes()[1].getPixelStride());
        } else {// U,V是交错储存
            // In the interleaved case planes[2] already alternates V and U, so copying width bytes
            // per row for height/2 rows gives NV21 order; its last row copies one byte fewer.
            uvPlane = getBufferWithoutPadding(image.getPlanes()[2].getBuffer(), image.getWidth(), image.getPlanes()[2].getRowStride(), image.getHeight() / 2, true);
        }
        // These counts come from remaining(), so a buffer returned unchanged by the helper copies
        // its own length, and the UV data always starts right after the Y bytes.
        int ySize = yPlane.remaining();
        int uvSize = uvPlane.remaining();
        // Example: 640x480 gives 307200 luma plus 153600 chroma bytes, 460800 in all.
        byte[] nv21 = new byte[width * height * 3 / 2];
        yPlane.get(nv21, 0, ySize);//Y通道
        uvPlane.get(nv21, ySize, uvSize);//UV通道
        // 最后一个字节取自 planes[1] 缓冲区的末尾
        ByteBuffer uvPlane1 = image.getPlanes()[1].getBuffer();
        // Reads by absolute index capacity-1, so the buffer's position does not matter.
        byte vs2 = uvPlane1.get(uvPlane1.capacity() - 1);

        nv21[width * height * 3 / 2 - 1] = vs2;


        return nv21;
    }

    private static ByteBuffer getBufferWithoutPadding(ByteBuffer buffer, int width, int rowPadding, int rowNum, boolean doublePixel) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{buffer, new Integer(width), new Integer(rowPadding), new Integer(rowNum), new Byte(doublePixel ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 43643, new Class[]{ByteBuffer.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, ByteBuffer.class);
        if (proxyResult.isSupported) {
            return (ByteBuffer) proxyResult.result;
        }
        // Equal width and row stride means no padding, so the buffer is returned as is, keeping
        // its current position.
        if (width == rowPadding) {
            return buffer;
        }
        int p = buffer.position();
        int c = buffer.capacity();
        byte[] temp = new byte[width * rowNum];
        int pos = 0;
        for (int i = 0; i < rowNum; i++) {
            ((Buffer) buffer).position(p);
            // With doublePixel the last row reads width-1 bytes, leaving the final byte of temp at
            // zero.
            if (doublePixel && i == rowNum - 1) {
                buffer.get(temp, pos, width - 1);
            } else {
                buffer.get(temp, pos, width);
            }
            p = p + rowPadding;
            pos = pos + width;
        }
        ByteBuffer bb = ByteBuffer.allocate(temp.length);
        bb.put(temp);
        ((Buffer) bb).flip();
        return bb;
    }

    /**
     * U、V 分开存储时，按 V、U 交错拼成 NV21 的 UV 数据
     *
     * @param uBuffer
     * @param vBuffer
     * @param width
     * @param height
     * @param rowStride
     * @param pixelStride
     * @return
     */
    private static ByteBuffer getuvBufferWithoutPaddingP(ByteBuffer uBuffer, ByteBuffer vBuffer, int width, int height, int rowStride, int pixelStride) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uBuffer, vBuffer, new Integer(width), new Integer(height), new Integer(rowStride), new Integer(pixelStride)}, null, changeQuickRedirect, true, 43642, new Class[]{ByteBuffer.class, ByteBuffer.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, ByteBuffer.class);
        if (proxyResult.isSupported) {
            return (ByteBuffer) proxyResult.result;
        }
        // height/2 rows of width/2 VU pairs give width*height/2 bytes.
        byte[] dstByte = new byte[width * height / 2];
        int pos = 0;
        for (int i = 0; i < height / 2; i++) {
            for (int j = 0; j < width / 2; j++) {
                // The same index, built from planes[1]'s strides, addresses both buffers; absolute
                // get leaves their positions untouched. Example: rowStride 320, pixelStride 1, i
                // 2, j 5 gives 645.
                int index = i * rowStride + j * pixelStride;
                dstByte[pos++] = vBuffer.get(index); //v
                dstByte[pos++] = uBuffer.get(index); //u
            }
        }
        ByteBuffer bb = ByteBuffer.allocate(dstByte.length);
        bb.put(dstByte);
        ((Buffer) bb).flip();
        return bb;
    }
}
