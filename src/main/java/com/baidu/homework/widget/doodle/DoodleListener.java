package com.baidu.homework.widget.doodle;

import android.graphics.Bitmap;

/**
 * Told of a DoodleView's state: whether undo and redo have something to do, when the view has
 * laid out its image, and when save has rendered the marked-up image.
 */
public interface DoodleListener {
    void onUndoStateChanged(boolean enabled);

    void onRedoStateChanged(boolean enabled);

    void onDoodleReady(DoodleView doodleView);

    /** callback refreshes the view; run it once the saved image has been handled. */
    void onDoodleSaved(DoodleView doodleView, Bitmap bitmap, Runnable callback);
}
