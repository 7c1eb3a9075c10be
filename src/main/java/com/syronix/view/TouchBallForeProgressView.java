/*
 * Draws one textured quad from an asset image as an OpenGL ES 2.0 layer, moved and sized by values
 * copied from a TouchBallForeState in update. onSizeChanged must run before draw. It builds the
 * shader program, looks up locations, uploads the texture, creates three buffer objects and writes
 * default matrices, and each step uses handles made by the steps before it. draw then re-sends the
 * geometry, rebuilds the scale, rotate and translate matrices from the stored fields, and draws
 * six indices as two blended triangles.
 */
package com.syronix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.os.SystemClock;

import com.syronix.util.FileUtils;
import com.syronix.util.Logger2;

import java.nio.IntBuffer;
import java.util.Locale;
import java.util.Observable;

public class TouchBallForeProgressView extends GlLayer {

    private static final Logger2 LOGGER = Logger2.forTag("TouchBall");
    /**
     * Holds one texture name after loadEffectTexture; draw reads element 0, so onSizeChanged must
     * have run first.
     */
    private int[] effectTextures;
    /**
     * Buffer object names taken from bufferIds slots 0 and 1 in initBuffers.
     */
    private int vertexBuffer;
    private int indexBuffer;

    /**
     * Locations come from the program; a name the shader lacks gives -1, and GL ignores uploads to
     * -1.
     */
    private int positionLocation;
    private int effectTexLocation;
    private int scaleLocation;
    private int rotateLocation;
    private int translateLocation;
    /**
     * Last transform copied from the state; draw reads these on every frame, and they keep their
     * old values while the layer is disabled.
     */
    private float translateX;
    private float translateY;
    private float scaleX;
    private float scaleY;

    private int texCoordLocation;
    private int texCoordBuffer;

    public TouchBallForeProgressView(Context context, int textureUnit) {
        super(context, textureUnit);
    }

    @Override
    public void onSizeChanged(int width, int height, int centerX, int centerY) {
        // Order matters: the program must exist before locations are queried, and uniform
        // locations must be known before setDefaultMatrices writes them.
        initProgram(readAssetText("tbprogressfore.vert.glsl"), readAssetText("tbprogressfore.frag.glsl"));
        initUniformLocations();
        loadEffectTexture();
        initBuffers();
        setDefaultMatrices();
    }

    private void initUniformLocations() {
        GLES20.glUseProgram(program);

        effectTexLocation = GLES20.glGetUniformLocation(program, "effectTex");
        scaleLocation = GLES20.glGetUniformLocation(program, "scale");
        rotateLocation = GLES20.glGetUniformLocation(program, "rotate");
        translateLocation = GLES20.glGetUniformLocation(program, "translate");

        // These CPU-side copies live in GlLayer fields and are sent to the GPU again on every
        // draw.
        vertexData = toFloatBuffer(VERTEX_COORDS);
        indexData = toIntBuffer(INDICES);
        texCoordData = toFloatBuffer(TEX_COORDS);
    }

