/*
 * Turns taps on the point-read list's buttons and covers into ClickEvent values and forwards each
 * one, with the tapped view's tag, to the listener held by the adapter. The adapter attaches the
 * instance in its clickListener field to the views it creates, and binding stores the bound
 * ItemData or Section in their tags. The tag delivered here is therefore whatever the last bind
 * put there. Taps on views whose ids are outside the switch, and any tap while the adapter has no
 * listener, produce nothing.
 */
package com.baidu.homework.activity.pointread.mainlist;

import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.activity.word.wordbook.WordBookListViewEventHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PointReadClickListener implements View.OnClickListener {
    /**
     * The listener is read from this adapter on every tap rather than captured, so replacing or
     * clearing adapter.listener takes effect on the next click.
     */
    public final PointReadListAdapter adapter;

    public PointReadClickListener(PointReadListAdapter adapter) {
        this.adapter = adapter;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onClick(View view) {
        // When a patch is installed for onClick, PatchProxy runs it and reports isSupported, and
        // the body below is skipped.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5920, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no listener set, taps are dropped before any id lookup. The listener must also be a
        // WordBookListViewEventHandler, because the dispatch below casts it to that type.
        if (adapter.listener == null) {
            return;
        }

        final PointReadListAdapter.ClickListener.ClickEvent event;

        // Each listed view id maps to exactly one event; for example, a tap on
        // pointread_mainlist_item_cover_btn yields StoreItemBtnClick. Ids not listed fall to
        // default and return without dispatching.
        switch (view.getId()) {
            case R.id.pointread_mainlist_my_subtitle:
                event = PointReadListAdapter.ClickListener.ClickEvent.MyTitleBtnClick;
                break;

            case R.id.pointread_mainlist_store_more_btn:
                event = PointReadListAdapter.ClickListener.ClickEvent.StoreTitleBtnClick;
                break;

            case R.id.pointread_mainlist_my_item_cover:
                event = PointReadListAdapter.ClickListener.ClickEvent.MyItemCoverClick;
                break;

            case R.id.pointread_mainlist_item_cover_action:
                event = PointReadListAdapter.ClickListener.ClickEvent.MyItemEditClick;
                break;

            case R.id.pointread_mainlist_store_item_cover:
                event = PointReadListAdapter.ClickListener.ClickEvent.StoreItemCoverClick;
                break;

            case R.id.pointread_mainlist_item_cover_btn:
                event = PointReadListAdapter.ClickListener.ClickEvent.StoreItemBtnClick;
                break;

            case R.id.pointread_mainlist_empty_btn_1:
                event = PointReadListAdapter.ClickListener.ClickEvent.RefreshBtnClick;
                break;

            case R.id.pointread_mainlist_empty_btn_2:
                event = PointReadListAdapter.ClickListener.ClickEvent.LargeHintClick;
                break;

            case R.id.pointread_mainlist_empty_btn:
                event = PointReadListAdapter.ClickListener.ClickEvent.SmallHintBtnClick;
                break;

            case R.id.pointread_mainlist_choose_item_btn:
                event = PointReadListAdapter.ClickListener.ClickEvent.ItemMayChooseBtnClick;
                break;

            case R.id.pointread_mainlist_cover_id:
                event = PointReadListAdapter.ClickListener.ClickEvent.ItemMayChooseCoverClick;
                break;

            case R.id.pointread_mainlist_item_cover_right_action:
                event = PointReadListAdapter.ClickListener.ClickEvent.ItemMayChooseEditClick;
                break;

            default:
                return;
        }

        // the cover of a selectable item keeps its data under its own id as tag key
        if (view.getId() == R.id.pointread_mainlist_cover_id) {
            ((WordBookListViewEventHandler) adapter.listener).onEvent(event, view.getTag(R.id.pointread_mainlist_cover_id));
        } else {
            ((WordBookListViewEventHandler) adapter.listener).onEvent(event, view.getTag());
        }
    }
}
