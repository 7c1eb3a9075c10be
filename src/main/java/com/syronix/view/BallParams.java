/*
 * Holds one ball sprite's state as public fields: a name, a position, a scale, a rotation angle,
 * three rotation values and alpha, along with the enabled flag and listener list inherited from
 * BaseShaderBean. BallRenderer2 receives it through onUpdate and copies every field into its draw
 * state. It uses name as the asset path of the image to load. Equality covers only some of these
 * fields.
 */
package com.syronix.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BallParams extends BaseShaderBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public float x;
    public float y;
    public float scaleX;
    public float scaleY;
    public float rotationAngle;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public float alpha;

    /**
     * The defaults leave the sprite untransformed: unit scale, full alpha, zero offsets and
     * rotations, and an empty name.
     */
    public BallParams() {
        this.name = "";
        this.x = 0.0f;
        this.y = 0.0f;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.rotationAngle = 0.0f;
        this.rotationX = 0.0f;
        this.rotationY = 0.0f;
        this.rotationZ = 0.0f;
        this.alpha = 1.0f;
    }

    /**
     * Starts from the same defaults and then overwrites every field; skewX, skewY and depth land
     * in rotationX, rotationY and rotationZ.
     */
    public BallParams(boolean enabled, String name, float translateX, float translateY, float scaleX, float scaleY, float rotationAngle, float skewX, float skewY, float depth, float alpha) {
        this.name = "";
        this.x = 0.0f;
        this.y = 0.0f;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.rotationAngle = 0.0f;
        this.rotationX = 0.0f;
        this.rotationY = 0.0f;
        this.rotationZ = 0.0f;
        this.alpha = 1.0f;
        this.enabled = enabled;
        this.name = name;
        this.x = translateX;
        this.y = translateY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotationAngle = rotationAngle;
        this.rotationX = skewX;
        this.rotationY = skewY;
        this.rotationZ = depth;
        this.alpha = alpha;
    }

    @Override
    public boolean equals(Object o) {
        // When a Robust patch is registered for this method, its result replaces the body below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 29828, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (this == o) {
            return true;
        } else {
            if (!(o instanceof BallParams)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            BallParams bean = (BallParams) o;
            // Floats are compared with !=, so a NaN field makes two beans unequal and 0.0f equals
            // -0.0f; rotationX, rotationY, rotationZ and alpha take no part in the comparison.
            if (!this.name.equals(bean.name) || this.x != bean.x || this.y != bean.y || this.scaleX != bean.scaleX || this.scaleY != bean.scaleY || this.rotationAngle != bean.rotationAngle) {
                return false;
            }
            return true;
        }
    }
}
