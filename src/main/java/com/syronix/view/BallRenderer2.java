/*
 * Draws one textured quad from an asset image. Its scale, rotation and translation combine stored
 * parameters with offsets from an AnimatorManager. onSizeChanged builds the shader program, the
 * uniform locations, the texture, the buffers and the initial matrices in that order, so it must
 * run before draw. onUpdate turns a BallParams into stored values, a possible texture reload and
 * animator keyframes. onPrepare advances the animator, draw reads its current values, and
 * RenderFinishListener passes the animator's finish on to the layer's renderListener.
 */
package com.syronix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.gl.GlComponent;
import com.syronix.util.FileUtils;
import com.syronix.util.Logger2;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Observable;

public class BallRenderer2 extends GlLayer implements GlComponent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Logger2 LOG = Logger2.forTag("ImageShader");
    /**
     * Holds a single texture name; it is null until createTexture runs and again after release,
     * and setParams uploads only while it is set.
     */
    private int[] textureIds;
    /**
     * Asset path of the image in the texture; it starts null, so the first createTexture leaves
     * the texture without pixels.
     */
    private String imagePath;
    /**
     * Buffer names taken from bufferIds in initBuffers: position, index and texture coordinates,
     * in that order.
     */
    private int positionBuffer;
    private int indexBuffer;
    /**
     * Attribute locations are looked up by name in the current program and refreshed on every size
     * change.
     */
    private int positionAttrib;
    private int texCoordBuffer;
    private int texCoordAttrib;
    /**
     * Uniform locations filled by initLocations; applyMatrices and draw depend on them being
     * current for this.program.
     */
    private int effectTexUniform;
    private int scaleUniform;
    private int rotateUniform;
    private int translateUniform;
    private int alphaUniform;
    /**
     * Supplies per-frame values that draw multiplies into the stored scale and adds to the stored
     * rotation, translation and alpha.
     */
    private AnimatorManager animator;

    @Override
    public void onUpdate(Object oldValue, Object newValue) {
        // A registered Robust patch replaces the body and ends the call here.
        if (PatchProxy.proxy(new Object[]{oldValue, newValue}, this, changeQuickRedirect, false, 29826, new Class[]{Object.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast throws ClassCastException for any non-null value that is not a BallParams;
        // applyParams then acts on newValue.
        applyParams((BallParams) oldValue, (BallParams) newValue);
    }

    public BallRenderer2(Context context, int zOrder) {
        super(context, zOrder);
        // The listener is an inner instance, so animator completion reaches this layer's
        // renderListener.
        this.animator = new AnimatorManager(new RenderFinishListener());
    }

    @Override
    public void onSizeChanged(int width, int height, int contentWidth, int contentHeight) {
        if (PatchProxy.proxy(new Object[]{width, height, contentWidth, contentHeight}, this, changeQuickRedirect, false, 29816, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Rebuilds all GL state on each size change; the size arguments are not read. initProgram
        // must come first because every later step uses this.program, and applyMatrices needs the
        // uniform locations found by initLocations.
        initProgram(readAssetText("image.vert.glsl"), readAssetText("image.frag.glsl"));
        initLocations();
        createTexture();
        initBuffers();
        applyMatrices();
    }

    private void initLocations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29817, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The program must be current for glUniform1i to take effect; this points the effectTex
        // sampler at texture unit 0.
        GLES30.glUseProgram(this.program);
        this.scaleUniform = GLES30.glGetUniformLocation(this.program, "scale");
        this.rotateUniform = GLES30.glGetUniformLocation(this.program, "rotate");
        this.translateUniform = GLES30.glGetUniformLocation(this.program, "translate");
        this.alphaUniform = GLES30.glGetUniformLocation(this.program, "alpha");
        this.effectTexUniform = GLES30.glGetUniformLocation(this.program, "effectTex");
        GLES30.glUniform1i(this.effectTexUniform, 0);
        // Client-side copies of the shared quad data; draw uploads them into the GL buffers on
        // every frame.
        this.vertexData = toFloatBuffer(VERTEX_COORDS);
        this.indexData = toIntBuffer(INDICES);
        this.texCoordData = toFloatBuffer(TEX_COORDS);
    }

    private int[] createTexture() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29818, new Class[0], int[].class);
        if (proxyResult.isSupported) {
            return (int[]) proxyResult.result;
        }
        // Deletes the previous texture first, so repeated size changes keep only one texture name
        // alive.
        if (this.textureIds != null) {
            GLES30.glDeleteTextures(1, this.textureIds, 0);
        }
        this.textureIds = new int[1];
        GLES30.glGenTextures(1, this.textureIds, 0);
        GLES30.glBindTexture(3553, this.textureIds[0]);
        // Wrap and filter settings are fixed when the texture is created; setParams later replaces
        // only the pixels.
        GLES30.glTexParameteri(3553, 10242, 33071);
        GLES30.glTexParameteri(3553, 10243, 33071);
        GLES30.glTexParameteri(3553, 10241, 9728);
        GLES30.glTexParameteri(3553, 10240, 9729);
        // Pixels are uploaded only once an image path is known; otherwise the texture stays empty
        // until setParams supplies a path.
        if (!TextUtils.isEmpty(this.imagePath)) {
            Bitmap bitmap = FileUtils.loadAssetBitmap(this.context, this.imagePath);
            GLUtils.texImage2D(3553, 0, bitmap, 0);
            int errorId = GLES30.glGetError();
            String errorMsg = GLUtils.getEGLErrorString(errorId);
            LOG.infoFormat("ImageShader debug 333:GLUtils.texImage2D, errorId:%d, errorMsg:%s, generate ball textureId:%d", Integer.valueOf(errorId), errorMsg, Integer.valueOf(this.textureIds[0]));
            // texImage2D has already copied the pixels into the texture, so the bitmap can be
            // recycled.
            bitmap.recycle();
        }
        return this.textureIds;
    }

    private void initBuffers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29819, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Old buffer names are deleted before new ones are generated, which keeps a single set of
        // three.
        if (this.bufferIds != null) {
            GLES30.glDeleteBuffers(this.bufferIds.capacity(), this.bufferIds);
        }
        this.bufferIds = IntBuffer.allocate(3);
        GLES30.glGenBuffers(3, this.bufferIds);
        this.positionBuffer = this.bufferIds.get(0);
        this.indexBuffer = this.bufferIds.get(1);
        // Attribute locations are queried here rather than in initLocations, so this must run
        // after initProgram.
        this.positionAttrib = GLES30.glGetAttribLocation(this.program, "vPosition");
        this.texCoordBuffer = this.bufferIds.get(2);
        this.texCoordAttrib = GLES30.glGetAttribLocation(this.program, "vTexture");
    }

    private void applyMatrices() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29820, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GLES30.glUseProgram(this.program);
        // matrixBuffer is reused for all three uniforms: each matrix is built in its backing array
        // and uploaded before the next one overwrites it.
        Matrix.setIdentityM(this.matrixBuffer.array(), 0);
        Matrix.scaleM(this.matrixBuffer.array(), 0, 1.0f, 1.0f, 1.0f);
        GLES30.glUniformMatrix4fv(this.scaleUniform, 1, false, this.matrixBuffer);
        Matrix.setIdentityM(this.matrixBuffer.array(), 0);
        // The base rotation is 180 degrees about the x axis, which flips the quad vertically; draw
        // starts from the same flip on every frame.
        Matrix.setRotateM(this.matrixBuffer.array(), 0, 180.0f, 1.0f, 0.0f, 0.0f);
        GLES30.glUniformMatrix4fv(this.rotateUniform, 1, false, this.matrixBuffer);
        Matrix.setIdentityM(this.matrixBuffer.array(), 0);
        Matrix.translateM(this.matrixBuffer.array(), 0, 0.0f, 0.0f, 0.0f);
        GLES30.glUniformMatrix4fv(this.translateUniform, 1, false, this.matrixBuffer);
    }

    /**
     * Stores the values that draw uses: contentWidth and contentHeight become the scale factors,
     * and rotationX, rotationY and rotationZ are kept in skewX, skewY and depth.
     */
    public void setParams(String path, float x, float y, float contentWidth, float contentHeight, float angle, float rotationX, float rotationY, float rotationZ, float alpha) {
        if (PatchProxy.proxy(new Object[]{path, new Float(x), new Float(y), new Float(contentWidth), new Float(contentHeight), new Float(angle), new Float(rotationX), new Float(rotationY), new Float(rotationZ), new Float(alpha)}, this, changeQuickRedirect, false, 29821, new Class[]{String.class, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.translateX = x;
        this.translateY = y;
        this.scaleX = contentWidth;
        this.scaleY = contentHeight;
        this.rotation = angle;
        this.skewX = rotationX;
        this.skewY = rotationY;
        this.depth = rotationZ;
        this.alpha = alpha;
        // The image is reloaded only for a non-empty path that differs from the current one while
        // a texture exists. For example, two calls with the same path upload once. If no texture
        // exists yet, imagePath is left unchanged, so a later call with that path still uploads.
        if (!TextUtils.isEmpty(path) && !path.equals(this.imagePath) && this.textureIds != null) {
            if (this.textureIds.length > 0) {
                this.imagePath = path;
                GLES30.glUseProgram(this.program);
                // Binds unit 0 and the existing texture name, so the new image replaces the old
                // pixels without creating another texture.
                GLES30.glActiveTexture(33984);
                GLES30.glBindTexture(3553, this.textureIds[0]);
                Bitmap bitmap = FileUtils.loadAssetBitmap(this.context, this.imagePath);
                GLUtils.texImage2D(3553, 0, bitmap, 0);
                int errorId = GLES30.glGetError();
                String errorMsg = GLUtils.getEGLErrorString(errorId);
                LOG.infoFormat("BallDebug333:GLUtils.texImage2D, errorId:%d, errorMsg:%s, generate ball textureId:%d", Integer.valueOf(errorId), errorMsg, Integer.valueOf(this.textureIds[0]));
                bitmap.recycle();
            }
        }
    }

    @Override
    public void onPrepare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29822, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPrepare();
        // Advances the animator one step after the base class work, and draw then reads the
        // advanced values.
        this.animator.advance();
    }

    public void applyParams(BallParams oldValue, BallParams newValue) {
        if (PatchProxy.proxy(new Object[]{oldValue, newValue}, this, changeQuickRedirect, false, 29823, new Class[]{BallParams.class, BallParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // Copies the enabled flag, every transform field and name, which is used as the image
        // path, from newValue into the layer.
        setEnabled(newValue.enabled);
        setParams(newValue.name, newValue.x, newValue.y, newValue.scaleX, newValue.scaleY, newValue.rotationAngle, newValue.rotationX, newValue.rotationY, newValue.rotationZ, newValue.alpha);
        ArrayList<SpriteConfig> listeners = newValue.listeners;
        // Each listener entry is handed to the animator as a keyframe; a null or empty list adds
        // none.
        if (listeners != null && listeners.size() > 0) {
            for (SpriteConfig item : listeners) {
                animator.addKeyframe(item);
            }
        }
    }

    @Override
    public void draw() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29824, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GLES30.glEnable(3042);
        GLES30.glBlendFunc(1, 771);
        GLES30.glUseProgram(this.program);
        GLES30.glBindBuffer(34962, this.positionBuffer);
        // The quad data is re-uploaded on every frame, and the byte size is capacity times 4
        // because each float and int takes 4 bytes.
        GLES30.glBufferData(34962, this.vertexData.capacity() * 4, this.vertexData, 35044);
        GLES30.glBindBuffer(34963, this.indexBuffer);
        GLES30.glBufferData(34963, this.indexData.capacity() * 4, this.indexData, 35044);
        // Reads two floats per vertex with an 8-byte stride, starting at offset 0 in the bound
        // position buffer.
        GLES30.glVertexAttribPointer(this.positionAttrib, 2, 5126, false, 8, 0);
        GLES30.glEnableVertexAttribArray(this.positionAttrib);
        GLES30.glBindBuffer(34962, this.texCoordBuffer);
        GLES30.glBufferData(34962, this.texCoordData.capacity() * 4, this.texCoordData, 35044);
        GLES30.glVertexAttribPointer(this.texCoordAttrib, 2, 5126, false, 8, 0);
        GLES30.glEnableVertexAttribArray(this.texCoordAttrib);
        Matrix.setIdentityM(this.matrixBuffer.array(), 0);
        // The scale is the stored factor times the animator's factor; for example, scaleX 2 with
        // an animator scaleX of 0.5 gives 1. The z factor comes from the animator alone.
        Matrix.scaleM(this.matrixBuffer.array(), 0, this.scaleX * this.animator.getScaleX(), this.scaleY * this.animator.getScaleY(), this.animator.getScaleZ());
        GLES30.glUniformMatrix4fv(this.scaleUniform, 1, false, this.matrixBuffer);
        Matrix.setIdentityM(this.matrixBuffer.array(), 0);
        Matrix.setRotateM(this.matrixBuffer.array(), 0, 180.0f, 1.0f, 0.0f, 0.0f);
        // The extra rotation is applied only when the summed angle is non-zero, and its axis comes
        // from the animator, not from the stored rotationX, rotationY and rotationZ. For example,
        // a rotation of 30 plus an animator angle of 15 rotates 45 degrees after the 180-degree
        // flip.
        if (this.rotation + this.animator.getRotationAngle() != 0.0f) {
            Matrix.rotateM(this.matrixBuffer.array(), 0, this.rotation + this.animator.getRotationAngle(), this.animator.getRotationAxisX(), this.animator.getRotationAxisY(), this.animator.getRotationAxisZ());
        }
        GLES30.glUniformMatrix4fv(this.rotateUniform, 1, false, this.matrixBuffer);
        Matrix.setIdentityM(this.matrixBuffer.array(), 0);
        // The translation adds the animator offsets to the stored position; z comes from the
        // animator only.
        Matrix.translateM(this.matrixBuffer.array(), 0, this.translateX + this.animator.getTranslateX(), this.translateY + this.animator.getTranslateY(), this.animator.getTranslateZ());
        GLES30.glUniformMatrix4fv(this.translateUniform, 1, false, this.matrixBuffer);
        // Alpha is additive: a stored 1.0 with an animator value of -0.25 sends 0.75 to the
        // shader.
        GLES30.glUniform1f(this.alphaUniform, this.alpha + this.animator.getAlpha());
        GLES30.glActiveTexture(33984);
        // Needs textureIds from createTexture, so draw must run only after onSizeChanged and
        // before release.
        GLES30.glBindTexture(3553, this.textureIds[0]);
        GLES20.glUniform1i(this.effectTexUniform, 0);
        // Draws six indices from the bound index buffer, then unbinds both buffer targets.
        GLES30.glDrawElements(4, 6, 5125, 0);
        GLES30.glBindBuffer(34962, 0);
        GLES30.glBindBuffer(34963, 0);
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29825, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.release();
        // Setting the array to null after deletion lets createTexture and release run again
        // without deleting the same name twice.
        if (this.textureIds != null) {
            GLES30.glDeleteTextures(1, this.textureIds, 0);
            this.textureIds = null;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
    }

    /**
     * Forwards the animator's finish event to the outer renderer's renderListener when one is set.
     */
    public class RenderFinishListener implements AnimatorManager.AnimationListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private RenderFinishListener(){
        }

        @Override
        public void onFinished() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29827, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (BallRenderer2.this.renderListener != null) {
                BallRenderer2.this.renderListener.onRenderFinished(BallRenderer2.this);
            }
        }
    }
}
