/*
 * Fills each album list row from the current cursor row with a name, the item count in parentheses
 * such as "(12)", and a cover image. newView only inflates the row layout. bindView, which
 * CursorAdapter calls for each row, reads the album and loads the cover through the image engine
 * held by the shared SelectionSpec.
 */
package album.picker;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhihu.matisse.internal.entity.Album;

import app.provider.SelectionSpec;
import app.image2.ImageLoader;

public final class AlbumCursorAdapter extends CursorAdapter {
    public AlbumCursorAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the list attaches the returned row itself.
        View root = LayoutInflater.from(context).inflate(2131493993, parent, false);
        return root;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        Album album = Album.d(cursor);
        ((TextView) view.findViewById(2131296530)).setText(album.b(context));
        ((TextView) view.findViewById(2131296529)).setText("(" + album.mCount + ")");

        // A failure while loading the cover is printed and swallowed, so the name and count text
        // already set stay visible.
        try {
            // If the shared spec or its engine is null, the resulting exception is caught below.
            SelectionSpec spec = SelectionSpec.SelectionSpecHolder.instance;
            ImageLoader loader = spec.imageEngine;
            context.getResources().getDimensionPixelSize(2131166132);
            loader.loadImage((ImageView) view.findViewById(2131296528), album.e0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
