package com.zhihu.matisse.internal.ui.adapter;

import android.database.Cursor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter over the rows of a cursor; the view type of a row comes from d(cursor).
 */
public abstract class RecyclerViewCursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private Cursor mCursor;
    private int mRowIdColumn = -1;

    public RecyclerViewCursorAdapter() {
        setHasStableIds(true);
    }

    /** Binds the holder to the cursor's current row. */
    public abstract void onBindViewHolder(VH holder, Cursor cursor);

    /** The view type of the cursor's current row. */
    public abstract int d(Cursor cursor);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (!isDataValid() || !mCursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position);
        }
        onBindViewHolder(holder, mCursor);
    }

    @Override
    public int getItemViewType(int position) {
        if (!isDataValid() || !mCursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position);
        }
        return d(mCursor);
    }

    @Override
    public int getItemCount() {
        return isDataValid() ? mCursor.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        if (!isDataValid() || !mCursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position);
        }
        return mCursor.getLong(mRowIdColumn);
    }

    /**
     * Shows the new cursor's rows; the old cursor is not closed.
     */
    public void swapCursor(Cursor newCursor) {
        if (newCursor == mCursor) {
            return;
        }
        mCursor = newCursor;
        mRowIdColumn = newCursor != null ? newCursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID) : -1;
        notifyDataSetChanged();
    }

    public Cursor getCursor() {
        return mCursor;
    }

    private boolean isDataValid() {
        return mCursor != null && !mCursor.isClosed();
    }
}
