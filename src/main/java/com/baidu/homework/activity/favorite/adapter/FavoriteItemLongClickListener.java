/*
 * Long-press handler for a favorites row that acts only when the fragment's activity is a
 * CompositionChineseMaterialActivity, and there opens a two-button dialog whose listener,
 * FollowDeleteListener, receives the fragment, the dialog helper, the item and its position.
 * Instead of calling a fragment method, it checks the fragment's patch slot 2828 inline, so a
 * patch there takes the place of showing the dialog. The method reports the long press as not
 * consumed in every case except a patched one.
 */
package com.baidu.homework.activity.favorite.adapter;

import android.view.View;

import com.baidu.homework.activity.composition.CompositionChineseMaterialActivity;
import com.baidu.homework.activity.favorite.FavoriteCompWriteListFragment;
import com.baidu.homework.activity.favorite.FollowDeleteListener;
import com.baidu.homework.common.net.model.v1.Compquestionfollowlist;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import dialog.DialogUtil;

/**
 * 作文列表Item长按事件
 */
public final class FavoriteItemLongClickListener implements View.OnLongClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final FavoriteCompWriteListAdapter adapter;
    public final Compquestionfollowlist.ListItem listItem;
    public final int position;

    public FavoriteItemLongClickListener(FavoriteCompWriteListAdapter adapter, Compquestionfollowlist.ListItem listItem, int i) {
        this.adapter = adapter;
        this.listItem = listItem;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View v) {
        // The fragment is read from the adapter before the patch check, so the adapter must be
        // non-null even when a patch ends up handling the event.
        FavoriteCompWriteListFragment fragment = adapter.fragment;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, FavoriteItemLongClickListener.changeQuickRedirect, false, 2963, new Class[]{View.class}, Boolean.TYPE);
        if (result.isSupported) {
            // A patched long press returns the patch's own boolean, the only path that can report
            // the event as consumed.
            return (Boolean) result.result;
        }
        // In any other host activity the long press has no effect beyond returning false.
        if (fragment.getActivity() instanceof CompositionChineseMaterialActivity) {
            int pos = this.position;
            Compquestionfollowlist.ListItem item = this.listItem;
            // ask for confirmation before deleting the favorite
            if (!PatchProxy.proxy(new Object[]{item, new Integer(pos)}, fragment, FavoriteCompWriteListFragment.changeQuickRedirect, false, 2828, new Class[]{Compquestionfollowlist.ListItem.class, int.class}, void.class).isSupported) {
                DialogUtil dialogUtil = new DialogUtil();
                // The same DialogUtil instance goes both to the dialog call and to
                // FollowDeleteListener, together with the item and position captured when this
                // listener was built.
                dialogUtil.showDialog(fragment.getActivity(), null, "\u53d6\u6d88", "\u786e\u8ba4", new FollowDeleteListener(fragment, dialogUtil, item, pos),
                        "\u786e\u8ba4\u8981\u5220\u9664\u6240\u9009\u7684\u6536\u85cf\u5417\uff1f");
            }
        }
        // Returning false leaves the long press unconsumed, so Android can still treat the touch
        // as a click when it is released.
        return false;
    }
}
