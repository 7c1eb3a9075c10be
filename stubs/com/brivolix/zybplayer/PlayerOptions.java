// Stand-in for the native player SDK's playback options (the SDK and its native library are not
// available).
package com.brivolix.zybplayer;

public class PlayerOptions {
    /** Whether hardware decoding may be used. */
    public boolean getMediaCodecUsable() {
        return true;
    }
}
