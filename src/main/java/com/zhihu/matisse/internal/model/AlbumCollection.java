/*
 * Connects a LoaderManager to the album list. It creates AlbumLoader instances and forwards
 * finished or reset cursors to AlbumCallbacks. Its fields are public and are set from outside, and
 * onCreateLoader needs mContext to point to a live context. Callbacks are skipped once the context
 * has been collected or when no callbacks are set.
 */
package com.zhihu.matisse.internal.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.zhihu.matisse.internal.loader.AlbumLoader;

import java.lang.ref.WeakReference;

/**
 * Loads the album list through a LoaderManager and hands it to its callbacks; keeps which album is
 * selected.
 */
public class AlbumCollection implements LoaderManager.LoaderCallbacks<Cursor> {
    public static final int LOADER_ID = 1;

    public interface AlbumCallbacks {
        void onAlbumLoad(Cursor cursor);

        void onAlbumReset();
    }

    public WeakReference<Context> mContext;
    public LoaderManager mLoaderManager;
    public AlbumCallbacks mCallbacks;
    /**
     * Index of the selected album row. It is only stored here and is changed only by
     * setStateCurrentSelection.
     */
    public int mCurrentSelection;

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Context context = mContext != null ? mContext.get() : null;
        if (context == null) {
            // Fails at once when the weak reference was never set or its context is gone.
            throw new IllegalStateException("AlbumCollection has no context");
        }
        return AlbumLoader.newInstance(context);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Context context = mContext != null ? mContext.get() : null;
        // A finished load is dropped without notice when the context is gone or the callbacks are
        // null.
        if (context != null && mCallbacks != null) {
            mCallbacks.onAlbumLoad(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Context context = mContext != null ? mContext.get() : null;
        if (context != null && mCallbacks != null) {
            mCallbacks.onAlbumReset();
        }
    }

    public int getCurrentSelection() {
        return mCurrentSelection;
    }

    public void setStateCurrentSelection(int currentSelection) {
        mCurrentSelection = currentSelection;
    }
}
