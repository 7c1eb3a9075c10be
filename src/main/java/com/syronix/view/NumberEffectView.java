/*
 * Draws a number as a textured quad on an OpenGL layer and pulses it with a zoom whenever a new
 * highest value arrives. A NumberModel notification reaches update, which calls setNumber or
 * reset; these render the number to a bitmap, work out the quad's scale and offset, and upload the
 * bitmap into the single texture. onSizeChanged has to run first, because it builds the program,
 * buffer ids and texture and stores the view rectangle that setNumber reads. Each draw call
 * advances the animation by one step, so the zoom lasts a fixed number of drawn frames rather than
 * a fixed time.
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
import diagnostics.Logger2;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Observable;

public class NumberEffectView extends GlLayer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Logger2 LOG = Logger2.forTag("NumberShaderDebug");
    /**
     * RGB triples passed to setTextColor: green marks a freshly reached highest number, and white
     * is set once the zoom starts shrinking back.
     */
    private static final float[] GREEN_COLOR = {0.5176471F, 0.9411765F, 0.0F};
    private static final float[] WHITE_COLOR = {1.0F, 1.0F, 1.0F};
    /**
     * onSizeChanged derives the frame counts from this by integer division, so it must stay
     * non-zero; with 30 the fade-in lasts 180/30 = 6 steps and the hold lasts 240/30 = 8.
     */
    private int stepDivisor = 30;
    private int fadeInSteps;
    private int holdSteps;
    /**
     * Last frame index of the zoom; later frames keep zoomScale at 1. The constructor's 6, 8 and
     * 14 match what onSizeChanged derives with the default divisor.
     */
    private int endStep;
    /**
     * Quad scale and centre offset, recomputed in setNumber from the last bitmap's size and used
     * by every draw.
     */
    private float scaleX;
    private float scaleY;
    private float offsetX;
    private float offsetY;
    private int viewX;
    private int viewY;
    private int viewWidth;
    private int viewHeight;
    /**
     * These stay zero until a bitmap has been rendered, and draw does nothing while either one is
     * zero.
     */
    private int bitmapWidth;
    private int bitmapHeight;
    private int vertexBufferId;
    private int indexBufferId;
    private int texCoordBufferId;
    private FloatBuffer quadVertices;
    private FloatBuffer quadTexCoords;
    private IntBuffer quadIndices;
    private int positionLocation;
    private int textureLocation;
    private int translateLocation;
    private int rotateLocation;
    private int texCoordLocation;
    private int scaleLocation;
    private int colorLocation;
    /**
     * Counts drawn frames since the last new highest number; advanceAnimation sets it back to 0.
     */
    private int frameIndex = 0;
    private int number = 0;
    /**
     * Largest number seen since the last reset; only a number above it restarts the zoom.
     */
    private int highestNumber = 0;
    /**
     * Multiplier applied on top of scaleX and scaleY in draw; 1 is the bitmap's resting size.
     */
    private float zoomScale = 1.0F;
    private float zoomInStep = 0.0F;
    private float zoomOutStep = 0.0F;
    private int[] textureIds;
    private ImageUtil2.JumpCountValue text;

    public NumberEffectView(Context context, int zOrder) {
        super(context, zOrder);
        this.fadeInSteps = 6;
        this.holdSteps = 8;
        this.endStep = 14;
    }

    @Override
    public void onSizeChanged(int x, int y, int width, int height) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(width), Integer.valueOf(height)}, this, changeQuickRedirect, false, 29847, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // The shaders are read on every size change because the program is deleted and built
            // again below.
            String vertexShader = this.readAssetText("number.vert.glsl");
            String fragmentShader = this.readAssetText("number.frag.glsl");
            // Objects from an earlier size change are deleted before they are created again.
            if (this.textureIds != null) {
                GLES20.glDeleteTextures(1, this.textureIds, 0);
                GLES20.glDeleteBuffers(3, this.bufferIds);
                GLES20.glDeleteProgram(this.program);
            }
            // Order matters: initLocations needs the new program for its lookups, and initTexture
            // creates the textureIds array that the deletion check above tests on the next call.
            this.initProgram(vertexShader, fragmentShader);
            this.initLocations();
            this.initTexture();
            this.viewX = x;
            this.viewY = y;
            this.viewWidth = width;
            this.viewHeight = height;
            // Integer division: with stepDivisor 30 this gives 6 fade-in steps, 8 hold steps and
            // endStep 14; a divisor of 50 would give 3, 4 and 7, because 180/50 and 240/50
            // truncate.
            this.fadeInSteps = 180 / this.stepDivisor;
            this.holdSteps = 240 / this.stepDivisor;
            this.endStep = this.fadeInSteps + this.holdSteps;
            // The per-frame zoom increments come from the step counts, so both change whenever
            // stepDivisor does.
            this.zoomInStep = ImageUtil2.zoomStep(this.fadeInSteps);
            this.zoomOutStep = ImageUtil2.zoomStep(this.holdSteps);
        }
    }

    /**
     * Generates three buffer ids in fixed slots (0 vertex, 1 index, 2 texture coordinates) and
     * looks up the shader inputs by name; a name the shader lacks gives location -1.
     */
    private void initLocations() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29848, new Class[0], Void.TYPE).isSupported) {
            GLES20.glUseProgram(this.program);
            this.bufferIds = IntBuffer.allocate(3);
            GLES20.glGenBuffers(3, this.bufferIds);
            this.vertexBufferId = this.bufferIds.get(0);
            this.indexBufferId = this.bufferIds.get(1);
            // Client-side copies of the shared quad data, which draw uploads into the buffers on
            // every frame.
            this.quadVertices = this.toFloatBuffer(VERTEX_COORDS);
            this.quadIndices = this.toIntBuffer(INDICES);
            this.quadTexCoords = this.toFloatBuffer(TEX_COORDS);
            this.positionLocation = GLES20.glGetAttribLocation(this.program, "vPosition");
            this.texCoordBufferId = this.bufferIds.get(2);
            // This attribute name has to match number.vert.glsl; TouchBallView looks up a
            // different name for its own shader.
            this.texCoordLocation = GLES20.glGetAttribLocation(this.program, "vTextureCoord");
            this.textureLocation = GLES20.glGetUniformLocation(this.program, "effectTex");
            this.scaleLocation = GLES20.glGetUniformLocation(this.program, "scale");
            this.rotateLocation = GLES20.glGetUniformLocation(this.program, "rotate");
            this.translateLocation = GLES20.glGetUniformLocation(this.program, "translate");
            this.colorLocation = GLES20.glGetUniformLocation(this.program, "textColor");
        }
    }

    /**
     * Creates the single texture that each uploadBitmap call overwrites, and returns its id array,
     * or the patch's result when the proxy handles the call.
     */
    private int[] initTexture() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29849, new Class[0], int[].class);
        if (result.isSupported) {
            return (int[]) result.result;
        } else {
            this.textureIds = new int[1];
            GLES20.glGenTextures(1, this.textureIds, 0);
            GLES20.glBindTexture(3553, this.textureIds[0]);
            GLES20.glTexParameteri(3553, 10241, 9729);
            GLES20.glTexParameteri(3553, 10240, 9729);
            GLES20.glTexParameteri(3553, 10242, 33071);
            GLES20.glTexParameteri(3553, 10243, 33071);
            // The blend function set here is replaced by the one draw sets on each frame.
            GLES20.glEnable(3042);
            GLES20.glBlendFunc(1, 771);
            GLES20.glBindTexture(3553, 0);
            return this.textureIds;
        }
    }

    /**
     * Renders the number and its text to a bitmap, then fits and uploads it. If rendering returns
     * null, the previous texture and sizes stay as they were. uploadBitmap recycles the bitmap, so
     * it can't be used after this call.
     */
    public void setNumber(int number, ImageUtil2.JumpCountValue text) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(number), text}, this, changeQuickRedirect, false, 29850, new Class[]{Integer.TYPE, ImageUtil2.JumpCountValue.class}, Void.TYPE).isSupported) {
            this.number = number;
            this.text = text;
            Bitmap bitmap = ImageUtil2.renderNumber(this.context, this.text, this.number);
            if (bitmap != null) {
                // scale the quad so the bitmap keeps its pixel size inside the view
                int maxX = this.viewX + 2 * this.viewWidth;
                int maxY = this.viewY + 2 * this.viewHeight;
                this.bitmapWidth = bitmap.getWidth();
                this.bitmapHeight = bitmap.getHeight();
                // Example: viewX 0 and viewWidth 540 give maxX 1080, so a bitmap 270 pixels wide
                // gets scaleX 270/1080 = 0.25.
                this.scaleX = 1.0F * (float) this.bitmapWidth / (float) maxX;
                this.scaleY = 1.0F * (float) this.bitmapHeight / (float) maxY;
                // The offsets come from the view origin and the bitmap size, and draw uses them
                // for the translate matrix.
                this.offsetX = ImageUtil2.centerOffsetX(this.viewX, this.bitmapWidth);
                this.offsetY = ImageUtil2.centerOffsetY(this.viewY, this.bitmapHeight);
                this.uploadBitmap(bitmap);
            }
        }
    }

    /**
     * Clears highestNumber, so any number above 0 that follows counts as new and restarts the
     * green zoom. Setting 0 here doesn't restart it, since 0 is not above 0.
     */
    public void reset() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29851, new Class[0], Void.TYPE).isSupported) {
            this.highestNumber = 0;
            this.number = 0;
            this.setNumber(0, new ImageUtil2.JumpCountValue("0"));
        }
    }

    /**
     * Runs once per draw. With the default step counts, after a new highest number: frame 0 sets
     * scale 1 and green, frames 1 to 6 add zoomInStep, frames 7 to 14 subtract zoomOutStep and set
     * white, and from frame 15 on the scale is pinned at 1.
     */
    private void advanceAnimation() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29852, new Class[0], Void.TYPE).isSupported) {
            // a new highest number restarts the zoom in green, then it zooms back and turns white
            if (this.number > this.highestNumber) {
                this.highestNumber = this.number;
                this.zoomScale = 1.0F;
                this.frameIndex = 0;
                this.setTextColor(GREEN_COLOR[0], GREEN_COLOR[1], GREEN_COLOR[2]);
            } else {
                ++this.frameIndex;
                if (this.frameIndex <= this.fadeInSteps) {
                    this.zoomScale += this.zoomInStep;
                } else if (this.frameIndex > this.fadeInSteps && this.frameIndex <= this.endStep) {
                    this.zoomScale -= this.zoomOutStep;
                    // White is set again on every shrinking frame, not only on the first.
                    this.setTextColor(WHITE_COLOR[0], WHITE_COLOR[1], WHITE_COLOR[2]);
                } else {
                    // Past endStep the scale is set to exactly 1, which drops any drift left by
                    // the float steps.
                    this.zoomScale = 1.0F;
                }
            }

        }
    }

    /**
     * Binds the program first, since a uniform write goes to the program in use.
     */
    private void setTextColor(float r, float g, float b) {
        if (!PatchProxy.proxy(new Object[]{Float.valueOf(r), Float.valueOf(g), Float.valueOf(b)}, this, changeQuickRedirect, false, 29853, new Class[]{Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            GLES20.glUseProgram(this.program);
            GLES20.glUniform3f(this.colorLocation, r, g, b);
        }
    }

    /**
     * Expects observable to be a NumberModel and arg an Integer code. Notifications without an
     * argument are ignored, and a code other than SET_CODE or CLEAR_CODE only copies the enabled
     * flag.
     */
    @Override
    public void update(Observable observable, Object arg) {
        if (!PatchProxy.proxy(new Object[]{observable, arg}, this, changeQuickRedirect, false, 29854, new Class[]{Observable.class, Object.class}, Void.TYPE).isSupported) {
            if (arg != null) {
                NumberModel bean = (NumberModel) observable;
                // The enabled state is copied before dispatch, so a clear disables the layer
                // before reset renders 0.
                this.setEnabled(bean.enabled);
                if (NumberModel.SET_CODE == (Integer) arg) {
                    this.setNumber(bean.number, bean.text);
                } else if (NumberModel.CLEAR_CODE == (Integer) arg) {
                    this.reset();
                }
            }
        }
    }

    /**
     * Copies the bitmap into textureIds[0] and recycles it at once, so the caller loses it;
     * textureIds has to exist, which onSizeChanged ensures. draw sets the four parameters set
     * after the upload again on every frame, one of them with a different value.
     */
    public void uploadBitmap(Bitmap bitmap) {
        if (!PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 29856, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            GLES20.glUseProgram(this.program);
            GLES20.glActiveTexture(33984);
            GLES20.glBindTexture(3553, this.textureIds[0]);
            GLES20.glPixelStorei(3317, 1);
            GLUtils.texImage2D(3553, 0, bitmap, 0);
            // Recycling right after the upload frees the bitmap's pixel memory, while the texture
            // keeps its own copy.
            bitmap.recycle();
            GLES20.glTexParameteri(3553, 10242, 33071);
            GLES20.glTexParameteri(3553, 10243, 33071);
            GLES20.glTexParameteri(3553, 10241, 9728);
            GLES20.glTexParameteri(3553, 10240, 9729);
            GLES20.glBindTexture(3553, 0);
        }
    }

    /**
     * Does nothing until a bitmap has been uploaded. Otherwise it uploads the quad data again,
     * builds the scale, rotate and translate matrices one after another in the shared
     * matrixBuffer, and draws six indices with the texture on unit 0.
     */
    @Override
    public void draw() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29857, new Class[0], Void.TYPE).isSupported) {
            if (this.bitmapWidth > 0 && this.bitmapHeight > 0) {
                GLES20.glEnable(3042);
                GLES20.glBlendFunc(770, 771);
                GLES20.glUseProgram(this.program);
                GLES20.glBindBuffer(34962, this.vertexBufferId);
                // The byte size is capacity times 4 because each float and int takes four bytes.
                GLES20.glBufferData(34962, this.quadVertices.capacity() * 4, this.quadVertices, 35044);
                GLES20.glBindBuffer(34963, this.indexBufferId);
                GLES20.glBufferData(34963, this.quadIndices.capacity() * 4, this.quadIndices, 35044);
                // The position pointer is set while the vertex buffer is bound, since a pointer
                // takes whichever array buffer is bound at that moment; binding the index buffer
                // in between doesn't change that.
                GLES20.glVertexAttribPointer(this.positionLocation, 2, 5126, false, 8, 0);
                GLES20.glEnableVertexAttribArray(this.positionLocation);
                GLES20.glBindBuffer(34962, this.texCoordBufferId);
                GLES20.glBufferData(34962, this.quadTexCoords.capacity() * 4, this.quadTexCoords, 35044);
                GLES20.glVertexAttribPointer(this.texCoordLocation, 2, 5126, false, 8, 0);
                GLES20.glEnableVertexAttribArray(this.texCoordLocation);
                Matrix.setIdentityM(this.matrixBuffer.array(), 0);
                // Advancing here ties the animation to draw calls, one step per drawn frame.
                this.advanceAnimation();
                // Example: scaleX 0.25 with zoomScale 1.2 scales the quad's x by 0.3.
                Matrix.scaleM(this.matrixBuffer.array(), 0, this.scaleX * this.zoomScale, this.scaleY * this.zoomScale, 1.0F);
                GLES20.glUniformMatrix4fv(this.scaleLocation, 1, false, this.matrixBuffer);
                // matrixBuffer is shared, so each matrix has to be uploaded before the buffer is
                // reset for the next one.
                Matrix.setIdentityM(this.matrixBuffer.array(), 0);
                // A 180-degree turn about the x axis flips the quad's y.
                Matrix.setRotateM(this.matrixBuffer.array(), 0, 180.0F, 1.0F, 0.0F, 0.0F);
                GLES20.glUniformMatrix4fv(this.rotateLocation, 1, false, this.matrixBuffer);
                Matrix.setIdentityM(this.matrixBuffer.array(), 0);
                Matrix.translateM(this.matrixBuffer.array(), 0, this.offsetX, this.offsetY, 0.0F);
                GLES20.glUniformMatrix4fv(this.translateLocation, 1, false, this.matrixBuffer);
                GLES20.glActiveTexture(33984);
                GLES20.glBindTexture(3553, this.textureIds[0]);
                GLES20.glTexParameteri(3553, 10242, 33071);
                GLES20.glTexParameteri(3553, 10243, 33071);
                GLES20.glTexParameteri(3553, 10241, 9729);
                GLES20.glTexParameteri(3553, 10240, 9729);
                // Points the sampler at unit 0, where the texture was just bound.
                GLES20.glUniform1i(this.textureLocation, 0);
                GLES20.glDrawElements(4, 6, 5125, 0);
                GLES20.glBindTexture(3553, 0);
                GLES20.glBindBuffer(34962, 0);
                GLES20.glBindBuffer(34963, 0);
            }

        }
    }

    /**
     * Releases the base layer's resources, then the texture, which exists only once onSizeChanged
     * has run.
     */
    @Override
    public void release() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29858, new Class[0], Void.TYPE).isSupported) {
            super.release();
            if (this.textureIds != null) {
                GLES20.glDeleteTextures(1, this.textureIds, 0);
            }
        }
    }
}
