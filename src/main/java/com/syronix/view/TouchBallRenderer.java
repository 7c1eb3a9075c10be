/*
 * Draws one touch-ball quad with the tbballback shaders and animates it through grow-in, hold and
 * an exit phase that fades, shrinks or wobbles it. update copies a BallStateNotifier's fields into
 * setBallData. There a Touched or Overtime state starts the exit phase with its own step sizes and
 * frame count. draw asks advanceAnimation for the next frame's scale, alpha and wobble, then
 * uploads the quad and uniforms. Once the exit is over, draw stops drawing and the render listener
 * is told once. onSizeChanged must run with the GL context current before the first draw.
 */
package com.syronix.view;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.syronix.game.touchball.BallState;
import com.syronix.game.touchball.BallType;
import com.syronix.util.Logger2;

import java.nio.IntBuffer;
import java.util.Observable;

public class TouchBallRenderer extends GlLayer {
    private static final Logger2 LOG = Logger2.forTag("TouchBall");

    private int vertexBuffer;
    private int indexBuffer5;
    private int texCoordBuffer;
    private int vPositionLocation;
    private int vTextureLocation;
    private int translateLocation;
    private int scaleLocation;
    private int rotateLocation;
    private int alphaLocation;

    public int ballType;
    private int phase; // 1:放大 2:保持 3:缩小
    /**
     * Multiplier applied to scaleX3/scaleY4: 0 at creation, reaches 1 after six growing frames,
     * then falls by scaleStep per exit frame.
     */
    public float scaleFactor;
    private float alphaValue;
    private boolean isBadBall;
    /**
     * Per-phase frame counter; reset to 0 when phase 2 or phase 3 begins.
     */
    private int frameIndex;
    /**
     * Highest frameIndex still drawn in the exit phase: 3 for Touched and 6 for Overtime.
     */
    private int frameLimit;
    private float alphaStep;
    private float scaleStep;
    /**
     * Added to posX in draw; only a touched bad ball's exit changes it.
     */
    public float wobbleOffset;

    /**
     * Half-extents from the notifier's scaleX/scaleY, multiplied by scaleFactor on every draw.
     */
    public float scaleX3;
    public float scaleY4;
    public float posX;
    public float posY;
    public long ballId;
    public int ballState;
    /**
     * Ensures onRenderFinished is called once, not on every later frame that returns early.
     */
    private boolean renderFinishPending;

    /**
     * Begins in phase 1 at scale 0 and alpha 0, so the ball grows and fades in.
     */
    public TouchBallRenderer(Context context, int zIndex, int ballType) {
        super(context, zIndex);
        this.ballType = ballType;
        phase = 1; // 1:放大 2:保持 3:缩小
        isBadBall = false;
        frameIndex = 0;
        scaleFactor = 0;
        alphaValue = 0;
        frameLimit = 0;
        wobbleOffset = 0;
        renderFinishPending = true;
    }

    @Override
    public void onSizeChanged(int width, int height, int screenWidth, int screenHeight) {
        String vertexShader = readAssetText("tbballback.vert.glsl");
        String fragShader = readAssetText("tbballback.frag.glsl");
        // The program must be linked before the lookups below, and initMatrices writes to the
        // locations that initUniforms finds.
        initProgram(vertexShader, fragShader);
        initUniforms();
        getIndexBuffer();
        initBuffers();
        initMatrices();
    }

    private int[] getIndexBuffer() {
        return null;
    }

    private void initUniforms() {
        GLES20.glUseProgram(program);
        scaleLocation = GLES20.glGetUniformLocation(program, "scale");
        rotateLocation = GLES20.glGetUniformLocation(program, "rotate");
        translateLocation = GLES20.glGetUniformLocation(program, "translate");
        alphaLocation = GLES20.glGetUniformLocation(program, "alpha");

        // Quad data kept on the CPU and uploaded to the GPU on each draw.
        vertexData = toFloatBuffer(VERTEX_COORDS);
        indexData = toIntBuffer(INDICES);
        texCoordData = toFloatBuffer(TEX_COORDS);
    }

