package com.dradenor.parent.utils;

/**
 * Stat event ids of the explanation-game download (GameDownloadController); each value is the id
 * reported, as in com.dradenor.parent.stat.Stat.
 */
public final class Events {
    public static final String EXPLAIN_GAME_DOWNLOAD = "EXPLAIN_GAME_DOWNLOAD";
    public static final String EXPLAIN_GAME_DOWNLOAD_NOTE_SHOW = "EXPLAIN_GAME_DOWNLOAD_NOTE_SHOW";
    public static final String EXPLAIN_GAME_DOWNLOAD_NOTE_CLICK_CONTINUE = "EXPLAIN_GAME_DOWNLOAD_NOTE_CLICK_CONTINUE";
    public static final String EXPLAIN_GAME_DOWNLOAD_NOTE_CLICK_BACK = "EXPLAIN_GAME_DOWNLOAD_NOTE_CLICK_BACK";
    public static final String EXPLAIN_GAME_UNZIP = "EXPLAIN_GAME_UNZIP";

    private Events() {
    }
}
