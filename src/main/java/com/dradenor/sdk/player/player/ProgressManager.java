/*
 * Declares a save and lookup pair, keyed by url, that subclasses back with their own storage.
 */
package com.dradenor.sdk.player.player;

/**
 * 播放进度的保存与读取，按播放地址区分。
 */
public abstract class ProgressManager {

    public abstract void saveProgress(String url, long progress);

    /**
     * 没有保存过时返回 0
     */
    public abstract long getSavedProgress(String url);
}
