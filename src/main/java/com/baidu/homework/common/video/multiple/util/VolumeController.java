/*
 * Saves, mutes and restores the music stream volume through AudioManager. The constructor records
 * the current level, mute sets the stream to 0, and restoreVolume writes the recorded level back.
 * saveVolume must therefore run before mute for a restore to bring back the earlier level. Any
 * exception from an AudioManager call is caught and ignored, and the method returns quietly.
 */
package com.baidu.homework.common.video.multiple.util;

import android.content.Context;
import android.media.AudioManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VolumeController {

    public static ChangeQuickRedirect changeQuickRedirect; // hook修复标记

    private AudioManager audioManager;
    private Context context;
    /**
     * Fallback level used by restoreVolume if reading the stream has never succeeded.
     */
    private int savedVolume = 7;

    public VolumeController(Context context) {
        this.context = context;
        saveVolume();
    }

    public void saveVolume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19298, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.audioManager == null) {
            // The manager is fetched lazily and cached; each method repeats this step, so any of
            // them can be called first.
            this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        }
        AudioManager audioManager = this.audioManager;
        if (audioManager != null) {
            try {
                // Stream 3 is AudioManager.STREAM_MUSIC. Calling this after mute would record 0,
                // and a later restore would then keep the stream silent.
                this.savedVolume = audioManager.getStreamVolume(3);
            } catch (Exception e) {
            }
        }
    }

    public void restoreVolume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19299, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.audioManager == null) {
            this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        }
        try {
            AudioManager audioManager = this.audioManager;
            if (audioManager != null) {
                try {
                    // Flags 0 sets the level without showing the system volume panel or playing a
                    // sound.
                    audioManager.setStreamVolume(3, this.savedVolume, 0);
                } catch (Exception e) {
                }
            }
        } catch (SecurityException e2) {
        }
    }

    public void mute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19300, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.audioManager == null) {
            this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        }
        AudioManager audioManager = this.audioManager;
        if (audioManager != null) {
            try {
                // Level 0 silences the music stream; savedVolume is left untouched, so
                // restoreVolume can undo it.
                audioManager.setStreamVolume(3, 0, 0);
            } catch (Exception e) {
            }
        }
    }
}
