/*
 * Tracks network requests added during a fragment's life and cancels them all in onDestroy, and
 * reports pause and resume events to a statistics tracker. Every method first asks PatchProxy
 * whether an installed patch handles the call and returns at once when it does, so the normal body
 * runs only when no patch applies.
 */
package com.baidu.homework.activity.live.base;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.baidu.homework.base.PageTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.nlog.statistics.Statistics;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.stat2.StatsHelper;

public class BaseFragment extends Fragment {
    /**
     * Patch hook passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    List<Request<?>> requests;

    public void addRequest(Request<?> request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 4086, new Class[]{Request.class}, Void.TYPE).isSupported) {
            return;
        }
        // Lazily creates the list under a class-wide lock with a second null check, so two threads
        // adding at once do not each create a list.
        if (requests == null) {
            synchronized (BaseFragment.class) {
                if (requests != null) {
                } else {
                    requests = new LinkedList<>();
                }
            }
        }
        requests.add(request);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4087, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Nothing to cancel when no request was ever added.
        if (requests == null || requests.size() <= 0) {
            return;
        }
        Iterator<Request<?>> it = requests.iterator();
        while (it.hasNext()) {
            Request<?> next = it.next();
            // Already-cancelled requests are skipped; each remaining one is cancelled before the
            // list is emptied.
            if (!next.isCanceled()) {
                next.cancel();
            }
        }
        // Clearing drops the references, so a later addRequest on this fragment starts from an
        // empty list.
        requests.clear();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4088, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Forwards to Statistics only when neither StatsHelper's nor the tracker's patch hook
        // claims the call and a tracker has been set.
        if (!PatchProxy.proxy(new Object[]{this}, null, StatsHelper.changeQuickRedirect, true, 19473, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            PageTracker tracker = StatsHelper.tracker;
            if (tracker != null && !PatchProxy.proxy(new Object[]{this}, tracker, PageTracker.changeQuickRedirect, false, 15934, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
                Statistics.INSTANCE.onPause(this);
            }
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4089, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Same guarded chain as onPause, ending in the resume event.
        if (!PatchProxy.proxy(new Object[]{this}, null, StatsHelper.changeQuickRedirect, true, 19474, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            PageTracker tracker = StatsHelper.tracker;
            if (tracker != null && !PatchProxy.proxy(new Object[]{this}, tracker, PageTracker.changeQuickRedirect, false, 15935, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
                Statistics.INSTANCE.onResume(this);
            }
        }
    }
}
