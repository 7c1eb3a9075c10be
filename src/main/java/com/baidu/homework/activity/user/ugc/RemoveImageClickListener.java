/*
 * Deletes one image from the short-article edit fragment when its delete button is tapped. The
 * fragment's imageUris list is the same list the adapter renders. Removing from it and sending the
 * matching RecyclerView notifications keeps the grid in step without a full refresh.
 */
package com.baidu.homework.activity.user.ugc;

import android.net.Uri;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class RemoveImageClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShortArticleAdapter adapter;
    public final Uri uri;

    public RemoveImageClickListener(ShortArticleAdapter shortArticleAdapter, Uri uri) {
        this.adapter = shortArticleAdapter;
        this.uri = uri;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Object[] args = {v};
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 12591, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        ShortArticleEditFragment shortArticleEditFragment = this.adapter.fragment;
        if (shortArticleEditFragment != null) {
            ArrayList<Uri> imageUris = shortArticleEditFragment.imageUris;
            Uri uri = this.uri;
            if (PatchProxy.proxy(new Object[]{uri}, shortArticleEditFragment, ShortArticleEditFragment.changeQuickRedirect, false, 12600, new Class[]{Uri.class}, Void.TYPE).isSupported) {
                return;
            }
            for (int i = 0; i < imageUris.size(); i++) {
                // URIs are matched by their string form, and only the first match is removed
                // before the method returns.
                if (imageUris.get(i).toString().equals(uri.toString())) {
                    imageUris.remove(i);
                    shortArticleEditFragment.adapter.notifyItemRemoved(i);
                    // A full grid had no add tile; it comes back at the end.
                    if (imageUris.size() == 8) {
                        // Example: with nine images the grid has nine cells and no tile. After one
                        // removal it has eight images plus the tile, still nine cells, so one
                        // removal and one insertion at index 8 are reported.
                        shortArticleEditFragment.adapter.notifyItemInserted(imageUris.size());
                    }
                    return;
                }
            }
        }
    }
}
