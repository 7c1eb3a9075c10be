/*
 * Animates a Matrix from a start value to an end value over 100 ms, leaving subclasses to apply
 * each frame's matrix and to handle the finish. setScaleEndAnimParams must run before the animator
 * starts: it stores both matrices, copies their nine values into arrays and calls setAnimConfig,
 * which makes the animator run from 0 to 1 with itself as listener. Each frame, onAnimationUpdate
 * passes the fraction to onValueUpdate, which builds mMatrix from those arrays and hands it to
 * updateMatrixToView. onAnimationEnd then calls onFixEndAnim.
 */
package com.dradenor.sdk.player.controller.gesture.touch.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Matrix;

import androidx.annotation.CallSuper;
import androidx.appcompat.graphics.drawable.LinearInterpolation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class ScaleEndAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int SCALE_ANIMATOR_DURATION = 100;
    private float[] mEndMatrixValue;
    private float[] mInterpolateMatrixValue;
    private Matrix mEndMatrix = new Matrix();
    /**
     * Output matrix reused on every frame, so updateMatrixToView receives the same instance each
     * time.
     */
    private Matrix mMatrix = new Matrix();
    private Matrix mStartMatrix = new Matrix();
    private float[] mStartMatrixValue;

    public abstract void onFixEndAnim(ValueAnimator valueAnimator);

    public abstract void updateMatrixToView(Matrix matrix);

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    @CallSuper
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    @CallSuper
    public void onAnimationEnd(Animator animator) {
        // When the proxy call reports isSupported, this method and each other guarded method here
        // returns without running its own body.
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 52381, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        onFixEndAnim(this);
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 52379, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        // The animated value is a Float because setAnimConfig sets float values 0 to 1.
        onValueUpdate(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }

    public void onValueUpdate(float f) {
        if (PatchProxy.proxy(new Object[]{new Float(f)}, this, changeQuickRedirect, false, 52380, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Matrix matrix = this.mStartMatrix;
        // If either matrix was set to null, no frame is built and updateMatrixToView is not
        // called.
        if (matrix == null || this.mEndMatrix == null) {
            return;
        }
        // interpolate each of the nine matrix values between start and end
        for (int i = 0; i < 9; i++) {
            this.mInterpolateMatrixValue[i] = LinearInterpolation.b(this.mEndMatrixValue[i], this.mStartMatrixValue[i], f, this.mStartMatrixValue[i]);
        }
        this.mMatrix.setValues(this.mInterpolateMatrixValue);
        updateMatrixToView(this.mMatrix);
    }

    public void setAnimConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52378, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setFloatValues(0.0f, 1.0f);
        setDuration(100L);
        // Removing before adding keeps this object registered once, so calling setAnimConfig
        // repeatedly does not double each update and end callback.
        removeUpdateListener(this);
        removeListener(this);
        addUpdateListener(this);
        addListener(this);
    }

    public void setScaleEndAnimParams(Matrix matrix, Matrix matrix2) {
        if (PatchProxy.proxy(new Object[]{matrix, matrix2}, this, changeQuickRedirect, false, 52377, new Class[]{Matrix.class, Matrix.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mStartMatrix = matrix;
        this.mEndMatrix = matrix2;
        // The output matrix is reset to identity even when a null matrix is passed.
        this.mMatrix.reset();
        Matrix matrix3 = this.mStartMatrix;
        // With a null matrix the value arrays keep their earlier contents and the animator is not
        // configured.
        if (matrix3 == null || this.mEndMatrix == null) {
            return;
        }
        float[] fArr = new float[9];
        this.mStartMatrixValue = fArr;
        matrix3.getValues(fArr);
        float[] fArr2 = new float[9];
        this.mEndMatrixValue = fArr2;
        this.mEndMatrix.getValues(fArr2);
        this.mInterpolateMatrixValue = new float[9];
        setAnimConfig();
    }
}
