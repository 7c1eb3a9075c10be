// Stand-in for the video renderer's shared EGL context (the renderer is not available): only the
// context handle the player's views are set up with.
package com.brivolix.utils;

public interface EglBase {
    interface Context {
    }

    Context getEglBaseContext();
}
