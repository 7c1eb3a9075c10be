/*
 * Draws a quad whose texture is split into five equal cells and shows one cell at a time. A change
 * of cell is animated by sliding the visible window from the current cell to the target over
 * thirteen draws while alpha fades out and back in. onSizeChanged builds the program, locations,
 * texture, buffers and default matrices in order, and loadEffectTexture also sets the window to
 * cell 1 at full alpha. update copies the transform and target frame; draw then calls updateFrame,
 * which rewrites texCoords and alpha, and uploads both for that frame. frameCounter carries the
 * animation step from one draw to the next.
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

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Locale;
import java.util.Observable;

public class TouchBallLevelProgressView extends GlLayer {

    private static final Logger2 LOGGER = Logger2.forTag("TouchBall");
    private int[] effectTextures;
    private int vertexBuffer;
    private int indexBuffer;
    private int positionLocation;
    private int effectTexLocation;
    private int scaleLocation;
    private int rotateLocation;
    private int translateLocation;
    private int alphaLocation;
    private float translateX;
    private float translateY;
    private float scaleX;
    private float scaleY;
    private int texCoordLocation;
    private int texCoordBuffer;
    /**
     * Eight floats, four (u, v) corner pairs; updateFrame rewrites them in place, and draw wraps
     * them into a new buffer each time.
     */
    private float[] texCoords;
    /**
     * Uniform value that goes from 1 down to 0 and back during a transition.
     */
    private float alpha;
    /**
     * Step within a transition, from 0 to 12; it returns to 0 when a transition ends.
     */
    private int frameCounter = 0;
    /**
     * The 1-based cell shown; it takes the value of targetFrame only when a transition completes.
     */
    private int currentFrame;
    private int targetFrame;
    /**
     * Share of the texture one cell covers; it is set to 1/5 in loadEffectTexture.
     */
    private float cellSize;
    /**
     * False lays the cells along v, so cell n spans v from (n-1)/5 to n/5.
     */
    private boolean horizontal = false;

    public TouchBallLevelProgressView(Context context, int textureUnit) {
        super(context, textureUnit);
    }

    @Override
    public void onSizeChanged(int width, int height, int centerX, int centerY) {
        // The program must exist before locations are queried, and uniform locations before
        // setDefaultMatrices writes them.
        initProgram(readAssetText("tbprogresslevel.vert.glsl"), readAssetText("tbprogresslevel.frag.glsl"));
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
        alphaLocation = GLES20.glGetUniformLocation(program, "alpha");

        vertexData = toFloatBuffer(VERTEX_COORDS);
        indexData = toIntBuffer(INDICES);
    }

    private int[] loadEffectTexture() {
        long startTime = SystemClock.elapsedRealtime();
        // Deleting the previous name first stops repeated size changes from leaking textures.
        if (effectTextures != null) {
            GLES20.glDeleteTextures(effectTextures.length, effectTextures, 0);
        }
        effectTextures = new int[1];
        GLES20.glGenTextures(effectTextures.length, effectTextures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, effectTextures[0]);
        String texName = String.format(Locale.US, "effect/tbprogresslevel.png");
        // The min filter must stay a non-mipmap mode, because only level 0 is uploaded.
        int[] filters = new int[]{
                GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE,
                GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE,
                GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST,
                GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR
        };
        int length = filters.length;
        for (int i = 0; i < length; i += 2) {
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, filters[i], filters[i + 1]);
        }
        Bitmap bitmap = FileUtils.loadAssetBitmap(context, texName);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        // GL has copied the pixels, so the Bitmap can be freed.
        bitmap.recycle();

        LOGGER.info("setupEffectTexture cost:" + (SystemClock.elapsedRealtime() - startTime));
        // Five cells: frame 1 spans 0 to 0.2 and frame 3 spans 0.4 to 0.6; a frame above 5 pushes
        // coordinates past 1, where CLAMP_TO_EDGE repeats the edge texels.
        cellSize = (float) 1 / 5;
        if (horizontal) {
            // Cells along u: the window covers u from 0 to cellSize and all of v.
            texCoords = new float[]{
                    // Mapping coordinates for the vertices
                    cellSize, 1,
                    cellSize, 0.0f,
                    0.0f, 0.0f,
                    0.0f, 1
            };
        } else {
            // Cell 1 along v, in the same corner order that the forward branch of updateFrame
            // writes.
            texCoords = new float[]{
                    // Mapping coordinates for the vertices
                    0.0f, cellSize,
                    0.0f, 0.0f,
                    1, 0.0f,
                    1, cellSize
            };
        }
        // Both set to 1 to match the cell-1 window written above; alpha starts opaque.
        currentFrame = 1;
        targetFrame = 1;
        alpha = 1;
        return effectTextures;
    }

    private void initBuffers() {
        if (bufferIds != null) {
            GLES20.glDeleteBuffers(bufferIds.capacity(), bufferIds);
        }
        bufferIds = IntBuffer.allocate(3);
        GLES20.glGenBuffers(bufferIds.capacity(), bufferIds);
        vertexBuffer = bufferIds.get(0);
        indexBuffer = bufferIds.get(1);
        positionLocation = GLES20.glGetAttribLocation(program, "vPosition");
        texCoordBuffer = bufferIds.get(2);
        texCoordLocation = GLES20.glGetAttribLocation(program, "vTexture");
    }

    private void setDefaultMatrices() {
        GLES20.glUseProgram(program);

        Matrix.setIdentityM(matrixBuffer.array(), 0);
        Matrix.scaleM(matrixBuffer.array(), 0, 1, 1, 1);
        GLES20.glUniformMatrix4fv(scaleLocation, 1, false, matrixBuffer);

        Matrix.setIdentityM(matrixBuffer.array(), 0);
        // A 180-degree turn about x negates y and z, which flips the quad vertically; draw
        // rebuilds all three matrices, so these hold only until the first draw.
        Matrix.setRotateM(matrixBuffer.array(), 0, 180, 1, 0, 0);
        GLES20.glUniformMatrix4fv(rotateLocation, 1, false, matrixBuffer);

        Matrix.setIdentityM(matrixBuffer.array(), 0);
        Matrix.translateM(matrixBuffer.array(), 0, 0, 0, 0);
        GLES20.glUniformMatrix4fv(translateLocation, 1, false, matrixBuffer);
    }

    public void setTransform(float translateX, float translateY, float scaleX, float scaleY, int targetFrame) {
        this.translateX = translateX;
        this.translateY = translateY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        // Only records the target; the move toward it starts at the next draw and takes thirteen
        // draws.
        this.targetFrame = targetFrame;
    }

    @Override
    public void update(Observable state, Object obj) {

        // This cast requires the layer to observe only TouchBallLevelState, or a
        // ClassCastException is thrown.
        TouchBallLevelState levelState = ((TouchBallLevelState) state);
        setEnabled(levelState.enabled);
        if (enabled) {
            // frame becomes targetFrame; currentFrame changes only when updateFrame finishes a
            // transition.
            setTransform(levelState.translateX, levelState.translateY, levelState.scaleX, levelState.scaleY, levelState.frame);
        }
    }

    @Override
    public void draw() {
        GLES20.glEnable(GLES20.GL_BLEND);
        // Premultiplied-alpha blending: the source is added at full weight and the destination is
        // scaled by one minus source alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glUseProgram(program);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffer);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vertexData.capacity() * 4, vertexData, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffer);
        // Indices are 4-byte ints to match GL_UNSIGNED_INT in glDrawElements.
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexData.capacity() * 4, indexData, GLES20.GL_STATIC_DRAW);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 2 * 4, 0);
        GLES20.glEnableVertexAttribArray(positionLocation);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, texCoordBuffer);

        // Each draw advances the transition by one step until currentFrame reaches the target and
        // the transition has finished.
        if (currentFrame != targetFrame || frameCounter != 0) {
            // If targetFrame changes mid-transition, the remaining steps aim at the new target
            // from the same currentFrame and frameCounter.
            currentFrame = updateFrame(false, currentFrame, targetFrame);
        }

        // Wrapped after updateFrame so that this draw shows the window just computed.
        FloatBuffer buf = toFloatBuffer(texCoords);

        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, buf.capacity() * 4, buf, GLES20.GL_STATIC_DRAW);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 2 * 4, 0);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        Matrix.setIdentityM(matrixBuffer.array(), 0);
        Matrix.scaleM(matrixBuffer.array(), 0, scaleX, scaleY, 1);
        GLES20.glUniformMatrix4fv(scaleLocation, 1, false, matrixBuffer);

        Matrix.setIdentityM(matrixBuffer.array(), 0);
        Matrix.setRotateM(matrixBuffer.array(), 0, 180, 1, 0, 0);
        GLES20.glUniformMatrix4fv(rotateLocation, 1, false, matrixBuffer);


        Matrix.setIdentityM(matrixBuffer.array(), 0);
        Matrix.translateM(matrixBuffer.array(), 0, translateX, translateY, 0);
        GLES20.glUniformMatrix4fv(translateLocation, 1, false, matrixBuffer);

        // Sent after updateFrame so that this draw uses the value updateAlpha just set.
        GLES20.glUniform1f(alphaLocation, alpha);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, effectTextures[0]);
        // Sampler unit 3 must match GL_TEXTURE3 above.
        GLES20.glUniform1i(effectTexLocation, 3);

        // Six indices make two triangles.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_INT, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
    }

    // Moves the texture window one step of a 12-step transition; returns the frame reached.
    private int updateFrame(boolean backward, int currentFrame, int targetFrame) {
        // step runs from 0 to 1 in twelfths. Going from frame 1 to 3, start is 2 * step. At
        // counter 6 the window is 1 to 2 cells, v 0.2 to 0.4. At counter 12 it is v 0.4 to
        // 0.6, and then the target is returned.
        float step = (float) (frameCounter) / 12;
        // Frames are 1-based; subtracting 1 gives a cell offset, so frame 1 starts at 0.
        float start = currentFrame - 1;
        float end = targetFrame - 1;
        // Going down, e.g. from 3 to 1, start is 2 - 2 * step, so the window slides from v
        // 0.4..0.6 to v 0..0.2.
        start = start + step * (end - start);
        // The window is always one cell long; for example, at counter 3 going from 1 to 3, start
        // is 0.5 and end is 1.5.
        end = start + 1;
        start = start * cellSize;
        // Cell units become texture units, so 0.5 to 1.5 becomes 0.1 to 0.3.
        end = end * cellSize;
        // True slides the window along u with v covering 0 to 1; false slides it along v with u
        // covering 0 to 1.
        if (backward) {
            texCoords[0] = start;
            texCoords[1] = 1;

            texCoords[2] = start;
            texCoords[3] = 0.0f;

            texCoords[4] = end;
            texCoords[5] = 0.0f;

            texCoords[6] = end;
            texCoords[7] = 1;
        } else {

            // v takes end at the first and last corners and start at the middle two, the same
            // order as the vertical starting texCoords.
            texCoords[0] = 0;
            texCoords[1] = end;

            texCoords[2] = 0.0f;
            texCoords[3] = start;

            texCoords[4] = 1;
            texCoords[5] = start;

            texCoords[6] = 1;
            texCoords[7] = end;
        }

        // Alpha is set from the counter before the increment, so each value from 0 to 12 is used
        // once per transition.
        updateAlpha(frameCounter);

        // After counter 12 is used, the counter reaches 13 and the transition ends, after thirteen
        // calls in all.
        frameCounter++;
        if (frameCounter > 12) {
            frameCounter = 0;
            // Returning the target while the counter is zero is what stops draw from calling here
            // again.
            return targetFrame;
        } else {
            // The caller keeps the old frame until the last step.
            return currentFrame;
        }
    }

    // Fades out during the first half of the transition and back in during the second.
    private void updateAlpha(int frameCounter) {
        // Counter 6, the halfway point, sets exactly 0 after five steps have taken alpha from 1 to
        // about 1/6.
        if (frameCounter == 6) {
            alpha = 0;
        } else if (frameCounter > 0 && frameCounter < 6) {
            // Counters 1 to 5 subtract 1/6 each; this depends on alpha being 1 at counter 0.
            alpha = alpha - (float) 1 / 6;
        } else if (frameCounter > 6 && frameCounter < 12) {
            // Counters 7 to 11 add 1/6 each, taking alpha from 0 up to about 5/6.
            alpha = alpha + (float) 1 / 6;
        } else {
            // Counters 0 and 12 land here, so each transition starts and ends at full opacity.
            alpha = 1;
        }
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
