/*
 * Measures the close view's on-screen bounds and stores its top and bottom. Once the reference
 * view has also been measured, it reports to the controller whether the two vertically overlap and
 * what fraction of the close view is covered. BottomVisibilityCheckTask does the mirror-image
 * measurement.
 */
package com.baidu.mobads.container.interstitial;

import android.graphics.Rect;

import com.baidu.mobads.container.util.TaskRunner;

public class TopVisibilityCheckTask extends TaskRunner.SafeTask {

    final AdContainerController owner;

    TopVisibilityCheckTask(AdContainerController owner) {
        this.owner = owner;
    }

    @Override
    public void safeRun() {
        if (owner.closeView == null) {
            return;
        }

        Rect r = new Rect();
        owner.closeView.getGlobalVisibleRect(r);
        owner.closeTop = (int) r.top;
        owner.closeBottom = (int) r.bottom;
        // A referenceBottom of 0 means the reference view has not been measured yet.
        if (owner.referenceBottom == 0) {
            return;
        }

        // Reports whether the close view overlaps the reference view and by how much.
        if ((owner.referenceTop < owner.closeTop && owner.closeTop < owner.referenceBottom)
                || (owner.referenceTop < owner.closeBottom && owner.closeBottom < owner.referenceBottom)) {
            // For example, a close view at 80–180 and a reference view at 150–600 give
            // (180−150)/100 = 0.3.
            owner.updateCloseOverlap(true,
                    (Math.min(owner.referenceBottom, owner.closeBottom) - Math.max(owner.referenceTop, owner.closeTop))
                            / (double) (owner.closeBottom - owner.closeTop));
        } else {
            owner.updateCloseOverlap(false, 0);
        }
    }
}
