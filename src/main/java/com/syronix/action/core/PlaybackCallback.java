package com.syronix.action.core;

/**
 * Receives the progress of an audio that a page plays.
 */
public interface PlaybackCallback {
}
