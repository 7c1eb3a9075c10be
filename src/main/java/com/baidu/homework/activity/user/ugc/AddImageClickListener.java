/*
 * Opens the image picker when the adapter's add tile is tapped and limits the selection to the
 * slots left under the nine-image cap. The picked URIs are not handled here. The request code 1008
 * is the one the edit fragment's onActivityResult matches before it appends results to its image
 * list.
 */
package com.baidu.homework.activity.user.ugc;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import bitmaps.MatisseLauncher;

public final class AddImageClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShortArticleAdapter adapter;

    public AddImageClickListener(ShortArticleAdapter shortArticleAdapter) {
        this.adapter = shortArticleAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Object[] args = {v};
        // A supported Robust patch result means a patch has already handled the click, so the body
        // is skipped.
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 12589, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        ShortArticleEditFragment shortArticleEditFragment = this.adapter.fragment;
        if (shortArticleEditFragment != null && !PatchProxy.proxy(new Object[0], shortArticleEditFragment, ShortArticleEditFragment.changeQuickRedirect, false, 12602, new Class[0], Void.TYPE).isSupported) {
            // At most nine images in total can be picked.
            int remaining = 9 - shortArticleEditFragment.imageUris.size();
            // With 3 images this passes 6. The add tile is only bound while there are fewer than
            // nine images, so the count is at least 1 when the tap comes from the grid.
            MatisseLauncher.launchPickerWithTheme(shortArticleEditFragment.getActivity(), remaining, 1008, true, 2131100662);
        }
    }
}
