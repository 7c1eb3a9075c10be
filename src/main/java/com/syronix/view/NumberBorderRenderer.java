/*
 * Draws a border image as a textured quad, taking both the bitmap and its placement from
 * ImageUtil2. onSizeChanged rebuilds the program, buffers and texture and records the full view
 * size. On each draw, shouldRedraw fetches and uploads a fresh bitmap at most once per 140 ms and
 * reports whether the last upload succeeded. Only then does draw compute scale and translation
 * from the view size and render the quad. Visibility follows a VisibilityState observable through
 * update.
 */
package com.syronix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.util.Logger2;

import java.nio.IntBuffer;
import java.util.Observable;

public class NumberBorderRenderer extends GlLayer {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final Logger2 LOG = Logger2.forTag("NumberBorderShaderDebug");

    /**
     * Minimum number of milliseconds between bitmap fetches; a gap of exactly 140 does not trigger
     * a refresh.
     */
    private static final long BITMAP_UPDATE_INTERVAL = 140L;

    private int[] textureIds;
    private int positionBuffer;
    private int indexBuffer;
    private int texCoordBuffer;
    private int positionAttrib;
    private int texCoordAttrib;
    private int effectTexUniform;

    private int scaleUniform;
    private int rotateUniform;
    private int translateUniform;

    // 数字框，效果图大小
    private int viewWidth;
    private int viewHeight;

    // 切片区域大小
    private int imageWidth;
    private int imageHeight;

    /**
     * Holds scale x, scale y, translate x and translate y, in that order, as read by draw; it is
     * recomputed each time draw renders.
     */
    private float[] transformValues;
    /**
     * Starts at 0, so the first check refreshes as soon as the elapsed realtime clock exceeds the
     * interval.
     */
    private long lastUpdateTime = 0L;

    /**
     * Result of the most recent upload attempt; it is kept between refreshes, so a failed fetch
     * suppresses drawing until a later refresh succeeds.
     */
    private boolean textureLoaded = false;
    private boolean needsRefresh = false;

    public NumberBorderRenderer(Context context, int zOrder) {
        super(context, zOrder);
    }

