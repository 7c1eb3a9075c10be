/*
 * Flips the isSel flag of the one PhotoInfo it was built with when its item is tapped, then tells
 * the adapter's selectionListener with an empty string and redraws the whole adapter.
 */
package com.homework.take.paper.pop;

import android.view.View;

import com.homework.take.paper.model.PhotoInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import listener.PaperPopCallback;

public final class PhotoItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PopPicItemAdapter adapter;
    public final PhotoInfo photo;

    public PhotoItemClickListener(PopPicItemAdapter popPicItemAdapter, PhotoInfo photoInfo) {
        this.adapter = popPicItemAdapter;
        this.photo = photoInfo;
    }

    @Override
    public final void onClick(View view) {
        // A supported PatchProxy result replaces the body. Otherwise the flag is flipped first, so
        // the listener and the redraw both see the new state.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31943, new Class[]{View.class}, Void.TYPE).isSupported) {
            PhotoInfo photo = this.photo;
            photo.isSel = !photo.isSel;
            PopPicItemAdapter adapter = this.adapter;
            PaperPopCallback selectionListener = adapter.selectionListener;
            if (selectionListener != null) {
                selectionListener.callback("");
            }
            adapter.notifyDataSetChanged();
        }
    }
}
