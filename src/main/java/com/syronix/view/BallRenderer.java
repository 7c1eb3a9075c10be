/*
 * Draws one textured ball quad with OpenGL ES 2.0 and animates it frame by frame: it fades and
 * grows in, pulses, then fades out once told the ball was touched or ran out of time.
 * onSizeChanged must run on the GL thread before draw, since it builds the program, texture,
 * buffers and uniform locations that draw relies on. A BallState2 observable feeds update, which
 * forwards to setState. setState stores the transform and, for the two ending states, switches the
 * animation to its fade-out phase. draw calls advanceAnimation once per frame and stops drawing
 * after the fade-out ends.
 */
package com.syronix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.os.SystemClock;

import com.syronix.game.touchball.BallState;
import com.syronix.game.touchball.BallType;
import com.syronix.util.FileUtils;
import com.syronix.util.Logger2;

import java.nio.IntBuffer;
import java.util.Locale;
import java.util.Observable;

public class BallRenderer extends GlLayer {

    private int scaleLocation;
    private int rotateLocation;
    private int translateLocation;
    private int effectTexLocation;
    private int positionLocation;
    private int texCoordLocation;
    private int alphaLocation;

    private int vertexBufferId;
    private int indexBufferId;
    private int texCoordBufferId;

    public int ballType; // 0 selects the good ball texture, any other value the bad one
    public long ballId;

    public float scaleX5;
    public float scaleY6;
    public float posX;
    public float posY;
    public float rotation2;

    public float pulseScale; // 0 ~ 1
    private float alpha4;
    private int[] effectTextureIds;

    /**
     * Frame counter within the current animation phase; reset to 0 whenever a phase starts.
     */
    private int animCounter;
    private static final int ANIM1_TOTAL_FRAMES = 6; // dark to bright time 6 frames
    /**
     * Animation phase: 1 fades and grows in, 2 pulses, 3 fades out; advanceAnimation moves 1 to 2
     * and only setState moves it to 3.
     */
    private int animPhase;
    private boolean touchedBadBall;
    /**
     * Last counter value of phase 3 that still takes a fade step: 3 for a touch (four steps) and 6
     * for a timeout (seven steps).
     */
    private int animSteps;
    /**
     * Per-frame amounts subtracted from alpha4 and pulseScale during phase 3.
     */
    private float fadeStepAlpha;
    private float fadeStepScale;
    /**
     * Horizontal offset added to posX when translating, used for the shake of a touched bad ball.
     */
    public float rotateOffset;

    /**
     * True until the finish callback has fired; nothing shown sets it back, so each instance
     * reports completion at most once.
     */
    private boolean renderFinishedNotified;

    private static final Logger2 LOG = Logger2.forTag("TouchBall");

    /**
     * Starts in phase 1 with scale and alpha at 0 so the first frames fade and grow the ball in.
     */
    public BallRenderer(Context context, int gridType, int ballType) {
        super(context, gridType);
        this.ballType = ballType;
        animPhase = 1;
        touchedBadBall = false;
        animCounter = 0;
        pulseScale = 0;
        alpha4 = 0;
        animSteps = 0;
        rotateOffset = 0;
        renderFinishedNotified = true;
    }

    /**
     * Rebuilds every GL resource, deleting the old texture, buffers and program first so repeated
     * size changes do not pile up GL objects. Order matters: initUniforms and initBuffers query
     * locations from the program just created, and setupEffectTexture picks the image from the
     * ballType current at this moment, so a later setState changing ballType does not reload the
     * texture.
     */
    @Override
    public void onSizeChanged(int width, int height, int pw, int ph) {
        if (effectTextureIds != null) {
            GLES20.glDeleteTextures(1, effectTextureIds, 0);
        }
        if (bufferIds != null) {
            GLES20.glDeleteBuffers(3, bufferIds);
        }
        GLES20.glDeleteProgram(program);
        initProgram(readAssetText("tbball.vert.glsl"), readAssetText("tbball.frag.glsl"));
        initUniforms();
        setupEffectTexture();
        initBuffers();
        initMatrices();
    }

    /**
     * Looks up uniform locations in the freshly linked program and builds the quad's vertex, index
     * and texture-coordinate data from the shared constants.
     */
    private void initUniforms() {
        GLES20.glUseProgram(program);
        effectTexLocation = GLES20.glGetUniformLocation(program, "effectTex");
        scaleLocation = GLES20.glGetUniformLocation(program, "scale");
        rotateLocation = GLES20.glGetUniformLocation(program, "rotate");
        translateLocation = GLES20.glGetUniformLocation(program, "translate");
        alphaLocation = GLES20.glGetUniformLocation(program, "alpha");

        // only setup once, at start
        vertexData = toFloatBuffer(VERTEX_COORDS);
        indexData = toIntBuffer(INDICES);
        texCoordData = toFloatBuffer(TEX_COORDS);
    }

