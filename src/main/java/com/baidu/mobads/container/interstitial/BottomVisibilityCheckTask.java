/*
 * Measures the on-screen bounds of the controller's reference view and stores its top, its bottom
 * and a point 10 px below it. Once the close view has also been measured, it reports to the
 * controller whether the two vertically overlap and what fraction of the close view is covered.
 * TopVisibilityCheckTask does the mirror-image measurement, so whichever of the two runs second
 * does the comparison.
 */
package com.baidu.mobads.container.interstitial;

import android.graphics.Rect;

import com.baidu.mobads.container.util.TaskRunner;

public class BottomVisibilityCheckTask extends TaskRunner.SafeTask {

    final AdContainerController owner;

    BottomVisibilityCheckTask(AdContainerController owner) {
        this.owner = owner;
    }
    @Override
    public void safeRun() {
        if (owner.referenceView == null) {
            return;
        }

        Rect r = new Rect();
        owner.referenceView.getGlobalVisibleRect(r);

        owner.referenceTop = (int) r.top;
        owner.referenceBottom = (int) r.bottom;
        owner.belowReferenceY = owner.referenceBottom + ((10));

        // A closeTop of 0 means the close view has not been measured yet, so there is nothing to
        // compare.
        if (owner.closeTop == 0) {
            return;
        }

        // Reports whether the close view overlaps the reference view and by how much.
        if ((owner.referenceTop < owner.closeTop && owner.closeTop < owner.referenceBottom)
                || ((owner.referenceTop < owner.closeBottom && owner.closeBottom < owner.referenceBottom))) {
            // Overlap ratio is the shared span divided by the close view's height. For example,
            // reference 100–500 and close 450–550 give (500−450)/100 = 0.5.
            owner.updateCloseOverlap(true,
                    (Math.min(owner.referenceBottom, owner.closeBottom) - Math.max(owner.referenceTop, owner.closeTop))
                            / (double) (owner.closeBottom - owner.closeTop));
        } else {
            owner.updateCloseOverlap(false, 0);
        }

    }
}
