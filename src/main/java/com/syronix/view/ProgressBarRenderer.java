/*
 * Draws a colored progress-bar background quad with OpenGL ES 2.0, passing the shader a color, two
 * rectangle corners, a progress corner and a slope. onSizeChanged must run on the GL thread before
 * draw, building the program, uniform locations, buffers and starting matrices. Style arrives
 * through update from a ProgressBackShaderBean observable, and setStyle unpacks its packed color
 * into four floats between 0 and 1. draw then sends all these values as uniforms every frame with
 * fixed transforms.
 */
package com.syronix.view;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.syronix.util.Logger2;

import java.nio.IntBuffer;
import java.util.Observable;

public class ProgressBarRenderer extends GlLayer {
    private int scaleLocation;
    private int rotateLocation;
    private int translateLocation;

    private int positionLocation;
    private int texCoordLocation;

    private int vboPosition;
    private int vboIndex;
    private int vboTexture;

    private float scaleFactor = 1.0f;

    /**
     * Texture size, count and offset; initDefaults resets them to one 1 by 1 texture at offset 0.
     */
    private int textureWidth;
    private int textureHeight;
    private int textureCount;
    private int textureOffset = 0;

    private int redLocation;
    private int greenLocation;
    private int blueLocation;
    private int alphaLocation;

    private int leftBottomXLocation;
    private int leftBottomYLocation;

    private int rightTopXLocation;
    private int rightTopYLocation;

    private int rightProgressTopXLocation;
    private int rightProgressTopYLocation;
    private int slopeLocation;

    /**
     * Color channels in the 0 to 1 range, unpacked by setStyle.
     */
    private float colorRed;
    private float colorGreen;
    private float colorBlue;
    private float colorAlpha;

    /**
     * Geometry values passed unchanged to the shader uniforms of the same names.
     */
    private float leftBottomX;
    private float leftBottomY;

    private float rightTopX;
    private float rightTopY;

    private float rightProgressTopX;
    private float rightProgressTopY;
    private float slope;

    private static final Logger2 LOG = Logger2.forTag("TouchBall");

    public ProgressBarRenderer(Context context, int gridType) {
        super(context, gridType);
    }

    /**
     * Order matters: initUniforms and initBuffers query locations from the program that
     * initProgram has just built.
     */
    @Override
    public void onSizeChanged(int width, int height, int pw, int ph) {
        initProgram(readAssetText("tbprogressback.vert.glsl"), readAssetText("tbprogressback.frag.glsl"));
        initUniforms();
        initDefaults();
        initBuffers();
        initMatrices();
    }

    // only setup uniform location once, at start
    private void initUniforms() {
        GLES20.glUseProgram(program);
        scaleLocation = GLES20.glGetUniformLocation(program, "scale");
        rotateLocation = GLES20.glGetUniformLocation(program, "rotate");
        translateLocation = GLES20.glGetUniformLocation(program, "translate");

        redLocation = GLES20.glGetUniformLocation(program, "red");
        greenLocation = GLES20.glGetUniformLocation(program, "green");
        blueLocation = GLES20.glGetUniformLocation(program, "blue");
        alphaLocation = GLES20.glGetUniformLocation(program, "alpha");

        leftBottomXLocation = GLES20.glGetUniformLocation(program, "leftBottomX");
        leftBottomYLocation = GLES20.glGetUniformLocation(program, "leftBottomY");
        rightTopXLocation = GLES20.glGetUniformLocation(program, "rightTopX");
        rightTopYLocation = GLES20.glGetUniformLocation(program, "rightTopY");
        rightProgressTopXLocation = GLES20.glGetUniformLocation(program, "rightProgressTopX");
        rightProgressTopYLocation = GLES20.glGetUniformLocation(program, "rightProgressTopY");
        slopeLocation = GLES20.glGetUniformLocation(program, "slope");

        // setup once
        vertexData = toFloatBuffer(VERTEX_COORDS);
        indexData = toIntBuffer(INDICES);
        texCoordData = toFloatBuffer(TEX_COORDS);
    }

    /**
     * Resets texture bookkeeping to a single 1 by 1 texture at offset 0 and returns null.
     */
    private int[] initDefaults() {
        textureWidth = 1;
        textureHeight = 1;
        textureOffset = 0;
        textureCount = 1;
        return null;
    }

    // only setup buffers once, at start
    private void initBuffers() {
        // Deletes the buffers from an earlier size change before generating new ones, so each
        // rebuild keeps only three buffer names alive.
        if (bufferIds != null) {
            GLES20.glDeleteBuffers(3, bufferIds);
        }
        bufferIds = IntBuffer.allocate(3);
        GLES20.glGenBuffers(3, bufferIds);
        vboPosition = bufferIds.get(0);
        vboIndex = bufferIds.get(1);
        positionLocation = GLES20.glGetAttribLocation(program, "vPosition");
        vboTexture = bufferIds.get(2);
        texCoordLocation = GLES20.glGetAttribLocation(program, "vTexture");
    }

