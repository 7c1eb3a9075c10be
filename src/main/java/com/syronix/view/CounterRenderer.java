/*
 * Draws a counter image as a textured quad over the GL view. onSizeChanged builds the shader
 * program, three GL buffers and one texture, and stores the view and image sizes. When its
 * CounterBean notifies it, update renders the current time into a Bitmap through ImageUtil2 and
 * uploads it to the texture. draw then blends that texture onto a quad scaled by the
 * bitmap-to-view ratio. All GL calls need the GL thread with a current context, and onSizeChanged
 * must run before renderFrame or draw.
 */
package com.syronix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.IntBuffer;
import java.util.Observable;

public class CounterRenderer extends GlLayer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int positionAttrib;
    private int texCoordAttrib;
    private int vertexBufferId;
    private int texCoordBufferId;
    private int indexBufferId;
    private int[] textureIds;
    private int effectTexUniform;
    private int scaleUniform;
    private int rotateUniform;
    private int translateUniform;
    private int viewWidth;
    private int viewHeight;
    /**
     * Size of the counter bitmap; onSizeChanged resets it to 0 so that the next renderFrame
     * recomputes it.
     */
    private int scaledWidth;
    private int scaledHeight;
    private int imageWidth;
    private int imageHeight;

    public CounterRenderer(Context context, int zIndex) {
        super(context, zIndex);
    }

    @Override
    public void onSizeChanged(int gLViewWidth, int gLViewHeight, int imageWidth, int imageHeight) {
        if (!PatchProxy.proxy(new Object[]{gLViewWidth, gLViewHeight, imageWidth, imageHeight}, this,
                                  changeQuickRedirect, false, 29730, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // The program comes first, then the buffers, then the texture, because initBuffers
            // reads this.program.
            String vertexCode = this.readAssetText("counter.vert.glsl");
            String fragShaderCode = this.readAssetText("counter.frag.glsl");
            this.initProgram(vertexCode, fragShaderCode);
            this.initBuffers();
            this.createTexture();
            this.viewWidth = gLViewWidth;
            this.viewHeight = gLViewHeight;
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            // Zero marks the scaled size as stale, so renderFrame recomputes it from the new
            // sizes.
            this.scaledWidth = 0;
            this.scaledHeight = 0;
            ImageUtil2.setSize(gLViewWidth, gLViewHeight);
        }
    }

    private void initBuffers() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29731, new Class[0], Void.TYPE).isSupported) {
            //gl init buffers start
            GLES20.glUseProgram(this.program);
            // Frees the three buffers of an earlier call, so repeated size changes do not leak GL
            // buffers.
            if (this.bufferIds != null) {
                GLES20.glDeleteBuffers(3, this.bufferIds);
            }
            this.bufferIds = IntBuffer.allocate(3);
            GLES20.glGenBuffers(3, this.bufferIds);
            // Slots 0, 1 and 2 are the vertex, index and texture-coordinate buffers; draw fills
            // each one from the matching client buffer.
            this.vertexBufferId = this.bufferIds.get(0);
            this.indexBufferId = this.bufferIds.get(1);
            this.vertexData = this.toFloatBuffer(VERTEX_COORDS);
            this.indexData = this.toIntBuffer(INDICES);
            this.texCoordData = this.toFloatBuffer(TEX_COORDS);
            // The names must match the declarations in the counter shader assets; GL returns -1
            // for a name it cannot find.
            this.positionAttrib = GLES20.glGetAttribLocation(this.program, "vPosition");
            this.texCoordBufferId = this.bufferIds.get(2);
            this.texCoordAttrib = GLES20.glGetAttribLocation(this.program, "vTexture");
            this.effectTexUniform = GLES20.glGetUniformLocation(this.program, "effectTex");
            this.scaleUniform = GLES20.glGetUniformLocation(this.program, "scale");
            this.rotateUniform = GLES20.glGetUniformLocation(this.program, "rotate");
            this.translateUniform = GLES20.glGetUniformLocation(this.program, "translate");
        }
    }

    private int[] createTexture() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29732, new Class[0], int[].class);
        if (proxyResult.isSupported) {
            return (int[]) proxyResult.result;
        } else {
            // Deletes any previous texture, so each renderer keeps only one live texture id.
            if (this.textureIds != null) {
                GLES20.glDeleteTextures(1, this.textureIds, 0);
            }
            this.textureIds = new int[1];
            GLES20.glGenTextures(1, this.textureIds, 0);
            GLES20.glBindTexture(3553, this.textureIds[0]);
            // Target 3553 is the 2D texture: linear min and mag filtering (9729) and clamp-to-edge
            // wrapping (33071) on both axes.
            GLES20.glTexParameteri(3553, 10241, 9729);
            GLES20.glTexParameteri(3553, 10240, 9729);
            GLES20.glTexParameteri(3553, 10242, 33071);
            GLES20.glTexParameteri(3553, 10243, 33071);
            // Enables blending with factors ONE and ONE_MINUS_SRC_ALPHA; draw sets its own blend
            // function before drawing.
            GLES20.glEnable(3042);
            GLES20.glBlendFunc(1, 771);
            GLES20.glBindTexture(3553, 0);
            return this.textureIds;
        }
    }

    public void renderFrame(ImageUtil2.JumpCountValue time, boolean flip) {
        if (!PatchProxy.proxy(new Object[]{time, new Byte(flip ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29733, new Class[]{ImageUtil2.JumpCountValue.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // The scaled size is computed lazily once per size change; if either value comes back
            // 0, the next call tries again.
            if (this.scaledWidth == 0 || this.scaledHeight == 0) {
                this.scaledWidth = ImageUtil2.computeScaledWidth(this.viewWidth, this.imageWidth);
                this.scaledHeight = ImageUtil2.computeScaledHeight(this.context, this.imageHeight);
            }

            // A non-positive scaled size skips rendering, and the texture keeps whatever it last
            // held.
            if (this.scaledWidth > 0 && this.scaledHeight > 0) {
                Bitmap bitmap = ImageUtil2.renderBitmap(this.context, time, null, 0, this.scaledWidth, this.scaledHeight, this.imageWidth, this.imageHeight, flip);
                this.uploadBitmap(bitmap);
                // texImage2D copies the pixels into GL during the call, so the bitmap can be
                // recycled right after the upload.
                bitmap.recycle();
            }
        }
    }

    public void refreshFrame(boolean flip) {
        if (!PatchProxy.proxy(new Object[]{new Byte(flip ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29734, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // Clears ImageUtil2's frame state with the same values CounterBean.reset passes, then
            // renders with no time.
            ImageUtil2.updateFrame(false, 0, null, 0);
            this.renderFrame(null, flip);
        }
    }

    public void update(Observable o, Object arg) {
        if (!PatchProxy.proxy(new Object[]{o, arg}, this, changeQuickRedirect, false, 29735, new Class[]{Observable.class, Object.class}, Void.TYPE).isSupported) {
            // A notifyObservers call without an argument arrives here as null and is ignored.
            if (arg == null) {
                return;
            }

            // The observable must be a CounterBean and arg must be an Integer; anything else
            // throws ClassCastException.
            CounterBean bean = (CounterBean)o;
            // The flag is copied first, so after a reset the layer is already disabled when the
            // cleared frame is rendered.
            this.setEnabled(bean.enabled);
            if (CounterBean.UPDATE_EVENT == (Integer)arg) {
                this.renderFrame(bean.time, bean.flipped);
            } else if (CounterBean.RESET_EVENT == (Integer)arg) {
                this.refreshFrame(bean.flipped);
            }
        }
    }

    public void uploadBitmap(Bitmap bitmap) {
        if (!PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 29737, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            GLES20.glUseProgram(this.program);
            GLES20.glActiveTexture(33984);
            GLES20.glBindTexture(3553, this.textureIds[0]);
            // Unpack alignment 1 lets rows of any width upload without assuming row padding; the
            // level-0 image takes its size and format from the bitmap.
            GLES20.glPixelStorei(3317, 1);
            GLUtils.texImage2D(3553, 0, bitmap, 0);
            GLES20.glTexParameteri(3553, 10242, 33071);
            GLES20.glTexParameteri(3553, 10243, 33071);
            // Minification is nearest (9728) here, but draw sets it back to linear before each
            // draw.
            GLES20.glTexParameteri(3553, 10241, 9728);
            GLES20.glTexParameteri(3553, 10240, 9729);
            GLES20.glBindTexture(3553, 0);
        }
    }

    public void draw() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29738, new Class[0], Void.TYPE).isSupported) {
            // Standard alpha blending (SRC_ALPHA, ONE_MINUS_SRC_ALPHA), replacing the function
            // that createTexture set.
            GLES20.glEnable(3042);
            GLES20.glBlendFunc(770, 771);
            GLES20.glUseProgram(this.program);
            GLES20.glBindBuffer(34962, this.vertexBufferId);
            // The geometry is uploaded again on every frame; the size is capacity times 4 bytes,
            // so the 8 floats of VERTEX_COORDS take 32 bytes.
            GLES20.glBufferData(34962, this.vertexData.capacity() * 4, this.vertexData, 35044);
            GLES20.glBindBuffer(34963, this.indexBufferId);
            GLES20.glBufferData(34963, this.indexData.capacity() * 4, this.indexData, 35044);
            // Two floats per vertex with an 8-byte stride, read from offset 0 of the bound array
            // buffer.
            GLES20.glVertexAttribPointer(this.positionAttrib, 2, 5126, false, 8, 0);
            GLES20.glEnableVertexAttribArray(this.positionAttrib);
            GLES20.glBindBuffer(34962, this.texCoordBufferId);
            GLES20.glBufferData(34962, this.texCoordData.capacity() * 4, this.texCoordData, 35044);
            GLES20.glVertexAttribPointer(this.texCoordAttrib, 2, 5126, false, 8, 0);
            GLES20.glEnableVertexAttribArray(this.texCoordAttrib);
            Matrix.setIdentityM(this.matrixBuffer.array(), 0);
            // Each scale factor is the scaled size over the view size; a 540x200 bitmap in a
            // 1080x800 view gives 0.5 by 0.25.
            Matrix.scaleM(this.matrixBuffer.array(), 0, (float)this.scaledWidth * 1.0F / (float)this.viewWidth, (float)this.scaledHeight * 1.0F / (float)this.viewHeight, 1.0F);
            GLES20.glUniformMatrix4fv(this.scaleUniform, 1, false, this.matrixBuffer);
            Matrix.setIdentityM(this.matrixBuffer.array(), 0);
            // A 180-degree turn about the X axis negates y, which mirrors the quad vertically.
            Matrix.setRotateM(this.matrixBuffer.array(), 0, 180.0F, 1.0F, 0.0F, 0.0F);
            GLES20.glUniformMatrix4fv(this.rotateUniform, 1, false, this.matrixBuffer);
            Matrix.setIdentityM(this.matrixBuffer.array(), 0);
            // Shifts up by 1 minus the y scale. With a y scale of 0.25 the quad spans -0.25 to
            // 0.25, and a shift of 0.75 moves it to 0.5 to 1.0, against the top edge, if the scale
            // is applied first.
            Matrix.translateM(this.matrixBuffer.array(), 0, 0.0F, 1.0F - (float)this.scaledHeight * 1.0F / (float)this.viewHeight, 0.0F);
            GLES20.glUniformMatrix4fv(this.translateUniform, 1, false, this.matrixBuffer);
            GLES20.glActiveTexture(33984);
            GLES20.glBindTexture(3553, this.textureIds[0]);
            GLES20.glTexParameteri(3553, 10242, 33071);
            GLES20.glTexParameteri(3553, 10243, 33071);
            GLES20.glTexParameteri(3553, 10241, 9729);
            GLES20.glTexParameteri(3553, 10240, 9729);
            // The sampler reads texture unit 0, where the texture was just bound.
            GLES20.glUniform1i(this.effectTexUniform, 0);
            // The six INDICES form the quad's two triangles and are read as unsigned ints from the
            // bound index buffer.
            GLES20.glDrawElements(4, 6, 5125, 0);
            // Unbinds the texture and buffers so later layers do not inherit these bindings.
            GLES20.glBindTexture(3553, 0);
            GLES20.glBindBuffer(34962, 0);
            GLES20.glBindBuffer(34963, 0);
        }
    }

    public void release() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29739, new Class[0], Void.TYPE).isSupported) {
            // The base release deletes the program, shaders and buffers and sets bufferIds to
            // null.
            super.release();
            if (this.textureIds != null) {
                GLES20.glDeleteTextures(1, this.textureIds, 0);
            }

            if (this.bufferIds != null) {
                GLES20.glDeleteBuffers(3, this.bufferIds);
            }

        }
    }
}
