/*
 * Wraps one loader slot (id 2) for one album's media. The calls must come in order. onCreate
 * stores the activity weakly, along with its LoaderManager and the callbacks. load then passes the
 * album and the capture flag through a Bundle to onCreateLoader, which builds an AlbumMediaLoader.
 * Results go to the callbacks until onDestroy destroys the loader.
 */
package com.zhihu.matisse.internal.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.loader.AlbumMediaLoader;

import java.lang.ref.WeakReference;

/**
 * Loads the media of one album through the activity's LoaderManager and hands the cursor to its
 * callbacks.
 */
public class AlbumMediaCollection implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final int LOADER_ID = 2;
    private static final String ARGS_ALBUM = "args_album";
    private static final String ARGS_ENABLE_CAPTURE = "args_enable_capture";

    public interface AlbumMediaCallbacks {
        void onAlbumMediaLoad(Cursor cursor);

        void onAlbumMediaReset();
    }

    private WeakReference<Context> mContext;
    private LoaderManager mLoaderManager;
    private AlbumMediaCallbacks mCallbacks;

    public void onCreate(FragmentActivity context, AlbumMediaCallbacks callbacks) {
        mContext = new WeakReference<>(context);
        mLoaderManager = LoaderManager.getInstance(context);
        mCallbacks = callbacks;
    }

    public void onDestroy() {
        if (mLoaderManager != null) {
            // Destroying the loader ends its callbacks. The callbacks are also nulled, so any late
            // result is ignored.
            mLoaderManager.destroyLoader(LOADER_ID);
        }
        mCallbacks = null;
    }

    /**
     * Needs onCreate first, because mLoaderManager is set there. initLoader reuses an existing
     * loader with this id, so the args are read only when a loader is created.
     */
    public void load(Album target, boolean enableCapture) {
        Bundle args = new Bundle();
        args.putParcelable(ARGS_ALBUM, target);
        args.putBoolean(ARGS_ENABLE_CAPTURE, enableCapture);
        mLoaderManager.initLoader(LOADER_ID, args, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // mContext is set in onCreate, and this runs only after load, so onCreate must come first.
        Context context = mContext.get();
        // The album arrives as the Parcelable put in the Bundle by load.
        Album album = args.getParcelable(ARGS_ALBUM);
        return AlbumMediaLoader.newInstance(context, album, args.getBoolean(ARGS_ENABLE_CAPTURE, false));
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Results are dropped when the activity has been collected or onDestroy has cleared the
        // callbacks.
        if (mContext.get() != null && mCallbacks != null) {
            mCallbacks.onAlbumMediaLoad(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (mContext.get() != null && mCallbacks != null) {
            mCallbacks.onAlbumMediaReset();
        }
    }
}
