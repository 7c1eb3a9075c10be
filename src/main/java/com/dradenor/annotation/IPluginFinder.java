package com.dradenor.annotation;

/**
 * Maps a full plugin action name ("imp_bindPhone") to the class name of its plugin, or null.
 */
public interface IPluginFinder {
    String findPlugin(String action);
}