    private void initBuffers() {
        // 创建 buffer
        if (bufferIds != null) {
            // Deletes the earlier three buffers before making new ones, so repeated size changes
            // reuse no stale names.
            GLES20.glDeleteBuffers(3, bufferIds);
        }
        bufferIds = IntBuffer.allocate(3);
        GLES20.glGenBuffers(3, bufferIds);
        vertexBuffer = bufferIds.get(0);
        indexBuffer5 = bufferIds.get(1);
        vPositionLocation = GLES20.glGetAttribLocation(program, "vPosition");
        texCoordBuffer = bufferIds.get(2);
        vTextureLocation = GLES20.glGetAttribLocation(program, "vTexture");
    }

    private void initMatrices() {
        GLES20.glUseProgram(program);

        // 缩放
        Matrix.setIdentityM(matrixBuffer.array(), 0);
        // Starting identity scale and translation; draw replaces both on every frame.
        Matrix.scaleM(matrixBuffer.array(), 0, 1f, 1f, 1f);
        GLES20.glUniformMatrix4fv(scaleLocation, 1, false, matrixBuffer);

        // 旋转
        Matrix.setIdentityM(matrixBuffer.array(), 0);
        // Rotating 180° about x maps (x, y, z) to (x, −y, −z), which flips the quad upside down.
        Matrix.setRotateM(matrixBuffer.array(), 0, 180f, 1f, 0f, 0f);
        GLES20.glUniformMatrix4fv(rotateLocation, 1, false, matrixBuffer);

        // 位移
        Matrix.setIdentityM(matrixBuffer.array(), 0);
        Matrix.translateM(matrixBuffer.array(), 0, 0f, 0f, 0.0f);
        GLES20.glUniformMatrix4fv(translateLocation, 1, false, matrixBuffer);
    }

