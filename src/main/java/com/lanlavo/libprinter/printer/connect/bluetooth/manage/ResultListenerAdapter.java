/*
 * Adapter that implements two unrelated listeners over one owner. Name-based device-info errors go
 * to BluetoothManager.handleNameError, and pull-refresh events go to
 * PracticeMathChapterFragment.reloadChapters with the load-more flag. An instance works only for
 * the listener whose cast matches the owner's type; otherwise it throws ClassCastException.
 */
package com.lanlavo.libprinter.printer.connect.bluetooth.manage;

import com.baidu.homework.common.ui.list.RecyclerPullView;
import com.lanlavo.libprinter.printer.device.GetDeviceInfoError;
import com.dradenor.parent.activity.practice.PracticeMathChapterFragment;

import printer.callback.NameErrorCallback;

public final class ResultListenerAdapter implements NameErrorCallback, RecyclerPullView.PullRefreshListener {
    public final Object owner;

    public ResultListenerAdapter(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onNameError(String name, GetDeviceInfoError error) {
        BluetoothManager.handleNameError((BluetoothManager) owner, name, error);
    }

    @Override
    public void onPullRefresh(boolean isLoadMore) {
        PracticeMathChapterFragment.reloadChapters((PracticeMathChapterFragment) owner, isLoadMore);
    }
}
