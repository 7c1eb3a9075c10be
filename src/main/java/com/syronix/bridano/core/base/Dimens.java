/*
 * Holds a default corner radius of 13 dp, converted to pixels with the application context once,
 * when the class is first initialized.
 */
package com.syronix.bridano.core.base;

import com.syronix.bridano.core.BridaNoCore;
import com.syronix.bridano.core.tracking.DensityUtil;

public class Dimens {

    public final static int DEFAULT_RADIUS = DensityUtil.dpToPx(BridaNoCore.Companion.getApplication().getContext(), 13f);

}