    @Override
    public void onSizeChanged(int width, int height, int contentWidth, int contentHeight) {
        if (PatchProxy.proxy(new Object[]{width, height, contentWidth, contentHeight}, this, changeQuickRedirect, false, 29837, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A non-null textureIds means an earlier setup exists, so its texture, its three buffers
        // and its program are deleted before rebuilding.
        if (this.textureIds != null) {
            GLES20.glDeleteTextures(1, this.textureIds, 0);
            GLES20.glDeleteBuffers(3, this.bufferIds);
            GLES20.glDeleteProgram(this.program);
        }
        initProgram(readAssetText("numberborder.vert.glsl"), readAssetText("numberborder.frag.glsl"));
        initLocations();
        createTexture();
        // The view size is width plus twice contentWidth: a width of 400 with a contentWidth of 20
        // gives 440. These sizes feed getBorderTransform in draw.
        viewWidth = width + contentWidth * 2;
        viewHeight = height + contentHeight * 2;
    }

    private void initLocations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29838, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GLES20.glUseProgram(this.program);
        // Buffer names are generated here, so each rebuild allocates a fresh set after
        // onSizeChanged has deleted the old one.
        this.bufferIds = IntBuffer.allocate(3);
        GLES20.glGenBuffers(3, this.bufferIds);
        this.positionBuffer = this.bufferIds.get(0);
        this.indexBuffer = this.bufferIds.get(1);
        this.vertexData = toFloatBuffer(VERTEX_COORDS);
        this.indexData = toIntBuffer(INDICES);
        this.texCoordData = toFloatBuffer(TEX_COORDS);
        this.positionAttrib = GLES20.glGetAttribLocation(this.program, "vPosition");
        this.texCoordBuffer = this.bufferIds.get(2);
        this.texCoordAttrib = GLES20.glGetAttribLocation(this.program, "vTextureCoord");
        this.effectTexUniform = GLES20.glGetUniformLocation(this.program, "effectTex");
        this.scaleUniform = GLES20.glGetUniformLocation(this.program, "scale");
        this.rotateUniform = GLES20.glGetUniformLocation(this.program, "rotate");
        this.translateUniform = GLES20.glGetUniformLocation(this.program, "translate");
    }

    private int[] createTexture() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29839, new Class[0], int[].class);
        if (proxyResult.isSupported) {
            return (int[]) proxyResult.result;
        }
        // The texture gets parameters but no pixels; uploadBitmap fills it in later, and the
        // texture is unbound at the end.
        this.textureIds = new int[1];
        GLES20.glGenTextures(1, this.textureIds, 0);
        GLES20.glBindTexture(3553, this.textureIds[0]);
        GLES20.glTexParameteri(3553, 10241, 9729);
        GLES20.glTexParameteri(3553, 10240, 9729);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        // Blending is enabled here once; draw enables it again and sets its own blend function on
        // every frame.
        GLES20.glEnable(3042);
        GLES20.glBlendFunc(1, 771);
        GLES20.glBindTexture(3553, 0);
        return this.textureIds;
    }

    public boolean uploadBitmap(Bitmap bitmap) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 29841, new Class[]{Bitmap.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // A null bitmap returns false without touching the texture, so draw is skipped until a
        // later upload works.
        if (bitmap == null) {
            return false;
        }
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
        GLES20.glUseProgram(this.program);
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, this.textureIds[0]);
        // GL_TEXTURE_2D 是目标纹理，Android要求像素对齐4字节，文档要求改1字节，避免纹理偏移，变成斜切图
        GLES20.glPixelStorei(3317, 1);
        // The bitmap is recycled right after the upload, so callers hand it over and must not use
        // it afterwards.
        GLUtils.texImage2D(3553, 0, bitmap, 0);
        // 回收图片，释放内存
        bitmap.recycle();
        // 配置纹理映射方式
        // 当uv小于0或者大于1的时候，该纹理的映射超出范围，用GL_CLAMP_TO_EDGE方式填充映射范围
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        // 缩小时用最邻近的像素的颜色，放大时线性插值
        GLES20.glTexParameteri(3553, 10241, 9728);
        GLES20.glTexParameteri(3553, 10240, 9729);
        // Unbinds after configuring; draw binds the texture again before sampling.
        GLES20.glBindTexture(3553, 0);
        return true;
    }

    private boolean shouldRedraw() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29842, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // 限制纹理重新上传的频率
        long now = SystemClock.elapsedRealtime();
        // For example, with the last refresh at 1000 ms, a check at 1100 keeps the old result,
        // while a check at 1141 fetches and uploads a new bitmap.
        if (now - this.lastUpdateTime > BITMAP_UPDATE_INTERVAL) {
            this.lastUpdateTime = now;
            Bitmap bitmap = ImageUtil2.getBorderBitmap(this.context);
            // A new bitmap is requested on every refresh, and uploadBitmap recycles it.
            this.textureLoaded = uploadBitmap(bitmap);
        }
        return this.textureLoaded;
    }



    @Override
    public void update(Observable observable, Object arg) {
        if (PatchProxy.proxy(new Object[]{observable, arg}, this, changeQuickRedirect, false, 29843, new Class[]{Observable.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast requires the observable to be a VisibilityState, whose visible flag becomes
        // this layer's enabled state.
        setEnabled(((VisibilityState) observable).visible);
    }

    @Override
    public void draw() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29844, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nothing is drawn until a bitmap has been uploaded successfully.
        if (shouldRedraw()) {
            // The placement is recomputed on each drawn frame from the view size recorded in
            // onSizeChanged.
            transformValues = ImageUtil2.getBorderTransform(this.context, this.viewWidth, this.viewHeight);
            GLES20.glEnable(3042);
            GLES20.glBlendFunc(770, 771);
            GLES20.glUseProgram(this.program);
            GLES20.glBindBuffer(34962, this.positionBuffer);
            // The quad data is re-uploaded on every frame at 4 bytes per element.
            GLES20.glBufferData(34962, this.vertexData.capacity() * 4, this.vertexData, 35044);
            GLES20.glBindBuffer(34963, this.indexBuffer);
            GLES20.glBufferData(34963, this.indexData.capacity() * 4, this.indexData, 35044);
            // Reads two floats per vertex with an 8-byte stride.
            GLES20.glVertexAttribPointer(this.positionAttrib, 2, 5126, false, 8, 0);
            GLES20.glEnableVertexAttribArray(this.positionAttrib);
            GLES20.glBindBuffer(34962, this.texCoordBuffer);
            GLES20.glBufferData(34962, this.texCoordData.capacity() * 4, this.texCoordData, 35044);
            GLES20.glVertexAttribPointer(this.texCoordAttrib, 2, 5126, false, 8, 0);
            GLES20.glEnableVertexAttribArray(this.texCoordAttrib);
            Matrix.setIdentityM(this.matrixBuffer.array(), 0);
            // The first two transform values scale x and y, and z stays at 1.
            Matrix.scaleM(this.matrixBuffer.array(), 0, this.transformValues[0], this.transformValues[1], 1.0f);
            GLES20.glUniformMatrix4fv(this.scaleUniform, 1, false, this.matrixBuffer);
            Matrix.setIdentityM(this.matrixBuffer.array(), 0);
            // Applies a fixed 180-degree flip about the x axis with no extra rotation.
            Matrix.setRotateM(this.matrixBuffer.array(), 0, 180.0f, 1.0f, 0.0f, 0.0f);
            GLES20.glUniformMatrix4fv(this.rotateUniform, 1, false, this.matrixBuffer);
            Matrix.setIdentityM(this.matrixBuffer.array(), 0);
            // The third and fourth transform values translate in x and y.
            Matrix.translateM(this.matrixBuffer.array(), 0, this.transformValues[2], this.transformValues[3], 0.0f);
            GLES20.glUniformMatrix4fv(this.translateUniform, 1, false, this.matrixBuffer);
            GLES20.glActiveTexture(33984);
            GLES20.glBindTexture(3553, this.textureIds[0]);
            // The wrap and filter parameters are set again on each draw, replacing the filter
            // choice made in uploadBitmap.
            GLES20.glTexParameteri(3553, 10242, 33071);
            GLES20.glTexParameteri(3553, 10243, 33071);
            GLES20.glTexParameteri(3553, 10241, 9729);
            GLES20.glTexParameteri(3553, 10240, 9729);
            GLES20.glUniform1i(this.effectTexUniform, 0);
            // Draws six indices from the index buffer, then unbinds the texture and both buffers.
            GLES20.glDrawElements(4, 6, 5125, 0);
            GLES20.glBindTexture(3553, 0);
            GLES20.glBindBuffer(34962, 0);
            GLES20.glBindBuffer(34963, 0);
        }
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29845, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.release();
        // Deletes the texture name after the base class has released its own resources.
        if (this.textureIds != null) {
            GLES20.glDeleteTextures(1, this.textureIds, 0);
        }
    }
}