    /**
     * Creates one texture and uploads the good or bad ball image, choosing by ballType 0 versus
     * anything else; clamp-to-edge wrap keeps edge texels from repeating across the quad border.
     */
    private int[] setupEffectTexture() {
        long time_start = SystemClock.elapsedRealtime();

        effectTextureIds = new int[1];
        GLES20.glGenTextures(1, effectTextureIds, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, effectTextureIds[0]);

        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);

        String fileName;
        if (ballType == 0) {
            fileName = String.format(Locale.US, "effect/tbgoodball.png");
        } else {
            fileName = String.format(Locale.US, "effect/tbbadball.png");
        }
        Bitmap effectBitmap = FileUtils.loadAssetBitmap(context, fileName);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, effectBitmap, 0);
        // The error is read right after the upload so the log line reports a failure of texImage2D
        // itself.
        int errorId = GLES20.glGetError();
        String errorMsg = GLUtils.getEGLErrorString(errorId);
        LOG.infoFormat("BallDebug333:GLUtils.texImage2D, errorId:%d, errorMsg:%s, generate ball textureId:%d", errorId, errorMsg, effectTextureIds[0]);
        // The bitmap can be recycled here because texImage2D has already copied its pixels into
        // the GL texture.
        effectBitmap.recycle();

        LOG.info("BallDebug333:setupEffectTexture cost:" + (SystemClock.elapsedRealtime()-time_start));
        return effectTextureIds;
    }

    /**
     * Generates three buffer names in the order vertex, index, texture coordinates, and fetches
     * the attribute locations draw binds them to.
     */
    private void initBuffers() {
        bufferIds = IntBuffer.allocate(3);
        GLES20.glGenBuffers(3, bufferIds);
        vertexBufferId = bufferIds.get(0);
        indexBufferId = bufferIds.get(1);
        positionLocation = GLES20.glGetAttribLocation(program, "vPosition");
        texCoordBufferId = bufferIds.get(2);
        texCoordLocation = GLES20.glGetAttribLocation(program, "vTexture");
    }

    /**
     * Sends starting scale, rotation and translation matrices; draw replaces all three every
     * frame. The 180 degree turn about the X axis flips the quad vertically.
     */
    private void initMatrices() {
        GLES20.glUseProgram(program);

        Matrix.setIdentityM(matrixBuffer.array(), 0);
        Matrix.scaleM(matrixBuffer.array(), 0, 1.0f, 1.0f, 1.0f);
        GLES20.glUniformMatrix4fv(scaleLocation, 1, false, matrixBuffer);

        Matrix.setIdentityM(matrixBuffer.array(), 0);
        Matrix.setRotateM(matrixBuffer.array(), 0, 180,  1, 0, 0);
        GLES20.glUniformMatrix4fv(rotateLocation, 1, false, matrixBuffer);

        Matrix.setIdentityM(matrixBuffer.array(), 0);
        Matrix.translateM(matrixBuffer.array(), 0, 0, 0, 0);
        GLES20.glUniformMatrix4fv(translateLocation, 1, false, matrixBuffer);
    }

    // construct shader argument
    public void setState(long timestamp, int ballType, int ballStateType, float posX, float posY, float scaleX, float scaleY, float rotation) {
        this.ballId = timestamp;
        this.ballType = ballType;
        this.scaleX5 = scaleX;
        this.scaleY6 = scaleY;
        this.posX = posX;
        this.posY = posY;
        this.rotation2 = rotation;
        // Touched and Overtime restart the animation at phase 3 from full alpha and scale; any
        // other state only updates the transform and leaves the running animation alone. Example:
        // Touched steps alpha by 1/4 with no shrink, so alpha goes 1, 0.75, 0.5, 0.25, 0 over
        // counters 0 to 3, while Overtime steps both alpha and scale by 1/7 over counters 0 to 6.
        if (ballStateType == BallState.Touched.ordinal() || ballStateType == BallState.Overtime.ordinal()) {
            // The shake applies only to a bad ball that was touched, not to one that timed out.
            touchedBadBall = ballType == BallType.BadBall.ordinal() && ballStateType == BallState.Touched.ordinal();
            animPhase = 3;
            animCounter = 0;
            alpha4 = 1.0f;
            pulseScale = 1.0f;
            if (ballStateType == BallState.Touched.ordinal()) {
                fadeStepAlpha = 1 / 4.0f;
                fadeStepScale = 0 / 4.0f;
                animSteps = 3;
            } else {
                fadeStepAlpha = 1 / 7.0f;
                fadeStepScale = 1 / 7.0f;
                animSteps = 6;
            }
        }
    }

    /**
     * Reads enabled first, so a disabled state turns the layer off without calling setState.
     */
    @Override
    public void update(Observable observable, Object data) {
        BallState2 state = (BallState2) observable;
        setEnabled(state.enabled); // update enabled state at first
        if (enabled) {
            setState(state.timestamp, state.ballType, state.ballStateType, state.posX, state.posY, state.scale, state.rotation, state.alpha);
        }
    }

    /**
     * Advances the current phase by one frame and returns false only once phase 3 has run past
     * animSteps, which tells draw to skip the frame.
     */
    private boolean advanceAnimation() {
        if (animPhase == 1) {
            // dark to bright, 6 frames
            animCounter++;
            if (animCounter <= ANIM1_TOTAL_FRAMES) {
                // After six steps of 1/6 both values reach about 1; on the seventh call the phase
                // switches to 2 and pulseScale is pinned to exactly 1, dropping accumulated float
                // error.
                pulseScale = (pulseScale + (1 / (float) ANIM1_TOTAL_FRAMES));
                alpha4 = (alpha4 + (1 / (float) ANIM1_TOTAL_FRAMES));
            } else {
                animPhase = 2;
                animCounter = 0;
                pulseScale = 1.0f;
            }
        } else if (animPhase == 2) {
            // pulse: shrink for 14 frames, then grow back for 14 frames
            animCounter = animCounter % 28;
            // The scale dips from 1.0 by 0.01 per frame to about 0.86, then climbs back, so one
            // pulse cycle is 28 frames.
            if (animCounter < 14) {
                pulseScale -= 0.01f;
            } else {
                pulseScale += 0.01f;
            }
            animCounter ++;
        } else if (animPhase == 3) {
            // bright to dark
            if (touchedBadBall) {
                // a touched bad ball shakes horizontally
                if (animCounter == 0) {
                    // Offsets for counters 0 to 3 are -1/28, 2/28, 0 and -2/28; from counter 4 on
                    // the ball stays at 0.
                    rotateOffset = -1 / 28f;
                } else if (animCounter == 1) {
                    rotateOffset = 2 / 28f;
                } else if (animCounter == 2) {
                    rotateOffset = 0;
                } else if (animCounter == 3) {
                    rotateOffset = -2 / 28f;
                } else {
                    rotateOffset = 0;
                }
            }
            if (animCounter <= animSteps) {
                pulseScale = pulseScale - fadeStepScale;
                alpha4 = alpha4 - fadeStepAlpha;
            } else {
                // The listener fires only on the first frame past the fade; later calls keep
                // returning false without notifying again.
                if (renderListener != null && renderFinishedNotified) {
                    renderListener.onRenderFinished(this);
                    renderFinishedNotified = false;
                }
                return false;
            }
            animCounter++;
        }
        return true;
    }

    @Override
    public void draw() {
        // Once the fade-out has finished nothing more is drawn for this ball.
        if (!advanceAnimation()) {
            return;
        }

        // Standard alpha blending lets alpha4 fade the ball over what is already drawn.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glUseProgram(program);

        // bind vertex and index buffer data
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId);
        // Quad data is reuploaded into its buffer every frame; capacity times 4 gives bytes since
        // each float or int is four bytes.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vertexData.capacity() * 4, vertexData, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBufferId);
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexData.capacity() * 4, indexData, GLES20.GL_STATIC_DRAW);
        // Stride 8 is two floats per vertex, read from offset 0 of the bound buffer.
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 8, 0);
        GLES20.glEnableVertexAttribArray(positionLocation);
        // bind texture coordinate buffer data
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, texCoordBufferId);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, texCoordData.capacity() * 4, texCoordData, GLES20.GL_STATIC_DRAW);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, 0);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        Matrix.setIdentityM(matrixBuffer.array(), 0);
        // Ball size is the set scale times pulseScale, so the animation shrinks and grows the ball
        // around its set size.
        Matrix.scaleM(matrixBuffer.array(), 0, scaleX5 * pulseScale, scaleY6 * pulseScale, 1.0f);
        GLES20.glUniformMatrix4fv(scaleLocation, 1, false, matrixBuffer);

        Matrix.setIdentityM(matrixBuffer.array(), 0);
        Matrix.setRotateM(matrixBuffer.array(), 0, 180,  1, 0, 0);
        GLES20.glUniformMatrix4fv(rotateLocation, 1, false, matrixBuffer);

        Matrix.setIdentityM(matrixBuffer.array(), 0);
        // rotateOffset shifts only X, which gives the horizontal shake.
        Matrix.translateM(matrixBuffer.array(), 0, posX + rotateOffset, posY, 0);
        GLES20.glUniformMatrix4fv(translateLocation, 1, false, matrixBuffer);

        GLES20.glUniform1f(alphaLocation, alpha4);

        // The sampler uniform is set to 3 to match texture unit GL_TEXTURE3 bound here; the two
        // must change together.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, effectTextureIds[0]);
        GLES20.glUniform1i(effectTexLocation, 3);

        // Six indices draw the quad as two triangles, then the buffers are unbound for the next
        // layer.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_INT, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
    }

    @Override
    public void release() {
        super.release();
        // Nulling the array stops onSizeChanged or a second release from deleting the same texture
        // again.
        if (effectTextureIds != null) {
            GLES20.glDeleteTextures(1, effectTextureIds, 0);
            effectTextureIds = null;
        }
    }
}
