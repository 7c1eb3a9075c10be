/*
 * Click handler bound to each image cell. It keeps the cell's URI and, when the cell is tapped,
 * passes that URI to the owning edit fragment's ArticleEditor for preview. This listener and the
 * fragment step each go through a Robust patch check first, and a supported result ends the call.
 */
package com.baidu.homework.activity.user.ugc;

import android.net.Uri;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImageClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShortArticleAdapter adapter;
    public final Uri uri;

    public ImageClickListener(ShortArticleAdapter shortArticleAdapter, Uri uri) {
        this.adapter = shortArticleAdapter;
        this.uri = uri;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Object[] args = {v};
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 12590, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        ShortArticleEditFragment shortArticleEditFragment = this.adapter.fragment;
        // The adapter's fragment field is null until the fragment wires it, so taps before then do
        // nothing.
        if (shortArticleEditFragment != null) {
            Uri uri = this.uri;
            if (!PatchProxy.proxy(new Object[]{uri}, shortArticleEditFragment, ShortArticleEditFragment.changeQuickRedirect, false, 12601, new Class[]{Uri.class}, Void.TYPE).isSupported) {
                shortArticleEditFragment.helper.previewImage(uri);
            }
        }
    }
}
