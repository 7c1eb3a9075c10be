/*
 * Animatable contract extended with a query for the animation's number of frames.
 */
package imageloader;

import android.graphics.drawable.Animatable;

public interface FrameAnimatable extends Animatable {

    int getFrameCount();
}