    private int[] loadEffectTexture() {
        long startTime = SystemClock.elapsedRealtime();
        // Deleting the previous name first stops repeated size changes from leaking textures.
        if (effectTextures != null) {
            GLES20.glDeleteTextures(effectTextures.length, effectTextures, 0);
        }
        effectTextures = new int[1];
        GLES20.glGenTextures(effectTextures.length, effectTextures, 0);
        // Binding here makes the parameter and image calls below apply to this texture.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, effectTextures[0]);
        String texName = String.format(Locale.US, "effect/tbprogressfore.png", 0);
        // Pairs of parameter and value for the loop below; the min filter must stay a non-mipmap
        // mode, because only level 0 is uploaded.
        int[] filters = new int[]{
                GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE,
                GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE,
                GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST,
                GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR
        };
        int length = filters.length;
        // Steps by two, so filters[i] is the parameter and filters[i + 1] its value; the array
        // length must stay even.
        for (int i = 0; i < length; i += 2) {
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, filters[i], filters[i + 1]);
        }
        Bitmap bitmap = FileUtils.loadAssetBitmap(context, texName);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        // GL has already copied the pixels, so the Bitmap memory can be freed at once.
        bitmap.recycle();
        LOGGER.info("setupEffectTexture cost:" + (SystemClock.elapsedRealtime()
                - startTime));
        return effectTextures;
    }

    private void initBuffers() {
        if (bufferIds != null) {
            GLES20.glDeleteBuffers(bufferIds.capacity(), bufferIds);
        }
        // Three slots: positions, indices and texture coordinates.
        bufferIds = IntBuffer.allocate(3);
        GLES20.glGenBuffers(bufferIds.capacity(), bufferIds);
        vertexBuffer = bufferIds.get(0);
        indexBuffer = bufferIds.get(1);
        positionLocation = GLES20.glGetAttribLocation(program, "vPosition");
        texCoordBuffer = bufferIds.get(2);
        texCoordLocation = GLES20.glGetAttribLocation(program, "vTexture");
    }

    private void setDefaultMatrices() {
        // glUniform calls apply to the program in use, so it is bound first; draw rebuilds all
        // three matrices, so these hold only until the first draw.
        GLES20.glUseProgram(program);

        // matrixBuffer is one scratch matrix: each matrix is built in it and uploaded before the
        // next one overwrites it, which works because the upload copies the values.
        Matrix.setIdentityM(matrixBuffer.array(), 0);
        Matrix.scaleM(matrixBuffer.array(), 0, 1, 1, 1);
        GLES20.glUniformMatrix4fv(scaleLocation, 1, false, matrixBuffer);

        Matrix.setIdentityM(matrixBuffer.array(), 0);
        // A 180-degree turn about x maps (x, y, z) to (x, -y, -z), which flips the quad
        // vertically.
        Matrix.setRotateM(matrixBuffer.array(), 0, 180, 1, 0, 0);
        GLES20.glUniformMatrix4fv(rotateLocation, 1, false, matrixBuffer);

        Matrix.setIdentityM(matrixBuffer.array(), 0);
        Matrix.translateM(matrixBuffer.array(), 0, 0, 0, 0);
        GLES20.glUniformMatrix4fv(translateLocation, 1, false, matrixBuffer);
    }

    public void setTransform(float translateX, float translateY, float scaleX, float scaleY) {
        this.translateX = translateX;
        this.translateY = translateY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public void update(Observable state, Object obj) {
        // This cast requires the layer to observe only TouchBallForeState; any other Observable
        // throws ClassCastException.
        TouchBallForeState foreState = ((TouchBallForeState) state);
        setEnabled(foreState.enabled);
        // Reads the field that setEnabled just wrote.
        if (enabled) {
            setTransform(foreState.translateX, foreState.translateY, foreState.scaleX, foreState.scaleY);
        }
    }

    @Override
    public void draw() {
        GLES20.glEnable(GLES20.GL_BLEND);
        // Source colour is added at full weight and the destination is scaled by one minus source
        // alpha, which is premultiplied-alpha blending.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glUseProgram(program);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffer);
        // Size is in bytes, 4 per float.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vertexData.capacity() * 4, vertexData, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffer);
        // Indices are 4-byte ints to match GL_UNSIGNED_INT in glDrawElements.
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexData.capacity() * 4, indexData, GLES20.GL_STATIC_DRAW);
        // Two floats per vertex, an 8-byte stride, read from the buffer bound now; the later
        // rebind to texCoordBuffer does not change this attribute.
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 2 * 4, 0);
        GLES20.glEnableVertexAttribArray(positionLocation);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, texCoordBuffer);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, texCoordData.capacity() * 4, texCoordData, GLES20.GL_STATIC_DRAW);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 2 * 4, 0);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        Matrix.setIdentityM(matrixBuffer.array(), 0);
        // For example, scaleX 0.5 halves the width; z stays 1.
        Matrix.scaleM(matrixBuffer.array(), 0, scaleX, scaleY, 1);
        GLES20.glUniformMatrix4fv(scaleLocation, 1, false, matrixBuffer);

        Matrix.setIdentityM(matrixBuffer.array(), 0);
        Matrix.setRotateM(matrixBuffer.array(), 0, 180, 1, 0, 0);
        GLES20.glUniformMatrix4fv(rotateLocation, 1, false, matrixBuffer);


        Matrix.setIdentityM(matrixBuffer.array(), 0);
        Matrix.translateM(matrixBuffer.array(), 0, translateX, translateY, 0);
        GLES20.glUniformMatrix4fv(translateLocation, 1, false, matrixBuffer);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, effectTextures[0]);
        // Sampler unit 3 must match GL_TEXTURE3 above; changing one without the other samples a
        // different texture.
        GLES20.glUniform1i(effectTexLocation, 3);

        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_INT, 0);
        // Unbinding leaves no buffers bound for layers drawn afterwards.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
    }

    @Override
    public void release() {
        super.release();
        // Deletes the single texture name made in loadEffectTexture.
        if (effectTextures != null) {
            GLES20.glDeleteTextures(1, effectTextures, 0);
        }
    }
}
