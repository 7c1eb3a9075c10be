/*
 * Carries only the patch redirect field that GlideImageComponent checks before it creates,
 * measures and mounts.
 */
package com.syronix.bridano.core.litho;

import com.facebook.litho.annotations.MountSpec;
import com.meituan.robust.ChangeQuickRedirect;

@MountSpec
public final class GlideImageSpec {
    public static ChangeQuickRedirect changeQuickRedirect;

}