    /**
     * Sends starting matrices; draw resends equivalent ones each frame. Unlike the ball layer,
     * rotation here is 0 degrees, so the quad is not flipped.
     */
    private void initMatrices() {
        GLES20.glUseProgram(program);

        Matrix.setIdentityM(matrixBuffer.array(), 0);
        Matrix.scaleM(matrixBuffer.array(), 0, 1.0f, 1.0f, 1.0f);
        GLES20.glUniformMatrix4fv(scaleLocation, 1, false, matrixBuffer);

        Matrix.setIdentityM(matrixBuffer.array(), 0);
        Matrix.setRotateM(matrixBuffer.array(), 0, 0,  1, 0, 0);
        GLES20.glUniformMatrix4fv(rotateLocation, 1, false, matrixBuffer);

        Matrix.setIdentityM(matrixBuffer.array(), 0);
        Matrix.translateM(matrixBuffer.array(), 0, 0, 0, 0);
        GLES20.glUniformMatrix4fv(translateLocation, 1, false, matrixBuffer);
    }

    public void setStyle(int type,
                         int colorRGBA,
                         float leftBottomX,
                         float leftBottomY,
                         float rightTopX,
                         float rightTopY,
                         float rightProgressTopX,
                         float rightProgressTopY,
                         float slope) {
        // The packed int is read as ARGB: bits 24 to 31 alpha, then red, green and blue. The
        // unsigned shift matters for alpha, because masking with 0xFF000000 leaves a negative int
        // when the top bit is set and a signed shift would give a negative channel. Example:
        // 0x80FF0000 gives alpha 128/255, about 0.502, red 1, green 0, blue 0.
        colorAlpha = ((colorRGBA & 0xFF000000) >>> 24) * 1.0f / 0xff;
        colorRed = ((colorRGBA & 0xFF0000) >>> 16) * 1.0f / 0xff;
        colorGreen = ((colorRGBA & 0xFF00) >>> 8) * 1.0f / 0xff;
        colorBlue = ((colorRGBA & 0xFF) >>> 0) * 1.0f / 0xff;

        // Corner, progress and slope values are stored as given, with no range checks.
        this.leftBottomX = leftBottomX;
        this.leftBottomY = leftBottomY;
        this.rightTopX = rightTopX;
        this.rightTopY = rightTopY;
        this.rightProgressTopX = rightProgressTopX;
        this.rightProgressTopY = rightProgressTopY;
        this.slope = slope;
    }

    @Override
    public void update(Observable observable, Object data) {
        // enabled is updated first so a disabled bean turns the layer off without changing its
        // style.
        ProgressBackShaderBean state = (ProgressBackShaderBean) observable;
        setEnabled(state.enabled);
        if (enabled) {
            setStyle(state.type, state.color, state.leftBottomX, state.leftBottomY, state.rightTopX, state.rightTopY, state.rightProgressTopX, state.rightProgressTopY, state.slope);
        }
    }

    @Override
    public void draw() {
        // Alpha blending lets colorAlpha make the bar see-through.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glUseProgram(program);

        // bind vertex and index buffer data
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vboPosition);
        // Quad data is reuploaded every frame; capacity times 4 converts element count to bytes.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vertexData.capacity() * 4, vertexData, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, vboIndex);
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexData.capacity() * 4, indexData, GLES20.GL_STATIC_DRAW);
        // Stride 8 means two floats per vertex.
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 8, 0);
        GLES20.glEnableVertexAttribArray(positionLocation);
        // bind texture coordinate buffer data
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vboTexture);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, texCoordData.capacity() * 4, texCoordData, GLES20.GL_STATIC_DRAW);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, 0);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        // Fixed transform values: scale 1, no rotation and no translation, so the quad sits where
        // its vertex coordinates place it.
        float s = 1.0f;
        float r = 0;
        float x = 0;
        float y = 0;

        Matrix.setIdentityM(matrixBuffer.array(), 0);
        Matrix.scaleM(matrixBuffer.array(), 0, s, s, 1.0f);
        GLES20.glUniformMatrix4fv(scaleLocation, 1, false, matrixBuffer);

        Matrix.setIdentityM(matrixBuffer.array(), 0);
        Matrix.setRotateM(matrixBuffer.array(), 0, r, 1, 0, 0);
        GLES20.glUniformMatrix4fv(rotateLocation, 1, false, matrixBuffer);

        Matrix.setIdentityM(matrixBuffer.array(), 0);
        Matrix.translateM(matrixBuffer.array(), 0, x, y, 0);
        GLES20.glUniformMatrix4fv(translateLocation, 1, false, matrixBuffer);

        // All geometry and color uniforms are resent every frame, so a setStyle call shows on the
        // next draw.
        GLES20.glUniform1f(leftBottomXLocation, leftBottomX);
        GLES20.glUniform1f(leftBottomYLocation, leftBottomY);
        GLES20.glUniform1f(rightTopXLocation, rightTopX);
        GLES20.glUniform1f(rightTopYLocation, rightTopY);

        GLES20.glUniform1f(rightProgressTopXLocation, rightProgressTopX);
        GLES20.glUniform1f(rightProgressTopYLocation, rightProgressTopY);
        GLES20.glUniform1f(slopeLocation, slope);

        GLES20.glUniform1f(redLocation, colorRed);
        GLES20.glUniform1f(greenLocation, colorGreen);
        GLES20.glUniform1f(blueLocation, colorBlue);
        GLES20.glUniform1f(alphaLocation, colorAlpha);

        // Six indices draw the quad as two triangles; buffers are unbound afterwards.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_INT, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
    }

    /**
     * Only the base class cleanup runs, since this layer creates no texture of its own.
     */
    @Override
    public void release() {
        super.release();
    }
}
