/*
 * Forwards MediaPlayer's prepared event, with the player unchanged, to the static
 * PracticeSoundManager.onPlayerPrepared.
 */
package com.dradenor.parent.activity.practice;

import android.media.MediaPlayer;

public final class PracticeSoundPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer player) {
        PracticeSoundManager.onPlayerPrepared(player);
    }
}