    /**
     * Stores the position and size on each call. Touched or Overtime restarts the exit phase at
     * frame 0 from full size and opacity, so repeated updates with those states restart it.
     */
    public void setBallData(long ballId, int ballType, int ballState, float posX, float posY,
                            float aspectRatioHalfX, float aspectRatioHalfY) {
        this.ballId = ballId;
        this.ballType = ballType;
        this.ballState = ballState;
        this.posX = posX;
        this.posY = posY;
        this.scaleX3 = aspectRatioHalfX;
        this.scaleY4 = aspectRatioHalfY;

        if (ballState == BallState.Touched.ordinal() || ballState == BallState.Overtime.ordinal()) {
            // The wobble is reserved for a bad ball that was touched; an overtime bad ball only
            // shrinks and fades.
            isBadBall = ballType == BallType.BadBall.ordinal() && ballState == BallState.Touched.ordinal();
            phase = 3;
            frameIndex = 0;
            alphaValue = 1;
            scaleFactor = 1;

            if (ballState == BallState.Touched.ordinal()) {
                // Touched: alpha falls 0.75, 0.5, 0.25, 0 over 4 drawn frames while the size stays
                // put.
                alphaStep = 1f / 4;
                scaleStep = 0f;
                frameLimit = 3;
            } else {
                // Overtime: scale and alpha both fall by 1/7 per frame, drawing 6/7 down to 0 over
                // 7 frames.
                alphaStep = 1f / 7;
                scaleStep = 1f / 7;
                frameLimit = 6;
            }
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Assumes the observed object is a BallStateNotifier; any other Observable fails this
        // cast.
        BallStateNotifier notifier = (BallStateNotifier) observable;
        setEnabled(notifier.enabled);
        setBallData(notifier.ballId, notifier.ballType, notifier.ballState,
                notifier.posX, notifier.posY,
                notifier.scaleX, notifier.scaleY);
    }

    @Override
    public void draw() {
        // Nothing is bound or drawn once the exit animation reports it is done.
        if (!advanceAnimation()) return;

        // 开启 blend 模式
        GLES20.glEnable(GLES20.GL_BLEND);
        // Adds the source colour as is and scales the destination by (1 − source alpha), the
        // premultiplied-alpha blend.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // 启用 Program
        GLES20.glUseProgram(program);

        // 写入 vertex 数据
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffer);
        // Byte sizes are element counts × 4, since floats and ints take 4 bytes each.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vertexData.capacity() * 4, vertexData, GLES20.GL_STATIC_DRAW);
        // GL_ELEMENT_ARRAY_BUFFER is a separate target, so vertexBuffer stays bound for the
        // vPosition pointer. That pointer captures the bound array buffer, so it must come before
        // texCoordBuffer is bound.
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffer5);
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexData.capacity() * 4, indexData, GLES20.GL_STATIC_DRAW);

        // 写入 vPosition
        GLES20.glVertexAttribPointer(vPositionLocation, 2, GLES20.GL_FLOAT, false, 8, 0);
        GLES20.glEnableVertexAttribArray(vPositionLocation);

        // 写入 texture 坐标
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, texCoordBuffer);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, texCoordData.capacity() * 4, texCoordData, GLES20.GL_STATIC_DRAW);
        // Two floats per vertex (stride 8 bytes), starting at offset 0.
        GLES20.glVertexAttribPointer(vTextureLocation, 2, GLES20.GL_FLOAT, false, 8, 0);
        GLES20.glEnableVertexAttribArray(vTextureLocation);

        // 写入缩放矩阵
        Matrix.setIdentityM(matrixBuffer.array(), 0);
        // Example: half-extent 0.25 at scaleFactor 6/7 on the first Overtime frame gives about
        // 0.214.
        float scaleX = scaleX3 * scaleFactor;
        float scaleY = scaleY4 * scaleFactor;
        Matrix.scaleM(matrixBuffer.array(), 0, scaleX, scaleY, 1f);
        GLES20.glUniformMatrix4fv(scaleLocation, 1, false, matrixBuffer);

        // 旋转
        Matrix.setIdentityM(matrixBuffer.array(), 0);
        Matrix.setRotateM(matrixBuffer.array(), 0, 180f, 1f, 0f, 0f);
        GLES20.glUniformMatrix4fv(rotateLocation, 1, false, matrixBuffer);

        // 位移
        Matrix.setIdentityM(matrixBuffer.array(), 0);
        // The wobble shifts only x; y always stays at posY.
        float translateX = posX + wobbleOffset;
        Matrix.translateM(matrixBuffer.array(), 0, translateX, posY, 0.0f);
        GLES20.glUniformMatrix4fv(translateLocation, 1, false, matrixBuffer);

        // 写入 alpha
        GLES20.glUniform1f(alphaLocation, alphaValue);

        // 开始画
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_INT, 0);
        // Leaves no buffer bound for the GL calls that follow.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
    }

    /**
     * Advances one frame and returns whether to draw. Growing adds 1/6 to scale and alpha for six
     * calls, then the seventh switches to holding. Holding pins both to 1. Exiting sets the wobble
     * and then either steps down, or past frameLimit notifies the listener and returns false.
     */
    private boolean advanceAnimation() {
        if (phase == 1) {
            if (++frameIndex <= 6) {
                scaleFactor += (1f / 6);
                alphaValue += (1f / 6);
            } else {
                // The switching call still draws, using frame 6's values.
                phase = 2;
                frameIndex = 0;
            }
        } else if (phase == 2) {
            // Exact 1 replaces the small float error left by summing 1/6 six times.
            scaleFactor = 1;
            alphaValue = 1;
        } else if (phase == 3) {
            if (isBadBall) {
                if (frameIndex == 0) {
                    // Offsets by exit frame: −1/28, +1/14, 0, −1/14, then 0. Frame 0 draws at
                    // −1/28, since the index advances only after this.
                    wobbleOffset = -0.5f / 14;
                } else if (frameIndex == 1) {
                    wobbleOffset = 0.5f / 7;
                } else if (frameIndex == 2) {
                    wobbleOffset = 0;
                } else if (frameIndex == 3) {
                    wobbleOffset = -0.5f / 7;
                } else {
                    wobbleOffset = 0;
                }
            }
            // Tested before stepping, so frames 0 to frameLimit inclusive are drawn.
            if (frameIndex > frameLimit) {
                if (renderListener != null && renderFinishPending) {
                    renderListener.onRenderFinished(this);
                    renderFinishPending = false;
                }
                return false;
            }
            // The step is applied before the draw, so Touched's first exit frame already shows
            // alpha 0.75.
            scaleFactor -= scaleStep;
            alphaValue -= alphaStep;
            frameIndex++;
        }
        return true;
    }

    @Override
    public void release() {
        // Only delegates; the buffer names sit in the inherited bufferIds.
        super.release();
    }
}
