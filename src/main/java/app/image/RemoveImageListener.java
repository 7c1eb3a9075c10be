/*
 * Click handler bound to one position in a SelectedImagesAdapter. On a click it removes the image
 * URI at that position from the adapter's list, refreshes the adapter and reports the removed URI
 * and position to the adapter's item listener. Two patch checks run first, one for the click path
 * and one for the removal path, and either can end the click early.
 */
package app.image;

import android.net.Uri;
import android.view.View;

import com.homework.alrato.view.SelectedImagesAdapter;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class RemoveImageListener implements View.OnClickListener {
    public final SelectedImagesAdapter adapter;
    /**
     * Fixed at construction and applied to the list as it stands when the click happens.
     */
    public final int position;

    public RemoveImageListener(SelectedImagesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SelectedImagesAdapter adapter = this.adapter;
        int position = this.position;
        if (PatchProxy.proxy(new Object[]{adapter, new Integer(position), view}, null, SelectedImagesAdapter.changeQuickRedirect, true, 30789, new Class[]{SelectedImagesAdapter.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList imageList = adapter.getImageUris();
        // Negative positions stop here, and the size check below covers positions past the end, so
        // an out-of-range index removes nothing.
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, adapter, SelectedImagesAdapter.changeQuickRedirect, false, 30781, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || position < 0) {
            return;
        }
        try {
            if (position < imageList.size()) {
                // remove returns the element it took out, and the listener receives it together
                // with the old position.
                Uri uri = (Uri) imageList.remove(position);
                // The adapter is refreshed before the listener runs, so the listener sees the list
                // already shortened.
                adapter.notifyDataSetChanged();
                SelectedImagesAdapter.OnItemClickListener listener = adapter.getListener();
                if (listener != null) {
                    listener.onRemoveClick(uri, position);
                }
            }
        } catch (Exception e) {
            // Removal failures are ignored.
        }
    }
}
