/*
 * Immutable value describing how a coupon element is shown: whether it appears, its amount text,
 * and whether its button is clickable and animated. equals, hashCode and toString are written by
 * hand over all four fields, so two policies with the same values compare equal and hash alike.
 */
package app.splash2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CouponPolicy {
    public final boolean show;

    @NotNull
    public final String amountText;

    public final boolean buttonClickable;

    public final boolean buttonAnimated;
    public static ChangeQuickRedirect changeQuickRedirect;

    public CouponPolicy(@NotNull String amountText, boolean show, boolean buttonClickable, boolean buttonAnimated) {
        this.show = show;
        this.amountText = amountText;
        this.buttonClickable = buttonClickable;
        this.buttonAnimated = buttonAnimated;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 28744, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Identity short-circuits to true; otherwise the other object must be a CouponPolicy with
        // equal show, amountText, buttonClickable and buttonAnimated, and null or any other type
        // gives false.
        if (this != other) {
            if (other instanceof CouponPolicy) {
                CouponPolicy couponPolicy = (CouponPolicy) other;
                if (this.show == couponPolicy.show && this.amountText.equals(couponPolicy.amountText) && this.buttonClickable == couponPolicy.buttonClickable && this.buttonAnimated == couponPolicy.buttonAnimated) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28743, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Booleans hash to 1231 for true and 1237 for false, as Boolean.hashCode does, and each
        // further field is folded in after multiplying by 31, so policies that are equal share a
        // hash.
        return (androidx.constraintlayout.widget.HashTextMapHelper.a((this.show ? 1231 : 1237) * 31, 31, this.amountText) + (this.buttonClickable ? 1231 : 1237)) * 31 + (this.buttonAnimated ? 1231 : 1237);
    }

    @Override
    @NotNull
    public final String toString() {
        return "CouponPolicy(show=" + this.show + ", amountText=" + this.amountText + ", buttonClickable=" + this.buttonClickable + ", buttonAnimated=" + this.buttonAnimated + ")";
    }
}
