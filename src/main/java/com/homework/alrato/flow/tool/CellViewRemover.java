/*
 * Runnable that detaches one extra view from an ExtraViewMonitor's adCell. It first drops the view
 * from postedPlayableViews, then removes it only if the monitor is not stopped and the view's
 * direct parent is still adCell. Any failure is handed to the monitor's reportError.
 */
package com.homework.alrato.flow.tool;

import android.view.View;
import android.view.ViewGroup;

import com.homework.alrato.util.AlraToLog;
import com.meituan.robust.PatchProxy;

import cz.m_2;
import cz.n_2;
import kotlin.Unit;

import debug.DebugConfig;

public final class CellViewRemover implements Runnable {
    public final ExtraViewMonitor cell;
    public final View view;

    public CellViewRemover(ExtraViewMonitor extraViewMonitor, View view) {
        this.cell = extraViewMonitor;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.proxy(new Object[]{this.cell, this.view}, null, ExtraViewMonitor.changeQuickRedirect, true, 29710, new Class[]{ExtraViewMonitor.class, View.class}, void.class).isSupported) {
            return;
        }
        // Removed from the posted set before the checks, so the entry is dropped even when the
        // view itself is left in place.
        this.cell.postedPlayableViews.remove(this.view);
        if (this.cell.stopped || this.view.getParent() != this.cell.adCell) {
            return;
        }
        Object outcome;
        try {
            ViewGroup viewGroup = this.cell.adCell;
            viewGroup.removeView(this.view);
            if (DebugConfig.debugEnabled) {
                AlraToLog.logDebug("CSJ 移除 Cell 额外互动组件：" + this.view.getClass().getName());
            }
            outcome = Unit.INSTANCE;
        } catch (Throwable th) {
            // A throw from removeView is caught here; the outcome is then passed to m_2.b, and a
            // non-null Throwable from it goes to reportError.
            outcome = n_2.a(th);
        }
        Throwable thE = m_2.b(outcome);
        if (thE != null) {
            cell.reportError(thE);
        }
    }
}
