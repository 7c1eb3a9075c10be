/*
 * Keeps MidaRioActivity's page label and view pager in step with a seek bar. Every progress change
 * updates the 1-based page number and resets the fragments. Releasing the thumb jumps the pager to
 * the 0-based progress without animation and, if an ad controller exists, lets it count the turn.
 * Each callback first lets a PatchProxy patch take it over.
 */
package com.baidu.homework.activity.midario;

import android.widget.SeekBar;

import androidx.viewpager.widget.PagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MidaRioPageSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MidaRioActivity activity;

    public MidaRioPageSeekBarListener(MidaRioActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int seek, boolean fromUser) {
        if (PatchProxy.proxy(new Object[]{seekBar, new Integer(seek), new Byte(fromUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10007, new Class[]{SeekBar.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Progress is 0-based and the page label is 1-based: progress 0 shows page 1, and progress
        // 9 shows page 10.
        int page = seek + 1;
        MidaRioActivity midaRioActivity = this.activity;
        if (!PatchProxy.proxy(new Object[]{midaRioActivity, new Integer(page)}, null, MidaRioActivity.changeQuickRedirect, true, 9989, new Class[]{MidaRioActivity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            midaRioActivity.updatePageNumber(page);
        }
        // This runs even when a patch took over the page-number update. fromUser is not checked,
        // so programmatic changes also reset the fragments.
        MidaRioActivity.resetFragmentsDefault(midaRioActivity);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 10008, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null seek bar counts as progress 0.
        int progress = seekBar != null ? seekBar.getProgress() : 0;
        MidaRioActivity midaRioActivity = this.activity;
        PagerAdapter adapter = MidaRioActivity.getViewPager(midaRioActivity).getAdapter();
        // With no adapter the count is 0 and nothing happens. With 5 pages, progress 4 selects the
        // last page and progress 5 is ignored.
        if (progress < (adapter != null ? adapter.getCount() : 0)) {
            MidaRioActivity.getViewPager(midaRioActivity).setCurrentItem(progress, false);
            MidaRioAdController midaRioAdController = midaRioActivity.adController;
            if (midaRioAdController != null) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{midaRioActivity}, null, MidaRioActivity.changeQuickRedirect, true, 9991, new Class[]{MidaRioActivity.class}, Boolean.TYPE);
                midaRioAdController.countAndShow(result.isSupported ? ((Boolean) result.result).booleanValue() : midaRioActivity.canShowAd());
            }
        }
    }
}
