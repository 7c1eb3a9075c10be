/*
 * Draws one ball as a quad through its own progress shader and runs its appear and disappear
 * animation. Snapshots arrive through onUpdate; their values are copied in configure and their
 * sprite configs are queued on the effect player, and a touched or timed-out state switches the
 * ball into its fade-out. onPrepare advances the ball's phase animation and the effect player once
 * per call, and draw uses their results for scale, alpha and position. Both the end of the
 * fade-out and, on its own path, the effect player's finish are reported to renderListener.
 */
package com.syronix.view;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.gl.GlComponent;
import com.syronix.game.touchball.BallState;
import com.syronix.game.touchball.BallType;
import diagnostics.Logger2;

import java.nio.IntBuffer;
import java.util.ArrayList;

public class TouchBallView extends GlLayer implements GlComponent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Logger2 LOG = Logger2.forTag("TouchBall");
    public long startTime;
    public int ballType;
    public int state;
    public float positionX;
    public float positionY;
    public float size;
    public float sizeRatio;
    public float strokeWidth;
    public float progress;
    /**
     * 1 grows in, 2 holds, 3 fades out; the constructor starts at 1, and only configure selects 3.
     */
    private int animPhase;
    /**
     * Step counter within the current phase, set back to 0 on each phase change.
     */
    private int step;
    private int vertexBufferId;
    private int indexBufferId;
    private int texCoordBufferId;
    private int positionLocation;
    private int textureLocation;
    private int scaleLocation;
    private int rotateLocation;
    private int translateLocation;
    private int alphaLocation;
    private int strokeWidthLocation;
    private int progressLocation;
    private int texCoordLocation;
    private float alpha;
    public float animScale;
    /**
     * Offset stepped through a fixed pattern while shaking.
     */
    public float wobble;
    /**
     * Amounts subtracted from alpha and animScale on each fade-out step, plus the step limit;
     * configure sets all three.
     */
    private float alphaStep;
    private float scaleStep;
    private int maxSteps;
    /**
     * True only for a bad ball that was touched.
     */
    private boolean shaking;
    /**
     * Lets the fade-out report its end once; set to false only after the listener has been called.
     */
    private boolean notifyPending;
    /**
     * Set together with the fade-out report; once true, draw stops.
     */
    private boolean finished = false;
    /**
     * Plays the sprite configs from snapshots and supplies the extra translation used in draw.
     */
    private AnimatorManager effectPlayer;

    /**
     * Both arguments must be TouchBallSnapshot instances, or the cast throws.
     */
    @Override
    public void onUpdate(Object oldData, Object newData) {
        if (!PatchProxy.proxy(new Object[]{oldData, newData}, this, changeQuickRedirect, false, 29871, new Class[]{Object.class, Object.class}, Void.TYPE).isSupported) {
            this.applySnapshot((TouchBallSnapshot) oldData, (TouchBallSnapshot) newData);
        }
    }

    /**
     * Starts in phase 1 at scale and alpha 0, so the ball grows in from nothing over the first
     * prepare calls.
     */
    public TouchBallView(Context context, int zOrder, int type) {
        super(context, zOrder);
        this.ballType = type;
        this.animPhase = 1;
        this.shaking = false;
        this.step = 0;
        this.animScale = 0.0F;
        this.alpha = 0.0F;
        this.maxSteps = 0;
        this.wobble = 0.0F;
        this.notifyPending = true;
        this.finished = false;
        this.effectPlayer = new AnimatorManager(new BallEffectListener());
    }

    /**
     * Rebuilds the program on every size change, then the uniforms, buffers and matrices; each
     * step needs the program, and the starting matrices need the locations found first.
     */
    @Override
    public void onSizeChanged(int x, int y, int width, int height) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(width), Integer.valueOf(height)}, this, changeQuickRedirect, false, 29861, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            String vertexShader = this.readAssetText("tbballprogress.vert.glsl");
            String fragmentShader = this.readAssetText("tbballprogress.frag.glsl");
            this.initProgram(vertexShader, fragmentShader);
            this.initUniforms();
            this.createTextures();
            this.initBuffers();
            this.initMatrices();
        }
    }

    /**
     * Also creates the client-side quad data that draw uploads on every frame.
     */
    private void initUniforms() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29862, new Class[0], Void.TYPE).isSupported) {
            GLES20.glUseProgram(this.program);
            this.textureLocation = GLES20.glGetUniformLocation(this.program, "effectTex");
            this.scaleLocation = GLES20.glGetUniformLocation(this.program, "scale");
            this.rotateLocation = GLES20.glGetUniformLocation(this.program, "rotate");
            this.translateLocation = GLES20.glGetUniformLocation(this.program, "translate");
            this.alphaLocation = GLES20.glGetUniformLocation(this.program, "alpha");
            this.strokeWidthLocation = GLES20.glGetUniformLocation(this.program, "strokeWidth");
            this.progressLocation = GLES20.glGetUniformLocation(this.program, "progress");
            this.vertexData = this.toFloatBuffer(VERTEX_COORDS);
            this.indexData = this.toIntBuffer(INDICES);
            this.texCoordData = this.toFloatBuffer(TEX_COORDS);
        }
    }

    private int[] createTextures() {
        return null;
    }

    /**
     * Deletes the previous three buffers, if any, before generating new ones, so repeated size
     * changes don't pile up buffer objects. The texture attribute is named vTexture here to match
     * this layer's shader.
     */
    private void initBuffers() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29863, new Class[0], Void.TYPE).isSupported) {
            if (this.bufferIds != null) {
                GLES20.glDeleteBuffers(3, this.bufferIds);
            }
            this.bufferIds = IntBuffer.allocate(3);
            GLES20.glGenBuffers(3, this.bufferIds);
            this.vertexBufferId = this.bufferIds.get(0);
            this.indexBufferId = this.bufferIds.get(1);
            this.positionLocation = GLES20.glGetAttribLocation(this.program, "vPosition");
            this.texCoordBufferId = this.bufferIds.get(2);
            this.texCoordLocation = GLES20.glGetAttribLocation(this.program, "vTexture");
        }
    }

    /**
     * Uploads a scale of 1, the 180-degree x flip and a zero translation as starting values; draw
     * replaces all three on every frame.
     */
    private void initMatrices() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29864, new Class[0], Void.TYPE).isSupported) {
            GLES20.glUseProgram(this.program);
            Matrix.setIdentityM(this.matrixBuffer.array(), 0);
            Matrix.scaleM(this.matrixBuffer.array(), 0, 1.0F, 1.0F, 1.0F);
            GLES20.glUniformMatrix4fv(this.scaleLocation, 1, false, this.matrixBuffer);
            Matrix.setIdentityM(this.matrixBuffer.array(), 0);
            Matrix.setRotateM(this.matrixBuffer.array(), 0, 180.0F, 1.0F, 0.0F, 0.0F);
            GLES20.glUniformMatrix4fv(this.rotateLocation, 1, false, this.matrixBuffer);
            Matrix.setIdentityM(this.matrixBuffer.array(), 0);
            Matrix.translateM(this.matrixBuffer.array(), 0, 0.0F, 0.0F, 0.0F);
            GLES20.glUniformMatrix4fv(this.translateLocation, 1, false, this.matrixBuffer);
        }
    }

    /**
     * Copies all nine values. A Touched or Overtime state restarts the fade-out from step 0 at
     * full alpha and scale on every call, so repeating such a state starts it over; any other
     * state leaves the current phase running.
     */
    public void configure(long startTime, int ballType, int state, float positionX, float positionY, float size, float sizeRatio, float strokeWidth, float progress) {
        if (!PatchProxy.proxy(new Object[]{Long.valueOf(startTime), Integer.valueOf(ballType), Integer.valueOf(state), Float.valueOf(positionX), Float.valueOf(positionY), Float.valueOf(size), Float.valueOf(sizeRatio), Float.valueOf(strokeWidth), Float.valueOf(progress)}, this, changeQuickRedirect, false, 29865, new Class[]{Long.TYPE, Integer.TYPE, Integer.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            this.startTime = startTime;
            this.ballType = ballType;
            this.state = state;
            this.positionX = positionX;
            this.positionY = positionY;
            this.size = size;
            this.sizeRatio = sizeRatio;
            this.strokeWidth = strokeWidth;
            this.progress = progress;
            // a touched or timed-out ball starts its disappearing animation
            if (state == BallState.Touched.ordinal() || state == BallState.Overtime.ordinal()) {
                this.shaking = ballType == BallType.BadBall.ordinal() && state == BallState.Touched.ordinal();
                this.animPhase = 3;
                this.step = 0;
                this.alpha = 1.0F;
                this.animScale = 1.0F;
                // Touched: alpha falls by 0.25 per step with no shrinking, over steps 0 to 3,
                // going 1, 0.75, 0.5, 0.25, 0. Overtime: both alpha and scale fall by 1/7 over
                // steps 0 to 6 and reach 0 after seven steps.
                if (state == BallState.Touched.ordinal()) {
                    this.alphaStep = 0.25F;
                    this.scaleStep = 0.0F;
                    this.maxSteps = 3;
                } else {
                    this.alphaStep = 1.0F / 7.0F;
                    this.scaleStep = 1.0F / 7.0F;
                    this.maxSteps = 6;
                }
            }

        }
    }

    /**
     * The enabled state and all values come from current, and each SpriteConfig in its list is
     * added to the effect player as a keyframe.
     */
    public void applySnapshot(TouchBallSnapshot last, TouchBallSnapshot current) {
        if (!PatchProxy.proxy(new Object[]{last, current}, this, changeQuickRedirect, false, 29866, new Class[]{TouchBallSnapshot.class, TouchBallSnapshot.class}, Void.TYPE).isSupported) {
            this.setEnabled(current.enabled);
            this.configure(current.startTime, current.ballType, current.state, current.positionX, current.positionY, current.size, current.sizeRatio, current.strokeWidth, current.progress);
            ArrayList<SpriteConfig> configs = current.listeners;
            if (configs != null && configs.size() > 0) {
                for (SpriteConfig config : configs) {
                    this.effectPlayer.addKeyframe(config);
                }
            }

        }
    }

    /**
     * Advances the ball's animation and the effect player by one step each per call, after the
     * base preparation.
     */
    @Override
    public void onPrepare() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29867, new Class[0], Void.TYPE).isSupported) {
            super.onPrepare();
            this.stepAnimation();
            this.effectPlayer.advance();
        }
    }

    // phase 1 grows the ball in, phase 2 holds it, phase 3 fades it out and reports the end once
    private boolean stepAnimation() {
        // Returns false only once the fade-out has run past maxSteps; every other call returns
        // true.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29868, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.animPhase == 1) {
            ++this.step;
            // Six additions of 0.16666667 bring scale and alpha from 0 to about 1; the seventh
            // call switches to phase 2 without changing them.
            if (this.step <= 6) {
                this.animScale += 0.16666667F;
                this.alpha += 0.16666667F;
            } else {
                this.animPhase = 2;
                this.step = 0;
            }

            return true;
        } else if (this.animPhase == 2) {
            // Phase 2 sets both to exactly 1, which removes any rounding left by the six float
            // additions.
            this.animScale = 1.0F;
            this.alpha = 1.0F;
            return true;
        } else if (this.animPhase != 3) {
            return true;
        } else {
            // Shake pattern by step: -0.035714287, 0.071428575, 0, -0.071428575, then 0 for the
            // rest.
            if (this.shaking) {
                if (this.step == 0) {
                    this.wobble = -0.035714287F;
                } else if (this.step == 1) {
                    this.wobble = 0.071428575F;
                } else if (this.step == 2) {
                    this.wobble = 0.0F;
                } else if (this.step == 3) {
                    this.wobble = -0.071428575F;
                } else {
                    this.wobble = 0.0F;
                }
            }

            // notifyPending keeps the report to a single call; if no listener is set, finished
            // stays false and draw keeps running at the final alpha.
            if (this.step > this.maxSteps) {
                if (this.renderListener != null && this.notifyPending) {
                    this.renderListener.onRenderFinished(this);
                    this.notifyPending = false;
                    this.finished = true;
                }

                return false;
            } else {
                // Subtract first, then count, so step 0 already applies one decrement.
                this.animScale -= this.scaleStep;
                this.alpha -= this.alphaStep;
                ++this.step;
                return true;
            }
        }
    }

    /**
     * Stops drawing once finished is set. Otherwise it builds the scale from size, sizeRatio and
     * animScale, the same x flip as initMatrices, and a translate of the ball position plus the
     * effect player's offsets, then passes alpha, stroke width and progress to the shader.
     */
    @Override
    public void draw() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29869, new Class[0], Void.TYPE).isSupported) {
            if (!this.finished) {
                GLES20.glEnable(3042);
                GLES20.glBlendFunc(1, 771);
                GLES20.glUseProgram(this.program);
                GLES20.glBindBuffer(34962, this.vertexBufferId);
                GLES20.glBufferData(34962, this.vertexData.capacity() * 4, this.vertexData, 35044);
                GLES20.glBindBuffer(34963, this.indexBufferId);
                GLES20.glBufferData(34963, this.indexData.capacity() * 4, this.indexData, 35044);
                // The position pointer is set while the vertex buffer is bound; the
                // texture-coordinate pointer below uses its own buffer.
                GLES20.glVertexAttribPointer(this.positionLocation, 2, 5126, false, 8, 0);
                GLES20.glEnableVertexAttribArray(this.positionLocation);
                GLES20.glBindBuffer(34962, this.texCoordBufferId);
                GLES20.glBufferData(34962, this.texCoordData.capacity() * 4, this.texCoordData, 35044);
                GLES20.glVertexAttribPointer(this.texCoordLocation, 2, 5126, false, 8, 0);
                GLES20.glEnableVertexAttribArray(this.texCoordLocation);
                Matrix.setIdentityM(this.matrixBuffer.array(), 0);
                // Example: size 0.2, sizeRatio 0.1 and animScale 0.5 give an x scale of 0.1 and a
                // y scale of 0.05.
                Matrix.scaleM(this.matrixBuffer.array(), 0, this.size * this.animScale, this.sizeRatio * this.animScale, 1.0F);
                GLES20.glUniformMatrix4fv(this.scaleLocation, 1, false, this.matrixBuffer);
                Matrix.setIdentityM(this.matrixBuffer.array(), 0);
                Matrix.setRotateM(this.matrixBuffer.array(), 0, 180.0F, 1.0F, 0.0F, 0.0F);
                GLES20.glUniformMatrix4fv(this.rotateLocation, 1, false, this.matrixBuffer);
                Matrix.setIdentityM(this.matrixBuffer.array(), 0);
                // The effect player's x and y offsets are added to positionX and positionY, and
                // its z offset is used on its own.
                Matrix.translateM(this.matrixBuffer.array(), 0, this.positionX + this.effectPlayer.getTranslateX(), this.positionY + this.effectPlayer.getTranslateY(), this.effectPlayer.getTranslateZ());
                GLES20.glUniformMatrix4fv(this.translateLocation, 1, false, this.matrixBuffer);
                GLES20.glUniform1f(this.alphaLocation, this.alpha);
                GLES20.glUniform1f(this.strokeWidthLocation, this.strokeWidth);
                GLES20.glUniform1f(this.progressLocation, this.progress);
                GLES20.glDrawElements(4, 6, 5125, 0);
                GLES20.glBindBuffer(34962, 0);
                GLES20.glBindBuffer(34963, 0);
            }
        }
    }

    @Override
    public void release() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29870, new Class[0], Void.TYPE).isSupported) {
            super.release();
        }
    }

    /**
     * Reports to renderListener whenever the effect player finishes; it neither checks nor clears
     * notifyPending or finished, so this report is separate from the fade-out's.
     */
    public class BallEffectListener implements AnimatorManager.AnimationListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private BallEffectListener() {
        }

        @Override
        public void onFinished() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29872, new Class[0], Void.TYPE).isSupported) {
                if (TouchBallView.this.renderListener != null) {
                    TouchBallView.this.renderListener.onRenderFinished(TouchBallView.this);
                }

            }
        }
    }
}
